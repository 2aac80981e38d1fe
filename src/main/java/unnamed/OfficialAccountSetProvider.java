/*
 * Supplies recommended IDs from the ApiClientRegistry's S3 API client to ContactSetProvider, which
 * stores them through the RecommendContactsStore instance.
 */
package unnamed;

import java.util.Vector;

public final class OfficialAccountSetProvider extends ContactSetProvider {
    private static ContactSetProvider instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static ContactSetProvider getInstance() {
        if (instance == null) {
            instance = new OfficialAccountSetProvider(RecommendContactsStore.getInstance());
        }
        return instance;
    }

    private OfficialAccountSetProvider(final StringListStore store) {
        super(store);
    }

    // Sends the request first, then reads the reply
    public final Vector getCandidateIds() {
        TalkServiceClient client = ApiClientRegistry.getInstance().getS3Api();

        client.sendGetRecommendationIds();
        return client.receiveGetRecommendationIds();

    }
}
