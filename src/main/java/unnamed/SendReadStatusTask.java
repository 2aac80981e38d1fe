/*
 * A request that sends the read-status flag as a profile attribute through the S3 API, calls
 * receiveUpdateProfileAttribute, and then reloads the recent list. invoke ignores its listener and
 * checker and returns null.
 */
package unnamed;

final class SendReadStatusTask implements RequestInvoker {
    private final boolean flag;

    SendReadStatusTask(boolean showReadStatus) {
        flag = showReadStatus;
    }

    
    @Override
    public final Object invoke(ProgressListener2 progressListener, CancelChecker cancelChecker) {
        TalkServiceClient api = ApiClientRegistry.getInstance().getS3Api();

        // new Boolean(flag).toString() sends the text "true" or "false".
        api.updateProfileAttribute(0, ProfileAttribute.READ_STATUS, new Boolean(flag).toString());
        api.receiveUpdateProfileAttribute();
        RecentListLoader.getInstance().getRecentList();
        return null;
    }
}
