/*
 * Decides what to do with a version-check result. A forced update that the user declines, or any
 * forced update while AppConfig.runtimeFlag is set, stores a fallback link and exits the app; an
 * accepted one opens the browser. An optional update records the check time, is skipped in silent
 * mode when the remote version matches the last recognized one, only shows a message under
 * runtimeFlag, and otherwise asks the user; declining remembers that version so later silent
 * checks pass over it.
 */
package unnamed;

import jp.quatenex.line.s40.AppController;

final class UpdateDecision implements UpdateListener {

    private UpdateChecker checker;
    /**
     * Text passed as the second argument of both confirm dialogs.
     */
    private final String url;
    private final boolean skipIfRecognized;

    UpdateDecision(UpdateChecker checker, String browserTitle, boolean silent) {
        this.checker = checker;
        this.url = browserTitle;
        this.skipIfRecognized = silent;
    }

    public final void onUpdateAvailable(String remoteVersion, String updateUrl, boolean isForceUpdate) {
        String lastRecognizedVersion = AppSettings.getInstance().getLastRecognizedVersion();
        Logger.logTagged("VersionCheck", ">>> Version check last recognized version comparing : remoteVersion="
            + remoteVersion + ", lastRecognizedVersion=" + lastRecognizedVersion);
        boolean skipUpdate = false;
        // Starts as the update URL; only the runtimeFlag branch replaces it.
        String forcedUpdateFallbackUrl = updateUrl;
        if (isForceUpdate) {
            // With runtimeFlag set, the remote version string, not the URL, becomes the stored
            // link, and an alert replaces the confirm dialog.
            if (AppConfig.runtimeFlag) {
                forcedUpdateFallbackUrl = remoteVersion;
                BaseDialog.showAlert(
                    StringUtils.getString(276),
                    StringUtils.getString(204),
                    false);
                skipUpdate = true;
            } else if (!BaseDialog.showConfirm(
                StringUtils.getString(233),
                url,
                StringUtils.getString(204))) {
                skipUpdate = true;
            }
            if (skipUpdate) {
                Logger.logTagged("VersionCheck", ">>> Version check skipped by user cancel, but forcely app exits.");
                AppSettings.getInstance().setForcelyUpdateLink(forcedUpdateFallbackUrl);
                AppController.getInstance().destroy();
                return;
            }
        } else {
            // Forced updates never reach this, so their check time is not recorded.
            AppSettings.getInstance().setLastCheckUpdateTime(System.currentTimeMillis());
            // Example: silent check, last recognized 2.1.0, remote 2.1.0, the comparison returns
            // 0, so no dialog appears.
            if (skipIfRecognized
                && UpdateChecker.compareVersionStrings(checker, lastRecognizedVersion, remoteVersion) == 0) {
                Logger.logTagged("VersionCheck", ">>> Version check skipped by recognized version : remoteVersion="
                    + remoteVersion + ", lastRecognizedVersion=" + lastRecognizedVersion);
                return;
            }
            if (AppConfig.runtimeFlag) {
                AppSettings.getInstance().setLastRecognizedVersion(remoteVersion);
                BaseDialog.showMessage(StringUtils.getString(276));
                return;
            }
            if (!BaseDialog.showConfirm(
                StringUtils.getString(233),
                url,
                AppConfig.cancelLabel)) {
                Logger.logTagged("VersionCheck", ">>> Version check skipped by user cancel");
                AppSettings.getInstance().setLastRecognizedVersion(remoteVersion);
                return;
            }
        }
        Logger.logTagged("VersionCheck", ">>> Browser showing : remoteVersion=" + remoteVersion + ", updateLink="
            + updateUrl);
        UpdateChecker.openBrowserFor(checker, updateUrl, isForceUpdate);
    }

    /**
     * Only the check time is recorded; the last recognized version stays as it is.
     */
    public final void onNoUpdate() {
        AppSettings.getInstance().setLastCheckUpdateTime(System.currentTimeMillis());
    }

}
