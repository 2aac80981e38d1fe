/*
 * Singleton that answers contact lookups through ContactDao with a caller-supplied fallback and
 * relays contact notifications as broadcasts. The constructor posts an ErrorContext bound to this
 * instance to the dao's writer. handle then reads each event's payload as a ContactNotifyType and
 * broadcasts its first mid through the CommonDao logger.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

public final class ContactChangeListener extends CommonDao
    implements ContextHandler
{
    private static ContactChangeListener instance = null;
    private ContactDao contactDao;
    private ErrorContext listener;

    public static synchronized ContactChangeListener getInstance()
    {
        if (instance == null)
        {
            instance = new ContactChangeListener();
            return instance;
        } else
        {
            return instance;
        }
    }

    public ContactChangeListener()
    {
        super(new NamedRequestFactory());
        contactDao = ContactDao.drainPending();
        listener = new ErrorContext(0, this);
        // The context is created with this instance as its handler before it is posted to the
        // writer.
        contactDao.getWriter().post(listener);
    }

    public final StatusTextFormatter getContact(String mid, StatusTextFormatter defaultValue)
    {
        StatusTextFormatter contacyModel;
        // The mid is passed to getContact, which uses it as the key. Returns defaultValue on any
        // miss.
        if ((contacyModel = contactDao.getContact(mid)) == null)
        {
            return defaultValue;
        } else
        {
            return contacyModel;
        }
    }

    public final void handle(ErrorContext event)
    {
        Object obj;
        if ((obj = event.getPayload()) == null)
        {
            return;
        }
        ContactNotifyType cnd = (ContactNotifyType)obj;
        // only the first mid of the notification is forwarded
        String mid;
        // A null or empty mid is not broadcast.
        if ((mid = (String)cnd.midList.elementAt(0)) != null && mid.length() > 0)
        {
            getLogger().broadcast(mid);
        }

    }
}
