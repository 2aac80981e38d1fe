/*
 * Keeps the network warm by sending small UDP datagrams to the active server host. startWarmup
 * records the activity time and, on first use, builds the ping thread from ServerConfig and the
 * stored typing_ping_cycle setting; stopWarmup holds that thread. The static accessors and
 * sendPing take the pinger as an argument and expose its interval, hold limit, last activity and
 * send step. A ping interval of zero turns the feature off by clearing AppSettings.useWarmupPing.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.Datagram;
import javax.microedition.io.DatagramConnection;

import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.ServerConfig;

public final class WarmupPinger {
    private static WarmupPinger instance;
    private WarmupPingThread pingThread;
    /**
     * Delay between pings. Starts as ServerConfig.pollIntervalMs and may be replaced in
     * setupPingThread.
     */
    private long pingInterval;
    /**
     * Taken from ServerConfig.timeoutMs and read through getHoldLimit.
     */
    private long holdLimit;
    private String host;
    private byte[] payload;
    /**
     * Epoch milliseconds of the last startWarmup call, or 0 before any call.
     */
    private long lastActivity;

    public static WarmupPinger getInstance() {
        if (instance == null) {
            instance = new WarmupPinger();
        }
        return instance;
    }

    private WarmupPinger() {
        this.host = ServerConfig.activeHost;
        this.pingInterval = ServerConfig.pollIntervalMs;
        this.holdLimit = ServerConfig.timeoutMs;
        this.payload = null;
        this.lastActivity = 0L;
    }

    /**
     * Does nothing while AppSettings.useWarmupPing is false. setupPingThread can clear that flag,
     * and then pingThread stays null and nothing is resumed.
     */
    public final void startWarmup() {
        if (!AppSettings.useWarmupPing) return;

        this.lastActivity = System.currentTimeMillis();
        if (pingThread == null) {
            setupPingThread();
        }
        if (pingThread != null) {
            pingThread.resume();
        }
    }

    public final void stopWarmup() {
        if (pingThread == null) return;
        pingThread.hold();
    }

    /**
     * Any existing thread is stopped and joined first, so it has ended before a new one starts.
     */
    private void setupPingThread() {
        if (pingThread != null) {
            if (pingThread != null) {
                pingThread.stop();
                try {
                    pingThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                pingThread = null;
            }
        }
        if (AppSettings.useWarmupPing) {
            ConnectionInfoDao infoDao = ConnectionInfoDao.getInstance();
            ConnectionSettings settings = infoDao.getSettings();
            if (settings != null) {
                // A stored typing_ping_cycle overwrites the global poll interval for all later
                // reads of it.
                ServerConfig.pollIntervalMs = settings.getTypingPingCycle(ServerConfig.pollIntervalMs);
            }

            if (ServerConfig.pollIntervalMs != 0L) {
                String activeHost = ServerConfig.activeHost;
                int retryCount = ServerConfig.retryCount;
                long pollInterval = ServerConfig.pollIntervalMs;

                // The payload length comes from ServerConfig.retryCount; for example, 3 gives the
                // bytes "aaa".
                int size = retryCount;
                String hostName = activeHost;
                this.host = hostName;

                // The ping payload is just filler bytes of the configured length
                StringBuffer buffer = new StringBuffer(size);
                for (int i = 0; i < size; ++i) {
                    buffer.append("a");
                }

                this.payload = buffer.toString().getBytes();
                this.pingInterval = pollInterval;
                pingThread = new WarmupPingThread(this);
                pingThread.start();
            } else {
                // A zero interval turns warmup off, so later startWarmup calls return at once
                // until the flag is set again.
                AppSettings.useWarmupPing = false;
            }
        }
    }

    static long getLastActivity(WarmupPinger pinger) {
        return pinger.lastActivity;
    }

    static long getHoldLimit(WarmupPinger pinger) {
        return pinger.holdLimit;
    }

    /**
     * Sends one datagram, and only when AppSettings.networkLogAllowed holds and the current status
     * is not WLAN. An IOException is logged, not thrown.
     */
    static void sendPing(WarmupPinger pinger) {
        if (AppSettings.networkLogAllowed && !NetworkStatusChecker.getInstance().createStatus(false).isWlan()) {
            DatagramConnection connection = null;
            try {
                // Sends to port 80 on the pinger's host.
                if ((connection = (DatagramConnection) Connector.open(new StringBuffer("datagram://").append(pinger.host).append(":80").toString())) != null) {
                    Datagram datagram;
                    (datagram = connection.newDatagram(pinger.payload.length)).setData(pinger.payload, 0, pinger.payload.length);
                    connection.send(datagram);
                    connection.close();
                    // Cleared after close so the finally block does not close the connection a
                    // second time.
                    connection = null;
                } else {
                    Logger.logTagged("WarmupPingSender", new StringBuffer("Open Fail : ").append(pinger.host).toString());
                }
            } catch (IOException e) {
                Logger.logTagged("WarmupPingSender", new StringBuffer("Send Fail : ").append(e.getMessage()).toString());
            } finally {
                try {
                    if (connection != null) {
                        connection.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static long getPingInterval(WarmupPinger pinger) {
        return pinger.pingInterval;
    }
}
