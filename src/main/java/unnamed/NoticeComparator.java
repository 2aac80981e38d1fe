/*
 * Orders Notification objects by ascending id; the client argument is not used.
 */
package unnamed;

final class NoticeComparator implements ObjectComparator {

    NoticeComparator(LanRequestClient client) {
    }

    @Override
    public final int compare(Object msg1, Object msg2) {
        Notification msg1Notice = (Notification) msg1;
        Notification msg2Notice = (Notification) msg2;
        if (msg1Notice == null || msg2Notice == null) {
            return 0;
        }
        if (msg1Notice.getId() > msg2Notice.getId()) {
            return 1;
        }
        if (msg1Notice.getId() == msg2Notice.getId()) {
            return 0;
        }
        return -1;
    }
}
