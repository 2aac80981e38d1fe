package unnamed;

import java.util.Vector;

/**
 * Keeps JoinedGroupSetDao in step with the ids of groups the user has joined. Leaving a group
 * refreshes it.
 */
public final class FavoriteListLoader extends ContactSetProvider {

    private static FavoriteListLoader instance;

    public static FavoriteListLoader getInstance() {
        if (FavoriteListLoader.instance == null) {
            FavoriteListLoader.instance = new FavoriteListLoader(JoinedGroupSetDao.drainPending());
        }
        return FavoriteListLoader.instance;
    }

    private FavoriteListLoader(final StringListStore set) {
        super(set);
    }

    public final Vector getCandidateIds() {
        final TalkServiceClient s3Api = ApiClientRegistry.getInstance().getS3Api();
        s3Api.sendGetGroupIdsJoined();
        final Vector groupIds = s3Api.receiveGetGroupIdsJoined();
        return groupIds;
    }
}
