package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import napi.ConnectionUtil;

/**
 * Checks that the phone's notification enabler answers before the manager opens a session: it
 * opens and closes a connection to the enabler and tells the manager 1 when that worked, 5 when
 * there is no enabler. Installing or updating an enabler is left to the phone.
 */
final class DefaultEnablerChecker implements NapiEnablerChecker {

    public void checkAndUpdateNapiEnabler(NotificationManager notificationManager, Displayable current, MIDlet midlet) {
        int event;
        try {
            ConnectionUtil.closeConnection(ConnectionUtil.openConnection("localmsg://nokia.notifications"));
            event = 1;
        } catch (Exception e) {
            Logger.infoTagged("NNA_ERROR", "Notification enabler not found: " + e);
            event = 5;
        }
        notificationManager.dispatchEvent(event);
    }
}
