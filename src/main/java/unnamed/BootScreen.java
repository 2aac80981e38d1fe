package unnamed;

/**
 * Built by LineApplication.startServices when the start goes to a setup screen (registration,
 * profile or account initialisation) instead of the main screen. startServices sets
 * AppConfig2.debugEnabled first; with it set, the device information goes to the log, so the
 * setup run can be followed in it.
 */
public final class BootScreen {
    public BootScreen() {
        if (!AppConfig2.debugEnabled) {
            return;
        }

        StringBuffer deviceInfo = new StringBuffer();
        CrashReporter.getInstance().appendDeviceInfo(deviceInfo);
        Logger.errorTagged("BootScreen", deviceInfo.toString());
    }
}
