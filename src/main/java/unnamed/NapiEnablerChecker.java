/*
 * Declares a single operation that checks and updates the notification enabler for a manager.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public interface NapiEnablerChecker {
    public void checkAndUpdateNapiEnabler(NotificationManager notificationManager, Displayable current, MIDlet midlet);
}
