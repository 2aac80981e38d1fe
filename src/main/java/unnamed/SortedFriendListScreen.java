/*
 * Lists blocked contacts sorted by name and unblocks one when it is selected. Selecting wraps the
 * contact id in an ErrorContext and hands it, with this screen as listener, to ErrorDispatcher.
 * invoke then makes the unblock call that matches the contact's type and removes the id from the
 * blocked store. The error callbacks forward to the shared handler.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;
import jp.quatenex.line.s40.database.dao.model.ContactModel;

public final class SortedFriendListScreen extends MemberListScreenBase implements ResponseListener {

    public SortedFriendListScreen() {
        super(StringUtils.getString(94), StringUtils.getString(29),
                StringUtils.getString(161), BlockedContactStore.getInstance().getBlockedList());
    }

    ////////////////////
    ///// implement response listener interface
    
    public Object invoke(ErrorContext message, ProgressListener2 progress,
            CancelChecker checker) {
        String mid = (String) message.getPayload();
        // A missing contact makes the whole call do nothing; the result is null in every case.
        Contact2 contact = ContactDao.drainPending().getContact(mid, null);
        if (contact != null) {
            if (contact.getType() == ContactType.CONTACT) {
                S3Api api = ApiClientRegistry.getInstance().getS3Api();
                api.unblockContact(0, mid);
                api.receiveUnblockContact();
            } else if (contact.getType() == ContactType.RECOMMENDATION) {
                S3Api api = ApiClientRegistry.getInstance().getS3Api();
                api.unblockRecommendation(0, mid);
                api.receiveUnblockRecommendation();
            }
            BlockedContactStore.getInstance().remove(mid);
        }
        return null;
    }

    public void onComplete(ErrorContext message) {
    }

    public void onServerError(TalkException e, ErrorContext message) {
        ErrorDispatcher.handler.onServerError(e, message);
    }

    public void onIoError(ErrorResult e, ErrorContext message) {
        ErrorDispatcher.handler.onIoError(e, message);
    }

    public void onException(Exception e, ErrorContext message) {
        ErrorDispatcher.handler.onException(e, message);
    }

    public void onError(CancelledException e, ErrorContext message) {
        ErrorDispatcher.handler.onError(e, message);
    }


    ////////////////////
    ///// override methods
    
    public Vector loadMembers() {
        Vector members = new Vector();

        // Ids with no contact model are skipped, so the list can be shorter than the blocked
        // store.
        for (Enumeration e = BlockedContactStore.getInstance().getStore().keys(); e.hasMoreElements() ;) {
            String mid = (String) e.nextElement();
            ContactModel contact = ContactChangeListener.getInstance().getContact(mid, null);
            if (contact != null) {
                members.addElement(contact);
            }
        }
        // Sorts in place by name with ContactNameComparator, so null and empty names come first.
        PairSorter.sort(members, new ContactNameComparator(this));
        return members;
    }

    public void onItemSelected(String mid) {
        ErrorContext message = new ErrorContext();
        message.setPayload(mid);
        ErrorDispatcher.dispatch(message, this);
    }

}
