/*
 * Gathers crash data and reports it through a lazily created singleton: onError logs the crash and
 * either stops the display when memory is almost gone or starts a CrashReportThread. That thread
 * calls back into the static helpers here to append device info, the screen stack and recent log
 * lines. It then sends the text as an encoded GET request and possibly keeps it as a local file.
 * The public flags crashDialogShowing and crashHandled are shared with that thread to suppress
 * further reports.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.AppEnvironment;

public final class CrashReporter implements ErrorHandler {
    private static CrashReporter instance;
    /**
     * Set by CrashReportThread only while its crash notice is being shown; onError ignores errors
     * meanwhile.
     */
    public static boolean crashDialogShowing = false;
    /**
     * Set once a crash is fully handled, by stopping the display or pausing the application;
     * afterwards onError and the report thread return at once.
     */
    public static boolean crashHandled = false;

    public static CrashReporter getInstance() {
        if (instance == null) instance = new CrashReporter();
        return instance;
    }

    /**
     * Treats out-of-memory as a crash only when fewer than 30000 bytes are free after two
     * collections, then reports through onError and returns true; otherwise it returns false and
     * reports nothing.
     */
    public final synchronized boolean onOutOfMemory(Object sender, OutOfMemoryError e) {
        Runtime runtime = Runtime.getRuntime();
        System.gc();
        System.gc();
        long freeMem = runtime.freeMemory();
        if (freeMem < 30000) {
            onError(sender, e);
            return true;
        }
        return false;
    }

    /**
     * Synchronized, so concurrent errors are dispatched one at a time. With fewer than 5000 free
     * bytes it tries to stop the display directly and marks the crash handled; otherwise, or if
     * stopping throws, a CrashReportThread reports the crash and shows the notice.
     */
    public final synchronized void onError(Object sender, Throwable error) {
        if (crashDialogShowing || crashHandled) return;
        Runtime runtime = Runtime.getRuntime();
        System.gc();
        System.gc();
        long freeMem = runtime.freeMemory();
        Logger.info(new StringBuffer("!! CRASHED => ").append(sender).append(", ").append(error.toString()).append(", ").append(MessageSender.lastMessage).append(", ").append(freeMem).toString());
        error.printStackTrace();
        if (freeMem < 5000) {
            try {
                DisplayManager.getInstance().stop();
                crashHandled = true;
                return;
            } catch (Throwable t) {
                // stopping failed, report the crash instead
            }
        }
        Logger.disable(false);
        String lastTask = MessageSender.lastMessage;
        CrashReportThread reportThread = new CrashReportThread(this, true, error, sender, lastTask, "warn");
        reportThread.start();
    }

    /**
     * Writes one key : value line; strings are trimmed first, and a null value appears as the text
     * null.
     */
    private static void appendLine(StringBuffer sb, String key, Object value) {
        if (value instanceof String) {
            value = ((String)value).trim();
        }
        sb.append(new StringBuffer(String.valueOf(key)).append(" : ").append(value).append("\n").toString());
    }

    private void appendLong(StringBuffer sb, String key, long value) {
        appendLine(sb, key, String.valueOf(value));
    }

    /**
     * Adds one FileSystem-<root> line per root with its available bytes; each root is opened
     * read-only and closed in finally, and any exception ends the listing while keeping the lines
     * already written.
     */
    private void appendFileSystemInfo(StringBuffer sb) {
        try {
            Enumeration en = FileSystemRegistry.listRoots();
            while (en.hasMoreElements()) {
                String root = (String)en.nextElement();
                FileConnection fc = (FileConnection)Connector.open(new StringBuffer("file:///").append(root).toString(), 1);
                try {
                    long avail = fc.availableSize();
                    appendLong(sb, new StringBuffer("FileSystem-").append(root).toString(), avail);
                } finally {
                    fc.close();
                }
            }
        } catch (Exception e) {
        }
    }

    public static String getRecentLogs() {
        StringBuffer sb = new StringBuffer();
        sb.append("[RecentLogs]\n");
        synchronized (Logger.class) {
            Vector lines = Logger.getRecentLines();
            for (int i = 0; i < lines.size(); i++) {
                sb.append(((String)lines.elementAt(i)).trim());
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Heap free and total are read after two collections, and the CaptureQuality line shows
     * AppConfig2.maxItems, the value PictureChooser passes as the last scale argument for full
     * images.
     */
    public final void appendDeviceInfo(StringBuffer sb) {
        appendLine(sb, "time", CommonUtils.formatDateSlash(System.currentTimeMillis()));
        appendLine(sb, "locale", LocaleImages.getLocale());
        appendLine(sb, "DeviceId", DeviceInfo.getImei());
        appendLine(sb, "DeviceName", AppConfig.getVendor());
        appendLine(sb, "KeyboardType", DisplayInfo.getScreenMode());
        appendLine(sb, "OS", "S40");
        appendLine(sb, "Platform", AppConfig.getAppVersion());
        appendLine(sb, "LINE Ver", DisplayInfo.getAppVersion());
        appendLine(sb, "LINE Mode", AppEnvironment.environmentName);
        appendLine(sb, "Private Dir", System.getProperty("fileconn.dir.private"));
        appendLine(sb, "Photo Dir", System.getProperty("fileconn.dir.photos"));
        appendLine(sb, "2G", AppSettings.fixApplied ? "2G" : "3G+");
        appendLine(sb, "CaptureWidth", new StringBuffer().append(AppSettings.cameraCaptureWidth).toString());
        appendLine(sb, "CaptureHeight", new StringBuffer().append(AppSettings.cameraCaptureHeight).toString());
        appendLine(sb, "CaptureQuality", new StringBuffer().append(AppConfig2.maxItems).toString());
        Runtime runtime = Runtime.getRuntime();
        System.gc();
        System.gc();
        appendLong(sb, "RuntimeMemory-Free", runtime.freeMemory());
        appendLong(sb, "RuntimeMemory-Total", runtime.totalMemory());
        appendFileSystemInfo(sb);
    }

    /**
     * Lets CrashReportThread reach the private appendLine; since appendLine is static, the
     * reporter only qualifies the call.
     */
    static void appendEntry(CrashReporter reporter, StringBuffer sb, String key, Object value) {
        reporter.appendLine(sb, key, value);
    }

    static String getScreenStack(CrashReporter reporter) {
        StringBuffer sb = new StringBuffer("[ScreenStack]\n");
        ScreenManager sm = ScreenManager.getInstance();
        sb.append(sm.describeStack());
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Level, message, version and device are URL-encoded into one GET query on port 80, with phase
     * fixed to release; the platform argument is not sent.
     */
    static void sendCrashReport(CrashReporter reporter, String level, String message, String platform, String version, String device) {
        Endpoint ep = CommonUtils.parseUrl("http://" + AppConfig2.crashReportHost, 80);
        Transport transport = AppConfig2.getHttpClientFactory().createTransport(ep);
        String url = new StringBuffer("/creport.nhn?instanceId=LineS40Crash&level=").append(UrlEncoder.encode(level)).append("&m=").append(UrlEncoder.encode(message)).append("&phase=").append(UrlEncoder.encode("release")).append("&version=").append(UrlEncoder.encode(version)).append("&device=").append(UrlEncoder.encode(device)).toString();
        Request req = new Request("GET", url);
        transport.send(req);
        // additionally keep the report as a local log file
        if (!AppEnvironment.isReleaseBuild() || Logger.hasListener(FileLog.getInstance())) {
            try {
                String filename = new StringBuffer("Crash_").append(CommonUtils.timestampForFile()).append(".log").toString();
                FileLog.getInstance().logToFile(filename, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
