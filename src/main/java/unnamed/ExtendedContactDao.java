/*
 * Builds on the ContactDao singleton: it reads contacts through ContactDao.getContact and relays
 * ContactDao's change notifications to its own listeners. The constructor registers a
 * CallbackContext on ContactDao's writer, so each notification ContactDao publishes reaches visit,
 * which forwards only the first mid as a String.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

public final class ExtendedContactDao extends BaseDao implements TaskVisitor
{
    private static ExtendedContactDao instance = null;
    private ContactDao contactDao;
    private CallbackContext callback;
    
    public ExtendedContactDao() {
        super("ExtendedContactDao");
        this.contactDao = ContactDao.drainPending();
        this.callback = new CallbackContext(0, this);
        this.contactDao.getWriter().addListener(this.callback);
    }
    
    /**
     * Returns ContactDao's result, which is null when no usable contact is stored for mid.
     */
    public final StatusTextFormatter getContactById(final String mid, final StatusTextFormatter statusTextFormatter) {
        final StatusTextFormatter contact;
        if ((contact = this.contactDao.getContact(mid)) != null) {
            return contact;
        }
        return null;
    }
    
    @Override
    public final void visit(final CallbackContext callbackContext) {
        Object data;
        if ((data = callbackContext.getData()) == null) {
            return;
        }
        final ContactNotifyType contactNotifyType = (ContactNotifyType)data;
        String firstMid;
        // Notifications whose first mid is null or empty are dropped rather than forwarded.
        if ((firstMid = contactNotifyType.getFirstMid(0)) != null && firstMid.length() > 0) {
            this.writeOrBuffer(firstMid);
            return;
        }
    }
    
    public static synchronized ExtendedContactDao drainPending() {
        if (ExtendedContactDao.instance == null) {
            ExtendedContactDao.instance = new ExtendedContactDao();
        }
        return ExtendedContactDao.instance;
    }
}
