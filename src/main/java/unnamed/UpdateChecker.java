/*
 * Singleton that checks a remote XML descriptor for a newer build and drives the browser-based
 * upgrade. checkAppUpdate runs on the caller's thread: it handles a pending forced update and the
 * 24-hour limit, then gives CrashLogListener a callback that carries the interval flag, the
 * running version and a title. visit's case 5300 reads those three values, runs checkForUpdate and
 * reports to an UpdateCheckCallback, which may call openBrowser. openBrowser posts command 5301,
 * which launches the browser and, for forced updates, starts a timer that UpdatePromptTask polls
 * through getUpdateTimer and clearUpdateTimer.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import jp.quatenex.line.s40.AppEnvironment;
import jp.quatenex.line.s40.LineApplication;

/**
 * UpdateChecker
 */
public final class UpdateChecker implements TaskVisitor {
    
    /**
     * Non-null only while the post-browser poll runs; UpdatePromptTask cancels it and sets it back
     * to null.
     */
    private Timer updateTimer = null;
    
    // ---------------------------------------------------------------
    // Singleton Pattern
    // ---------------------------------------------------------------
    
    private static UpdateChecker instance = new UpdateChecker();
    
    public static UpdateChecker getInstance() {
        return instance;
    }
    
    private UpdateChecker() {
    }
    
    // ---------------------------------------------------------------
    // XML Parser
    // ---------------------------------------------------------------
    private static String extractXmlValue(final String p_source, final String field) {
        
        // A null or empty source, a missing field or any exception all yield "", which
        // checkForUpdate treats as an invalid descriptor.
        if (p_source == null || p_source.length() <= 0) {
            return "";
        }
        
        try {
            // Matches the first occurrence of the name anywhere in the text, including inside
            // another attribute's value.
            int index = p_source.indexOf(field);
            if (index < 0) {
                return "";
            }
            
            // Takes the text between the next two double quotes. For example, with field
            // curVersion in <v curVersion="1.2.3"/> this returns "1.2.3".
            index = p_source.indexOf("\"", index + 1);
            int index2 = p_source.indexOf("\"", index + 1);
            
            final String l_result = p_source.substring(index + 1, index2).trim();
            
            return l_result;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        return "";
    }
    
    // ---------------------------------------------------------------
    // Version Compare
    // ---------------------------------------------------------------
    static int compareVersions(final String p_version1, final String p_version2) {
        try {
            int dotIndex1 = 0;
            int dotIndex2 = 0;
            
            // Requires exactly three dot-separated integers in each string. For example, "1.10.0"
            // against "1.9.5" has equal majors and 10 > 9 in the minor part, so the result is 1.
            dotIndex1 = p_version1.indexOf(".");
            int version1_1 = Integer.parseInt(p_version1.substring(0, dotIndex1));
            dotIndex2 = p_version1.indexOf(".", dotIndex1 + 1);
            int version1_2 = Integer.parseInt(p_version1.substring(dotIndex1 + 1, dotIndex2));
            int version1_3 = Integer.parseInt(p_version1.substring(dotIndex2 + 1));
            
            dotIndex1 = p_version2.indexOf(".");
            int version2_1 = Integer.parseInt(p_version2.substring(0, dotIndex1));
            dotIndex2 = p_version2.indexOf(".", dotIndex1 + 1);
            int version2_2 = Integer.parseInt(p_version2.substring(dotIndex1 + 1, dotIndex2));
            int version2_3 = Integer.parseInt(p_version2.substring(dotIndex2 + 1));
            
            if (version1_1 > version2_1) {
                return 1;
            } else if (version1_1 == version2_1) {
                if (version1_2 > version2_2) {
                    return 1;
                } else if (version1_2 == version2_2) {
                    if (version1_3 > version2_3) {
                        return 1;
                    } else if (version1_3 == version2_3) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception ex) {
            return p_version1.compareTo(p_version2);
        }
    }
    
    public final void checkForUpdate(final boolean interactiveMode, final String activeVersion,
            final UpdateListener l) throws Exception {
        // A null or empty running version throws IOException before any network call.
        if (activeVersion != null && activeVersion.length() > 0) {
            String url = LineApplication.getInstance().getMidlet()
                    .getAppProperty("line-update-url");
            // A non-empty build tag replaces the descriptor URL read from the application
            // property.
            if (AppEnvironment.buildTag.length() != 0) {
                url = AppEnvironment.buildTag;
            }
            final String serverPath = CommonUtils.extractPath(url);
            final Endpoint ep = CommonUtils.parseUrl(url, 80);
            final Transport trans = AppConfig2.getHttpClientFactory().createTransport(ep);
            
            String data = null;
            // The transport is released in finally, so it is freed even when send fails or the
            // body is empty.
            try {
                
                // Send Request
                
                final Request request = new Request("GET", serverPath);
                final Response clientResponse = trans.send(request);
                if (clientResponse == null) {
                    throw new IOException("XML respone data is null");
                }
                final byte[] bytes = clientResponse.getBodyBytes();
                if (bytes == null || bytes.length <= 0) {
                    throw new IOException("XML respone data is null");
                }
                // Decoded with the platform default charset and trimmed; the result must begin
                // with '<' and end with '>' or the check fails with IOException.
                data = new String(bytes).trim();
                
            } finally {
                trans.release();
            }
            
            // Receive Response
            
            if (data != null && data.length() > 0 && data.charAt(0) == '<'
                    && data.charAt(data.length() - 1) == '>') {
                // Parse XML
                
                String minimumVersion = extractXmlValue(data, "minVersion");
                String remoteVersion = extractXmlValue(data, "curVersion");
                String updateUrl = extractXmlValue(data, "updateLink");
                
                // minVersion, curVersion and updateLink are all required; an empty value for any
                // of them throws instead of notifying the listener.
                if (minimumVersion == null || minimumVersion.length() <= 0) {
                    throw new IOException("minimum version is invalid");
                } else if (remoteVersion == null || remoteVersion.length() <= 0) {
                    throw new IOException("remote version is invalid");
                } else if (updateUrl == null || updateUrl.length() <= 0) {
                    throw new IOException("update url is invalid");
                }
                
                boolean force = false;
                
                if (!CommonUtils.isEmpty(minimumVersion)) {
                    // force depends only on minVersion. For example, running 1.0.0 with minVersion
                    // 1.1.0 and curVersion 1.2.0 gives force true and onUpdateAvailable("1.2.0",
                    // url, true).
                    if (compareVersions(activeVersion, minimumVersion) < 0) {
                        force = true;
                        
                    }
                    
                }
                
                if (!interactiveMode) {
                    
                    // An update is reported only when the running version is strictly older than
                    // curVersion; otherwise onNoUpdate is called even if force was set.
                    if (compareVersions(activeVersion, remoteVersion) < 0) {
                        l.onUpdateAvailable(remoteVersion, updateUrl, force);
                    } else {
                        l.onNoUpdate();
                    }
                } else {
                    if (compareVersions(activeVersion, remoteVersion) < 0) {
                        l.onUpdateAvailable(remoteVersion, updateUrl, force);
                    } else {
                        l.onNoUpdate();
                    }
                    
                }
                
            } else {
                throw new IOException(new StringBuffer().append("XML respone data is not valid : ")
                        .append(data).toString());
            }
        } else {
            throw new IOException("local version is invalid");
        }
        
    }
    
    // ---------------------------------------------------------
    // Application Check / Update
    // ---------------------------------------------------------
    
    void openBrowser(final String url, final boolean forceUpdate) {
        // A null or empty URL posts nothing, so the browser does not open.
        if (CommonUtils.isEmpty(url)) {
            return;
        }
        // visit's case 5301 reads param1 as the URL and param2 as the force flag.
        CallbackContext updateParam = new CallbackContext(5301, this);
        updateParam.setParam1(url);
        updateParam.setParam2(new Boolean(forceUpdate));
        MessageSender.postContext("UpdateInfoDownloader::showNokiaBrowser", updateParam);
        
    }
    
    /**
     * リモートから最新バージョンを取得する
     */
    public final void checkAppUpdate(final boolean checkIntervalUpdate) {
        
        if (!AppConfig.isSigned()) {
            return;
        }
        final String activeVersion = LineApplication.getInstance().getAppVersion();
        
        String updateTitle = LocalizedStrings.getString(229);
        
        final AppSettings application = AppSettings.getInstance();
        
        // 強制アップデートモードであれば、
        final boolean forceCheck = (application.getForcelyUpdateLink().length() > 0);
        
        if (forceCheck) {
            if (!jp.quatenex.line.s40.AppSettings.workaroundUpdateCheck) {
            
                // Accepting reopens the browser in forced mode; declining pauses the application
                // again. In both cases no network check runs.
                if (Dialog.showChoice(LocalizedStrings.getString(217), updateTitle,
                        LocalizedStrings.getString(189))) {
                    openBrowser(AppSettings.getInstance().getForcelyUpdateLink(), true);
                } else {
                    LineApplication.getInstance().pause();
                }
                return;
            } else {
                // Under the workaround the stored value is a version: while the running version is
                // still older, the application is blocked and paused; once it catches up, the
                // pending value is cleared and the normal check continues.
                if (compareVersions(activeVersion,
                        AppSettings.getInstance().getForcelyUpdateLink()) < 0) {
                    Dialog.showWithTitle(LocalizedStrings.getString(255),
                            LocalizedStrings.getString(189), false);
                    LineApplication.getInstance().pause();
                    return;
                    
                } else {
                    AppSettings.getInstance().setForcelyUpdateLink("");
                }
            }
            
        }
        
        if (jp.quatenex.line.s40.AppSettings.checkLastUpdateTime) {
            // 前回のチェックから24時間以内の場合はなにもしない
            final long time = System.currentTimeMillis();
            final long last = AppSettings.getInstance().getLastCheckUpdateTime(0);
            // 24*60*60*1000 is 86,400,000 ms. A check 23 hours later differs by 82,800,000 and is
            // skipped. The stored default of 0 lets a first check through, and non-interval checks
            // ignore the limit.
            if (checkIntervalUpdate && (time - last) < (24 * 60 * 60 * 1000)) {
                return;
            }
        }
        // Parameter positions must match what visit's case 5300 reads: interval flag, running
        // version, title.
        final CallbackContext resultCallback = new CallbackContext(this);
        resultCallback.setParam1(new Boolean(checkIntervalUpdate));
        resultCallback.setParam2(activeVersion);
        resultCallback.setParam3(updateTitle);
        final CrashLogListener crashLog = CrashLogListener.getInstance();
        crashLog.submit("LineApplication::checkAppUpdate", resultCallback);
    }
    
    Timer getUpdateTimer() {
        return updateTimer;
    }
    
    void clearUpdateTimer(Timer timer) {
        updateTimer = null;
    }
    
    public final void visit(CallbackContext callback) {
        switch (callback.getCommandId()) {
            
            case 5300: {
                Boolean checkIntervalUpdateParam = (Boolean) callback.getParam1();
                String activeVersion = (String) callback.getParam2();
                String updateTitle = (String) callback.getParam3();
                try {
                    // The interval flag is also the callback's compareVersion switch.
                    checkForUpdate(checkIntervalUpdateParam.booleanValue(), activeVersion,
                            new UpdateCheckCallback(this, updateTitle, checkIntervalUpdateParam
                                    .booleanValue()));
                    
                } catch (Exception ex) {
                    // Failures are only printed. No listener method runs, so the last check time
                    // stays unchanged and the next interval check tries again.
                    ex.printStackTrace();
                }
                
            }
                break;
                
            case 5301: {
                String p_url = (String) callback.getParam1();
                boolean newPage = ((Boolean) callback.getParam2()).booleanValue();
                final AppSettings application = AppSettings.getInstance();
                // The pending link is cleared before the browser opens; UpdatePromptTask stores it
                // again once the user comes back.
                application.setForcelyUpdateLink("");
                CommonUtils.launchBrowser(p_url);
                
                if (newPage) {
                    // Forced updates only. The first poll runs 500 ms after scheduling.
                    updateTimer = new Timer();
                    // 1秒おきにチェック
                    updateTimer.schedule(new UpdatePromptTask(this, p_url), 500L, 1000L);
                }
            }
                break;
        }
    }
    
} // UpdateChecker
