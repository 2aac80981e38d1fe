package unnamed;

import java.util.Vector;

/**
 * The "notifications" part of the notice response: its notices (the array under "notifications")
 * and whatever else it carries, which toPacket gives back unchanged.
 */
final class NotiListModel {
    private final Parser packet;
    private final Vector notifications = new Vector();

    NotiListModel(Parser packet) throws AppException {
        this.packet = packet;
        if (packet.has("notifications")) {
            ParserArray items = packet.getArray("notifications");
            for (int i = 0; i < items.size(); i++) {
                Parser item = items.getItem(i);
                if (item != null) {
                    notifications.addElement(new Notification(item));
                }
            }
        }
    }

    final Vector getNotifications() {
        return notifications;
    }

    final void addNotification(Notification notice) {
        notifications.addElement(notice);
    }

    /**
     * Inserts the notice at index; the notices from there on move up by one.
     */
    final void setNotification(Notification notice, int index) {
        notifications.insertElementAt(notice, index);
    }

    final Parser toPacket() throws AppException {
        Parser result = new Parser(packet.toString());
        Vector items = new Vector();
        for (int i = 0; i < notifications.size(); i++) {
            items.addElement(((Notification) notifications.elementAt(i)).packet);
        }
        result.put("notifications", items);
        return result;
    }
}
