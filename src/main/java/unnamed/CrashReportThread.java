/*
 * Builds and sends one crash report on its own thread, then, when asked, shows a crash notice and
 * pauses the application. run collects device info, top screen, sender, error text and message,
 * last UI task, screen stack and recent log lines through CrashReporter's helpers, and sends them
 * with CrashReporter.sendCrashReport. In finally it picks the notice text from the error kind and
 * memory state. The shared crashHandled flag is checked on entry and set when handling ends.
 */
package unnamed;

import java.io.IOException;

import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.LineApplication;

final class CrashReportThread extends Thread {
    private CrashReporter owner;
    private final boolean showDialog;
    private final Throwable error;
    private final Object sender;
    private final String lastUiTask;
    private final String level;

    CrashReportThread(CrashReporter owner, boolean showDialog, Throwable error, Object sender, String lastUiTask, String level) {
        this.owner = owner;
        this.showDialog = showDialog;
        this.error = error;
        this.sender = sender;
        this.lastUiTask = lastUiTask;
        this.level = level;
    }

    public final void run() {
        // Returning before the try also skips the finally block, so a crash already handled gets
        // neither a report nor a notice.
        if (CrashReporter.crashHandled) return;
        try {
            StringBuffer sb = new StringBuffer();
            this.owner.appendDeviceInfo(sb);
            ScreenManager sm = ScreenManager.getInstance();
            CrashReporter.appendEntry(this.owner, sb, "top screen", sm.top());
            // A null sender or error throws here, which skips sending but still reaches the notice
            // in finally.
            CrashReporter.appendEntry(this.owner, sb, "sender", this.sender.toString());
            CrashReporter.appendEntry(this.owner, sb, "reason", this.error.toString());
            CrashReporter.appendEntry(this.owner, sb, "message", this.error.getMessage());
            CrashReporter.appendEntry(this.owner, sb, "last ui task", this.lastUiTask);
            sb.append("@LOG\n");
            sb.append(CrashReporter.getScreenStack(this.owner));
            sb.append(CrashReporter.getRecentLogs());
            sb.append("\n");
            String message = sb.toString();
            String platform = AppConfig.getAppVersion();
            String version = DisplayInfo.getAppVersion();
            String device = AppConfig.getVendor();
            CrashReporter.sendCrashReport(this.owner, this.level, message, platform, version, device);
            if (!this.showDialog) return;
            if (CrashReporter.crashHandled) return;
            CrashReporter.crashHandled = true;
        } catch (Throwable t) {
            System.out.println(t);
        } finally {
            // show the crash notice and shut the application down, even if reporting failed
            if (this.showDialog) {
                try {
                    String errorString = this.error.toString();
                    System.gc();
                    System.gc();
                    Runtime runtime = Runtime.getRuntime();
                    long freeMem = runtime.freeMemory();
                    String message;
                    // The out-of-memory notice wins when the error is an OutOfMemoryError, its
                    // text names one, or under 25000 bytes are free; e.g. 20000 free bytes with an
                    // IOException still gives it.
                    if (this.error instanceof OutOfMemoryError || (errorString != null && errorString.indexOf("java.lang.OutOfMemoryError") >= 0) || freeMem < 25000) {
                        message = LocalizedStrings.getString(328);
                    } else {
                        if (errorString != null && errorString.length() > 0) {
                            message = new StringBuffer(String.valueOf(LocalizedStrings.getString(162))).append("\n").append(this.error.toString()).toString();
                        } else {
                            message = LocalizedStrings.getString(162);
                        }
                        long free = CacheManager.getPrivateMemorySize();
                        // Only with private storage below the configured minimum does an
                        // IOException, as the error type or named in the message, switch to the
                        // storage notice.
                        if (free < AppSettings.minStorageBytes) {
                            if (this.error instanceof IOException) {
                                message = LocalizedStrings.getString(225);
                            } else if (message.indexOf("java.io.IOException") >= 0) {
                                message = LocalizedStrings.getString(225);
                            }
                        }
                    }
                    // While showInfo runs, this flag makes CrashReporter.onError drop new errors.
                    CrashReporter.crashDialogShowing = true;
                    Dialog.showInfo(message);
                    CrashReporter.crashDialogShowing = false;
                } catch (Throwable t) {
                } finally {
                    try {
                        // Pausing runs even if building or showing the notice threw, and only
                        // after it is the crash marked handled.
                        LineApplication.getInstance().pause();
                        CrashReporter.crashHandled = true;
                    } catch (Throwable t) {
                    }
                }
            }
        }
    }
}
