/*
 * Forwards a friend selection as a type 7 ErrorContext request holding the stored mid and the
 * chosen ids; type 7 is the case in which ServiceRequestHandler invites ids into a group.
 */
package unnamed;

import java.util.Vector;

final class ContactListCallback implements FriendSelectCallback {

    private final String mid;

    ContactListCallback(final String mid) {
        this.mid = mid;
    }

    public final void onFriendsSelected(final Vector friendIds, final ObjectSet friendIdsBackup) {
        final ErrorContext req = new ErrorContext(7);
        req.setParam0(this.mid);
        req.setParam1(friendIds);
        RequestSender.send(req, RequestDispatcher.getHandler());
    }
}
