/*
 * Acts on the result of an update check. A forced update either shows a blocking notice
 * (workaround flag) or asks the user; on the notice or on refusal it stores a pending
 * forced-update value and pauses the application. An optional update records the check time and
 * may be skipped when it equals the version the user last dismissed. That version is recorded when
 * the user declines or when the workaround applies. In every other case control falls through to
 * the checker's openBrowser.
 */
package unnamed;

import jp.quatenex.line.s40.LineApplication;

final class UpdateCheckCallback implements UpdateListener {
    
    private final boolean compareVersion;
    
    private final String updateTitle;
    
    private UpdateChecker updateChecker;
    
    UpdateCheckCallback(UpdateChecker updateChecker, final String p_updateTitle, final boolean p_compare) {
        this.updateChecker = updateChecker;
        this.updateTitle = p_updateTitle;
        this.compareVersion = p_compare;
    }
    
    /**
     * バージョンが最新版でない場合に呼び出される
     */
    public final void onUpdateAvailable(final String newVersion, final String url, final boolean forceUpdate) {
        final AppSettings application = AppSettings.getInstance();
        final String lastVersion = application.getLastRecognizedVersion();
        if (forceUpdate) {
            boolean stopApplication = false;
            String param = url;
            
            // Under the workaround the new version string, not the URL, is stored as the pending
            // value; checkAppUpdate later compares the running version against it.
            if (jp.quatenex.line.s40.AppSettings.workaroundUpdateCheck) {
                param = newVersion;
                Dialog.showWithTitle(LocalizedStrings.getString(255),
                        LocalizedStrings.getString(189), false);
                stopApplication = true;
            } else {
                if (!Dialog.showChoice(LocalizedStrings.getString(217), updateTitle,
                        LocalizedStrings.getString(189))) {
                    stopApplication = true;
                }
                
            }
            
            // The stored value makes the next checkAppUpdate take its forced-update path before
            // any network check.
            if (stopApplication) {
                AppSettings.getInstance().setForcelyUpdateLink(param);
                LineApplication.getInstance().pause();
                return;
            }
            
        } else {
            
            AppSettings.getInstance().setLastCheckUpdateTime(System.currentTimeMillis());
            
            // compareVersion is the interval-check flag passed in by visit, so only interval
            // checks skip a version the user has already dismissed.
            if (compareVersion && updateChecker.compareVersions(lastVersion, newVersion) == 0) {
                return;
            }
            
            if (jp.quatenex.line.s40.AppSettings.workaroundUpdateCheck) {
                application.setLastRecognizedVersion(newVersion);
                Dialog.showWithoutCancel(LocalizedStrings.getString(255));
                return;
            } else {
                
                // ユーザーへの確認ダイアログ
                boolean declined = false;
                if (!Dialog.showChoice(LocalizedStrings.getString(217), updateTitle,
                        AppConfig.cancelLabel)) {
                    declined = true;
                }
                // Recording the declined version lets later interval checks stay silent until a
                // newer version appears.
                if (declined) {
                    // 選択後にバージョンを保存
                    application.setLastRecognizedVersion(newVersion);
                    return;
                }
            }
            
        }
        
        // Reached only when the user accepted either prompt; the force flag decides whether the
        // checker starts polling after the browser opens.
        updateChecker.openBrowser(url, forceUpdate);
        
    }
    
    /**
     * 更新無しの場合のみ
     */
    public final void onNoUpdate() {
        // 最終更新チェック日時を更新
        AppSettings.getInstance().setLastCheckUpdateTime(System.currentTimeMillis());
        
    }
}
