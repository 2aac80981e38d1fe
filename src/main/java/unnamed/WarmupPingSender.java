/*
 * Keeps a periodic datagram ping going while the app is active. keepAlive records the latest
 * activity time, lazily starts a WarmupPingThread, registers it as a lifecycle listener, and wakes
 * it; pause forwards to that thread. sendPing sends one datagram of payloadSize 'a' bytes to host
 * followed by the network status manager's name. loadConfig loads the settings once per instance:
 * the ping interval from the connection policy, a default host and the payload. The public static
 * fields act as shared settings, and a policy interval of 0 turns enabled off.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.Datagram;
import javax.microedition.io.DatagramConnection;

public final class WarmupPingSender
{
    public static boolean enabled = true;

    /**
     * Defaults used until loadConfig runs: a 2800 ms interval and a 256-byte payload. The
     * connection policy may replace the interval.
     */
    public static long pingIntervalMs = 2800L;
    public static int payloadSize = 256;
    public static long timeoutMs = 30000L;
    
    public static String host = "";
    private static WarmupPingSender instance = null;
    private boolean configured = false;
    private byte[] payload = null;
    private long lastActivityMs = 0L;
    private WarmupPingThread pingThread;

    public static WarmupPingSender getInstance() {

        if (instance == null) {
            instance = new WarmupPingSender();
        }
        return instance;
    }

    private WarmupPingSender() {

    }

    /**
     * Each call refreshes lastActivityMs. The thread is built only when none exists, and a zero
     * interval from the policy disables the sender instead of starting one.
     */
    public final void keepAlive() {

        if (!enabled) {
            return;
        }
        
        this.lastActivityMs = System.currentTimeMillis();

        if (this.pingThread == null) {
            WarmupPingSender sender = this;
            if (sender.pingThread != null) {
                sender.stopThread();
            }
            if (enabled) {
                AppConfig2.getNetworkStatusManager();
                NetworkType networkType = NetworkType.DIRECT;

                sender.loadConfig();
                if (pingIntervalMs == 0L) {

                    enabled = false;
                } else {

                    sender.pingThread = new WarmupPingThread(sender);
                    sender.pingThread.start();
                    AppConfig2.getApplicationEventManager().addLifecycleListener(sender.pingThread);
                }
            }
        }
        if (this.pingThread != null) {
            this.pingThread.wakeUp();
        }
    }

    public final void pause() {

        if (this.pingThread == null) {
            return;
        }
        this.pingThread.pause();
    }

    /**
     * Joins the thread before unregistering it and clearing the field, so a later keepAlive starts
     * a fresh thread.
     */
    private void stopThread() {

        if (this.pingThread == null) {
            return;
        }
        this.pingThread.shutdown();
        try {

            this.pingThread.join();
        } catch (InterruptedException e) {

            e.printStackTrace();
        }

        AppConfig2.getApplicationEventManager().removeLifecycleListener(this.pingThread);
        this.pingThread = null;
    }

    /**
     * The configured flag makes every later call return at once, so policy changes after the first
     * call are not picked up.
     */
    private void loadConfig() {
        
        if (this.configured)
            return;

        ConnectionPolicy policy = ConnectionInfoManager.getInstance().getSettings();
        if (policy != null) {
            pingIntervalMs = policy.getTypingPingCycle(pingIntervalMs);
        }
        // An empty host becomes AppConfig2.gsHost with ":80" appended.
        if (CommonUtils.isEmpty(host)) {

            host = (new StringBuffer(String.valueOf(AppConfig2.gsHost))).append(":80").toString();
        }

        buildPayload(payloadSize);

        this.configured = true;
    }

    /**
     * Rebuilds only when the size changed; for example, size 256 gives 256 'a' bytes in the
     * platform default encoding.
     */
    private void buildPayload(int size) {
        
        if (this.payload != null && this.payload.length == size)
            return;
        StringBuffer buffer = new StringBuffer(size);
        for (int i = 0; i < size; ++i) {
            buffer.append("a");
        }
        this.payload = buffer.toString().getBytes();
    }

    /**
     * Sends the whole payload once over a fresh datagram connection, then closes it. Any
     * throwable, including one from the network availability check, is only logged at info level,
     * and the connection is closed in finally.
     */
    public final void sendPing() {
        
        loadConfig();

        DatagramConnection connection = null;
        String address = (new StringBuffer("datagram://")).append(host).append(AppConfig2.getNetworkStatusManager().getName()).toString();

        try {
            CommonUtils.checkNetworkAvailable();

            Datagram datagram;
            if ((connection = (DatagramConnection)Connector.open(address)) == null) {
                return;
            }
            (datagram = connection.newDatagram(this.payload.length)).setData(this.payload, 0, this.payload.length);
            connection.send(datagram);
            connection.close();
            connection = null;
        } catch (Throwable e) {

            Logger.infoTagged("WarmupPingSender", (new StringBuffer("send fail : host=")).append(address).append(", ex=").append(e).toString());
        } finally {

            CommonUtils.closeQuietly(connection);
        }
    }

    /**
     * @return the lastActivityMs
     */
    static long getLastActivity(WarmupPingSender sender) {
        return sender.lastActivityMs;
    }
}
