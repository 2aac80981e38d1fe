/*
 * Subtask that clears the pending-dialog lock and then shows a dialog for each notice passed in,
 * in order.
 */
package unnamed;

import java.util.Vector;

final class NoticeStatusCheckTask extends SubTask {

    NoticeStatusCheckTask(LanRequestClient client, SingleThreadExecutor executor, String name) {
        super(executor, name);
    }

    @Override
    public final Object compute(Object param) {
        Vector notices;
        if (!CommonUtils.isVectorEmpty(notices = (Vector) param)) {
            AppSettings.getInstance().setLanPendingDialogLock(false);

            int size = notices.size();
            for (int i = 0; i < size; i++) {
                Notification notice;
                LanDialog.showDialog(notice = (Notification) notices.elementAt(i));
                if (NotificationType.FORCE_UPDATE.equals(notice.getType())
                        || NotificationType.MAINTENANCE.equals(notice.getType())) {
                    return null;
                }
            }
        }

        return null;
    }
}
