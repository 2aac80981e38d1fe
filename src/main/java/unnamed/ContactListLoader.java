/*
 * A lazily built singleton fetches a compact group from the talk service, saves each member and
 * invitee through ContactDao with value 1, then stores the group through GroupV2Dao and returns
 * it. Its collaborators are fixed when getInstance first runs.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class ContactListLoader {

    private static ContactListLoader instance;
    private ApiClientRegistry lineService;
    private GroupV2Dao chatManager;
    private ContactDao contactManager;

    public static ContactListLoader getInstance() {
        if (ContactListLoader.instance == null) {
            ContactListLoader.instance = new ContactListLoader(ApiClientRegistry.getInstance(),
                    GroupV2Dao.getInstance(),
                    ContactDao.drainPending());
        }
        return ContactListLoader.instance;
    }

    private ContactListLoader(final ApiClientRegistry s3Api, final GroupV2Dao chatManager,
            final ContactDao contactManager) {
        this.lineService = s3Api;
        this.chatManager = chatManager;
        this.contactManager = contactManager;
    }

    /**
     * chatId goes straight to sendGetCompactGroup, and the Group returned is the same instance
     * passed to saveGroup.
     */
    public final Group loadChat(final String chatId) {
        final TalkServiceClient s3Api = this.lineService.getS3Api();
        s3Api.sendGetCompactGroup(chatId);
        final Group groupInfo = s3Api.receiveGetCompactGroup();
        // Members and invitees may each be null, and a null list is skipped. Only the invitee pass
        // is wrapped in startBuffering/stopBuffering.
        final Vector members = groupInfo.getMembers();
        if (members != null) {
            this.markContacts(members);
        }
        final Vector invitees = groupInfo.getInvitees();
        if (invitees != null) {
            ContactDao.drainPending().startBuffering();
            this.markContacts(invitees);
            ContactDao.drainPending().stopBuffering();
        }
        this.chatManager.saveGroup(groupInfo);
        return groupInfo;
    }

    /**
     * Each element is cast to Contact2, so a list holding anything else throws ClassCastException
     * part way, after the earlier contacts have already been saved.
     */
    private void markContacts(final Vector contacts) {
        Contact2 contact = null;
        for (final Enumeration e = contacts.elements(); e.hasMoreElements();) {
            contact = (Contact2) e.nextElement();
            this.contactManager.saveContact(contact, 1);
        }
    }
}
