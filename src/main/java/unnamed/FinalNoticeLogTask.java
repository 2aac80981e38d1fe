/*
 * Subtask that fetches the client's unread notices, filters them through LanRequestClient, logs
 * each remaining notice with its index and returns the filtered vector.
 */
package unnamed;

import java.util.Vector;

final class FinalNoticeLogTask extends SubTask {

    private LanRequestClient client;

    FinalNoticeLogTask(LanRequestClient client, SingleThreadExecutor executor, String name) {
        super(executor, name);
        this.client = client;
    }

    @Override
    public final Object compute(Object param) {
        Vector unreadNoticeList;
        if (CommonUtils.isVectorEmpty(unreadNoticeList = client.getUnreadNotices())) {
            Logger.log("###### NO UNREAD NOTICES, ABORTING");
            return null;
        }

        Vector notices = LanRequestClient.filterNotices(client, unreadNoticeList);
        int size = notices.size();
        for (int i = 0; i < size; i++) {
            Notification notice = (Notification) notices.elementAt(i);
            Logger.log("###### FINAL NOTICES i=" + i + ", " + notice);
        }

        return notices;
    }
}
