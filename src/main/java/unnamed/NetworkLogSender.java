/*
 * Background thread that drains NetworkLog's queue as UDP datagrams, oldest first. It opens the
 * connection lazily and closes it only when it stops. Sends are separated by a short pause.
 * Consecutive failures count down against a retry limit that every successful send resets.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.Datagram;
import javax.microedition.io.DatagramConnection;

final class NetworkLogSender implements Runnable {

    volatile boolean stopRequested;
    private NetworkLog owner;
    private DatagramConnection connection;
    /**
     * Failures still tolerated in a row; it is reset to retryLimit after each successful send.
     */
    private int retriesLeft;
    private int retryLimit;

    NetworkLogSender(NetworkLog logger) {
        owner = logger;
        stopRequested = false;
        connection = null;
        retryLimit = 3;
        retriesLeft = retryLimit;
    }

    /**
     * Opens only when no connection is held, so changes to host or port apply only after a close.
     */
    private synchronized void openConnection() throws IOException {
        if (connection == null) {
            System.out.println("Network log socket open : " + NetworkLog.host + ":" + NetworkLog.port);
            connection = (DatagramConnection) Connector
                    .open("datagram://" + NetworkLog.host + ":" + NetworkLog.port);
        }
    }

    private synchronized void closeConnection() {
        CommonUtils.closeQuietly(connection);
        connection = null;
    }

    /**
     * Waits without timeout on the owner monitor while nothing can be sent, so it relies on
     * notifyAll from onLog or setEnabled. It stops once a stop has been requested.
     */
    public final void run() {
        while (true) {
            synchronized (owner) {
                if (stopRequested || NetworkLog.getQueue().isEmpty() || !NetworkLog.isEnabled(owner)) {
                    if (stopRequested) {
                        closeConnection();
                        return;
                    }
                    try {
                        owner.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            // Woken while disabled, for example by setEnabled(false): go back and wait without
            // sending.
            if (!NetworkLog.isEnabled(owner)) {
                continue;
            }
            // Each entry is removed before it is sent, so a failed send loses that entry. A
            // failure while opening the connection leaves the entry queued for the retry.
            while (!NetworkLog.getQueue().isEmpty() && NetworkLog.isEnabled(owner) && !stopRequested) {
                try {
                    openConnection();
                    byte[] data = (byte[]) NetworkLog.getQueue().firstElement();
                    NetworkLog.getQueue().removeElementAt(0);
                    Datagram packet = connection.newDatagram(data.length);
                    packet.setData(data, 0, data.length);
                    connection.send(packet);
                    retriesLeft = retryLimit;
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ie) {
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ie) {
                    }
                    // With a limit of 3, failures leave 2, 1 and then 0, and each retries after a
                    // 500 ms pause. The fourth failure in a row drops every queued entry and stops
                    // the thread.
                    if (--retriesLeft >= 0 && !stopRequested) {
                        continue;
                    }
                    NetworkLog.getQueue().removeAllElements();
                    // Setting the flag makes the next pass of the outer loop close the connection
                    // and end the thread.
                    stopRequested = true;
                    break;
                }
            }
        }
    }
}
