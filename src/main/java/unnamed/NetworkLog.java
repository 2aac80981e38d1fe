/*
 * Sends log lines as UDP datagrams to the configured host and port. Each line is prefixed with a
 * device id and queued as bytes in a static Vector. A NetworkLogSender thread, started by the
 * singleton's constructor, sends the queued lines while logging is enabled. setEnabled pauses or
 * resumes sending, and onFlush asks the sender to stop and waits for it.
 */
package unnamed;

import java.util.Vector;

public final class NetworkLog implements LogListener {

    /**
     * Initialised before instance, which matters because the constructor starts the sender thread
     * and that thread reads this queue at once.
     */
    private static final Vector queue = new Vector();
    public static String host = "10.64.50.197";
    public static int port = 12500;
    /**
     * This null initializer runs before instance is built, so the constructor's assignment
     * survives. Placing it after instance would reset the sender to null.
     */
    private static NetworkLogSender sender = null;
    private static NetworkLog instance = new NetworkLog();
    private static Thread senderThread;
    private String deviceId;
    private boolean enabled = true;

    public static NetworkLog getInstance() {
        return instance;
    }

    /**
     * Example: a platform property "Vendor/Model" gives vendor "Vendor"; with no slash or no
     * property, the default vendor string stays. The id is the vendor, a colon and the IMEI
     * property, which reads "null" when that property is absent.
     */
    private NetworkLog() {
        sender = new NetworkLogSender(this);
        senderThread = new Thread(sender, "NetworkLogThread");
        senderThread.start();
        String platform = detectPlatform();
        String vendor = "Nokia";
        if (platform != null) {
            int idx = platform.indexOf("/");
            if (idx == -1) {
                vendor = "Nokia";
            } else {
                vendor = platform.substring(0, idx);
            }
        }
        deviceId = vendor + ":" + System.getProperty("com.nokia.mid.imei");
    }

    /**
     * When the platform property is missing, probes for a device-control class instead. If that
     * class is also absent, null is returned and the constructor keeps its default vendor.
     */
    private static String detectPlatform() {
        String platform;
        if ((platform = System.getProperty("microedition.platform")) == null) {
            try {
                Class.forName("com.nokia.mid.ui.DeviceControl");
                platform = "Nokia";
            } catch (Exception e) {
            }
        }
        return platform;
    }

    /**
     * Each payload looks like "|id|text". It is queued under the monitor the sender waits on, so
     * notifyAll wakes the sender to send it.
     */
    public final void onLog(String log) {
        synchronized (this) {
            String payload = "|" + deviceId + "|" + log;
            queue.addElement(payload.getBytes());
            notifyAll();
        }
    }

    /**
     * The sender stops once woken, even with entries still queued; those are not sent.
     */
    public final void onFlush() {
        if (sender != null) {
            synchronized (this) {
                sender.stopRequested = true;
                notifyAll();
            }
            if (senderThread != null) {
                try {
                    senderThread.join();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            sender = null;
        }
    }

    /**
     * The flag is written before the monitor is taken; the notify wakes a sender that is waiting
     * for sending to be re-enabled.
     */
    public final void setEnabled(boolean b) {
        enabled = b;
        synchronized (this) {
            notifyAll();
        }
    }

    static Vector getQueue() {
        return queue;
    }

    static boolean isEnabled(NetworkLog logger) {
        return logger.enabled;
    }
}
