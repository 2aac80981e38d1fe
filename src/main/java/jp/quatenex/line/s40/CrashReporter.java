/*
 * Builds crash reports. handleError logs a crash banner, turns logging off and prints the stack
 * trace. It then starts a CrashReportTask carrying the throwable, the category and the last event
 * tag. The static helpers that take a CrashReporter let that task build the report text from "key
 * : value" lines, the screen stack and the recent log buffer, and upload it. collectInfo fills a
 * caller's StringBuffer with device, settings, memory and file-system figures. uploadCrashReport
 * sends a GET request and, when a flag is set, also writes the message to a local file.
 */
package jp.quatenex.line.s40;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

import unnamed.ErrorHandler;
import unnamed.KeyboardManager;
import unnamed.AppConfig;
import unnamed.ScreenManager;
import unnamed.FileLog;
import unnamed.Logger;
import unnamed.EventDispatcher;
import unnamed.NullListener;
import unnamed.ConnectionEndpoint;
import unnamed.NetworkStatusProvider;
import unnamed.ServerConnection;
import unnamed.ConnectionProvider;
import unnamed.DeviceInfo;
import unnamed.LocaleInfo;
import unnamed.NotificationServiceFactory;

/**
 * Crash Reporter class is about collecting crash log-related data.
 */
public final class CrashReporter
        implements ErrorHandler {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static CrashReporter instance = new CrashReporter();

    public static CrashReporter getInstance() {
        return instance;
    }

    public final synchronized void handleError(Object category, Throwable t) {
        // The banner carries the category, the throwable's toString and EventDispatcher.lastTag,
        // and it is written before the setEnabled(false) call below.
        Logger.log(new StringBuffer()
                .append("######################### CRASHED ############################## : ")
                .append(category)
                .append(", ")
                .append(t.toString())
                .append(", ")
                .append(EventDispatcher.lastTag)
                .toString());

        Logger.setEnabled(false);

        t.printStackTrace();

        // lastTag is a shared static, so it is read once into a final local and the value handed
        // to the task does not follow later changes; enforced is always true here and the level is
        // "warn".
        final String actualTag = EventDispatcher.lastTag;
        boolean enforced = true;

        new CrashReportTask(this, enforced, t, category, actualTag, "warn").start();
    }

    /**
     * Appends one "key : value" line. String values are trimmed first; other objects go through
     * StringBuffer.append, so null prints as "null". Example: key "OS" and value " S40 " give "OS
     * : S40\n".
     */
    private static void appendField(StringBuffer sb, String key, Object val) {
        if (val instanceof String) {
            val = ((String) val).trim();
        }
        sb.append(new StringBuffer().append(key).append(" : ").append(val).append("\n").toString());
    }

    /**
     * Converts the long with String.valueOf, so a free-memory figure of 1024 becomes the line
     * "RuntimeMemory-Free : 1024".
     */
    private void appendLong(StringBuffer sb, String key, long val) {
        appendField(sb, key, String.valueOf(val));
    }

    /**
     * Adds a "FileSystem-<root> : <available bytes>" line for each root the registry lists,
     * opening each one read-only. Any exception ends the loop silently and keeps the lines already
     * appended. The finally block closes a connection even when availableSize throws.
     */
    private void appendFileSystemInfo(StringBuffer sb) {
        try {
            Enumeration rootEnum = FileSystemRegistry.listRoots();
            while (rootEnum.hasMoreElements()) {
                String root = (String) rootEnum.nextElement();
                FileConnection connector = (FileConnection) Connector
                        .open("file:///" + root, javax.microedition.io.Connector.READ);

                try {
                    appendLong(sb, new StringBuffer()
                            .append("FileSystem-")
                            .append(root)
                            .toString(), connector.availableSize());
                } finally {
                    connector.close();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns "[RecentLogs]" followed by each buffered entry, trimmed and on its own line; an
     * empty buffer gives only the header line.
     */
    private static String readRecentLogs() {
        StringBuffer sb = new StringBuffer();

        sb.append("[RecentLogs]" + "\n");

        // Locks Logger.class, the monitor that any static synchronized Logger method also takes,
        // so such methods cannot run while the Vector is walked.
        final Object syncObject = Logger.class;
        synchronized (syncObject) {
            Vector v = Logger.getRecentLogs();
            for (int i = 0; i < v.size(); ++i) {
                String e = ((String) v.elementAt(i)).trim();
                sb.append(e);
                sb.append("\n");
            }
        }

        return sb.toString();
    }

    /**
     * Appends the fields in a fixed order, ending with the memory and file-system figures.
     */
    public final void collectInfo(StringBuffer logs) {
        appendField(logs, "time", NotificationServiceFactory.formatTime(System.currentTimeMillis()));
        appendField(logs, "locale", LocaleInfo.getLocale());

        // S40 specific
        appendField(logs, "DeviceId", ImeiReader.readImei());
        appendField(logs, "DeviceName", DeviceInfo.getPlatformName());
        appendField(logs, "KeyboardType", KeyboardManager.getInstance().getKeyboardType());
        appendField(logs, "OS", "S40");
        appendField(logs, "Platform", DeviceInfo.getPlatformVersion());
        appendField(logs, "LINE Ver", DeviceInfo.getSoftwareVersion());
        appendField(logs, "LINE Mode", ServerConfig.serverName);
        appendField(logs, "Private Dir", System.getProperty("fileconn.dir.private"));

        // Reports "2G" when AppSettings.isNokia210 is set, otherwise "3G+".
        appendField(logs, "2G", (AppSettings.isNokia210) ? "2G" : "3G+");

        appendField(logs, "CaptureWidth", new StringBuffer()
                .append(AppSettings.cameraCaptureWidth)
                .toString());

        appendField(logs, "CaptureHeight", new StringBuffer()
                .append(AppSettings.cameraCaptureHeight)
                .toString());

        appendField(logs, "CaptureQuality", new StringBuffer()
                .append(AppSettings.cameraCaptureQuality)
                .toString());

        // Run GC before reading the memory figures.
        System.gc();
        System.gc();
        appendLong(logs, "RuntimeMemory-Free", Runtime.getRuntime().freeMemory());
        appendLong(logs, "RuntimeMemory-Total", Runtime.getRuntime().totalMemory());

        appendFileSystemInfo(logs);
    }

    /**
     * Lets other classes in the package add "key : value" lines through the private appendField.
     */
    static void appendReportField(CrashReporter reporter, StringBuffer sb, String key, Object val) {
        appendField(sb, key, val);
    }

    /**
     * Screen dump info.
     */
    static String screenStackInfo(CrashReporter reporter) {
        return new StringBuffer()
                .append("[ScreenStack]\n")
                .append(ScreenManager.getInstance().describeStack())
                .append("\n")
                .toString();
    }

    /**
     * Recent logging data.
     */
    static String recentLogsInfo(CrashReporter reporter) {
        return readRecentLogs();
    }

    /**
     * Send crash log to remote server.
     */
    static void uploadCrashReport(CrashReporter reporter, ConnectionProvider conn,
            NetworkStatusProvider status, String level, String message, String tag, String version, String device) {
        // Each call opens a fresh connection on port 80 through the given provider.
        ConnectionEndpoint ep = new ConnectionEndpoint(false, "crashreport.example", 80);
        ServerConnection connection = conn.openConnection(ep, "1.1");
        // Builds the query path with level, message, version and device URL-encoded and with fixed
        // instanceId and phase values; for example, level "warn" yields "...&level=warn&m=...".
        String apiUrl = new StringBuffer().append("/report?")
                .append("instanceId=LineS40Crash&")
                .append("level=").append(NotificationServiceFactory.encodeUrl(level)).append("&")
                .append("m=").append(NotificationServiceFactory.encodeUrl(message)).append("&")
                .append("phase=").append(NotificationServiceFactory.encodeUrl("release")).append("&")
                .append("version=").append(NotificationServiceFactory.encodeUrl(version))
                .append("&")
                .append("device=").append(NotificationServiceFactory.encodeUrl(device)).toString();

        // Sends a GET request over the current network's connection string, with no headers, an
        // empty body and NullListener.instance as the listener.
        String proxyInfo = status.getNetworkInfo().getConnectionString();
        String reqMethod = "GET";
        String entity = apiUrl;
        Hashtable headers = new Hashtable();
        byte[] reqData = new byte[0];
        NullListener responseListener = NullListener.instance;
        connection.request(proxyInfo, reqMethod, entity,
                headers, reqData, responseListener);

        // The local copy is written only when AppConfig.pointerEnabled is set and only after
        // request returns, so an exception from the request skips it. File errors are printed and
        // swallowed.
        if (AppConfig.pointerEnabled) {
            try {
                String filepath = new StringBuffer()
                        .append("Crash_")
                        .append(NotificationServiceFactory.currentTimestamp())
                        .append(".log")
                        .toString();

                FileLog.getInstance().logToFile(filepath, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
