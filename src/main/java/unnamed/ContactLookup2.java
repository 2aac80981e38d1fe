/*
 * A lazily built singleton over the talk service and ContactDao. addContact looks up one user and
 * marks the found mid as a friend, and getContactList returns all contact ids from a send/receive
 * pair.
 */
package unnamed;

import java.util.Vector;

public final class ContactLookup2 {

    private static ContactLookup2 instance;
    private ApiClientRegistry lineService;
    private ContactDao phoneBook;

    public static ContactLookup2 getInstance() {
        if (ContactLookup2.instance == null) {
            ContactLookup2.instance = new ContactLookup2(ApiClientRegistry.getInstance(),
                    ContactDao.drainPending());
        }
        return ContactLookup2.instance;
    }

    private ContactLookup2(final ApiClientRegistry s3Api, final ContactDao phoneBook) {
        this.lineService = s3Api;
        this.phoneBook = phoneBook;
    }

    /**
     * Returns the found contact's mid, or null when getContact gives null; notifyIncoming is not
     * read. markAsFriends takes a Vector, so the single mid is wrapped in a one-element list.
     */
    public final String addContact(final String userId, final boolean notifyIncoming) {
        final String contactMid = null;
        final Contact2 contact = this.lineService.getS3Api().getContact(userId);
        if (contact != null) {
            final Vector tempList = new Vector();
            tempList.addElement(contact.getMid());
            this.phoneBook.markAsFriends(tempList);
            return contact.getMid();
        }
        return contactMid;
    }

    public final Vector getContactList(final boolean ensureNotifyPref) {
        final TalkServiceClient s3Api = this.lineService.getS3Api();
        s3Api.sendGetAllContactIds();
        final Vector contactList = s3Api.receiveGetAllContactIds();
        return contactList;
    }
}
