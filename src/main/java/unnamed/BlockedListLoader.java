/*
 * Supplies the ContactSetProvider base, built once around the store from
 * InvitedGroupSetDao.drainPending(), with candidate ids fetched from the talk service.
 */
package unnamed;

import java.util.Vector;

/**
 * Keeps InvitedGroupSetDao in step with the ids of groups the user is invited to.
 */
public final class BlockedListLoader extends ContactSetProvider {

    private static BlockedListLoader instance;

    public static BlockedListLoader getInstance() {
        if (BlockedListLoader.instance == null) {
            BlockedListLoader.instance = new BlockedListLoader(InvitedGroupSetDao.drainPending());
        }
        return BlockedListLoader.instance;
    }

    private BlockedListLoader(final StringListStore set) {
        super(set);
    }

    public final Vector getCandidateIds() {
        final TalkServiceClient s3Api = ApiClientRegistry.getInstance().getS3Api();
        // The send call must come before its matching receive call, which returns the invited
        // group ids as a Vector.
        s3Api.sendGetGroupIdsInvited();
        final Vector groupIds = s3Api.receiveGetGroupIdsInvited();
        return groupIds;
    }
}
