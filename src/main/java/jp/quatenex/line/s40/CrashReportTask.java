/*
 * Runs on its own thread to build a crash report for one throwable, upload it, and then optionally
 * tell the user and shut the app down. The text starts with the reporter's collected info,
 * followed by labelled fields for the top screen, sender, exception, message and last UI task. A
 * "@LOG" section with the screen stack and recent logs comes next, and the whole report is
 * uploaded with the platform and software versions. All values come from the constructor, so one
 * instance describes exactly one crash.
 */
package jp.quatenex.line.s40;

import java.io.IOException;

import unnamed.BaseDialog;
import unnamed.ConnectionProvider;
import unnamed.DeviceInfo;
import unnamed.FileUtil2;
import unnamed.KeepAliveConnectionFactory;
import unnamed.NetworkStatusChecker;
import unnamed.ScreenManager;
import unnamed.StringUtils;

final class CrashReportTask extends Thread
{
    private CrashReporter reporter;
    private final boolean showDialog;
    private final Throwable throwable;
    private final Object sender;
    private final String lastUiTask;
    private final String userId;

    CrashReportTask(CrashReporter reporter, boolean showDialog, Throwable throwable, Object sender, String lastUiTask, String userId)
    {
        this.reporter = reporter;
        this.showDialog = showDialog;
        this.throwable = throwable;
        this.sender = sender;
        this.lastUiTask = lastUiTask;
        this.userId = userId;
    }

    public final void run()
    {
        try
        {
            StringBuffer stringbuffer = new StringBuffer();
            // The reporter writes its general info first, so the per-crash fields always follow it
            // in the report.
            reporter.collectInfo(stringbuffer);
            CrashReporter crashreporter = reporter;
            ScreenManager.getInstance();
            CrashReporter.appendReportField(crashreporter, stringbuffer, "top screen", ScreenManager.getTopScreen());
            CrashReporter.appendReportField(reporter, stringbuffer, "sender", sender.toString());
            CrashReporter.appendReportField(reporter, stringbuffer, "reason", throwable.toString());
            CrashReporter.appendReportField(reporter, stringbuffer, "message", throwable.getMessage());
            CrashReporter.appendReportField(reporter, stringbuffer, "last ui task", lastUiTask);
            // Marks where the free-form log section begins, after the labelled fields.
            stringbuffer.append("@LOG\n");
            stringbuffer.append(CrashReporter.screenStackInfo(reporter));
            stringbuffer.append(CrashReporter.recentLogsInfo(reporter));
            stringbuffer.append("\n");
            ConnectionProvider connectionprovider = KeepAliveConnectionFactory.getInstance();
            String s = DeviceInfo.getPlatformVersion();
            String s1 = DeviceInfo.getSoftwareVersion();
            String s2 = DeviceInfo.getPlatformName();
            // The user id, report text and three device strings are all handed to the reporter,
            // which performs the upload over the keep-alive connection.
            CrashReporter.uploadCrashReport(reporter, connectionprovider, NetworkStatusChecker.getInstance(), userId, stringbuffer.toString(), s, s1, s2);
        }
        catch(Exception exception) { System.out.println(exception); }
        finally
        {
            // This sits in finally, so an exception anywhere in building or uploading the report
            // is only printed and the dialog still appears. After showing the message the app
            // controller is destroyed, so the app ends once a report is shown.
            if(showDialog)
            {
                String s3 = (new StringBuffer(String.valueOf(StringUtils.getString(166)))).append("\n").append(throwable.toString()).toString();
                long lFreeMem = FileUtil2.getAvailableDeviceMemory();
                // The default text is string resource 166 plus a line with the throwable. When
                // free device memory is below AppSettings.minFreeMemory and the error is an
                // IOException, or its text mentions one, resource 241 replaces the whole message.
                if(lFreeMem < AppSettings.minFreeMemory)
                {
                    if((throwable instanceof IOException))
                        s3 = StringUtils.getString(241);
                    else
                    if(s3.indexOf("java.io.IOException") >= 0)
                        s3 = StringUtils.getString(241);
                }
                BaseDialog.showMessage(s3);
                AppController.getInstance().destroy();
            }
        }
    }
}
