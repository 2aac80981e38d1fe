package jp.quatenex.line.s40;

import javax.microedition.midlet.MIDlet;

import unnamed.AppConfig;

/**
 * MIDlet entry point. The constructor prepares settings and the splash screen before the platform
 * first calls startApp.
 */
public class Main extends MIDlet {

    private boolean started = false;

    public Main() {
        // Initialize device configuration.
        AppConfig.initialize(this);

        // Prepare local application settings.
        AppSettings.prepare();

        // Keep a reference to this MIDlet.
        LineApplication.midlet = this;

        // Prepare a splash screen.
        LineApplication.getInstance().prepareStartup();
    }

    public void startApp() {
        System.out.println("...startApp");
        // startApp runs again after every resume from pauseApp, so this flag keeps full
        // initialization to the first call.
        if (!this.started) {
            this.started = true;
            LineApplication.getInstance().initializeApp();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        LineApplication.getInstance().shutdown();
    }
}
