/*
 * Drives the NNA push-notification session. init is guarded by a synchronized flag; it builds the
 * session handler and controller with ErrorContexts of type 0 and 1 and asks the controller for
 * its nid. handle treats type 0 values as delivered JSON push messages and type 1 values as
 * command codes shown as toasts. startRegister queues a type-2 server operation whose handling
 * sends the token to the talk server, with retries after OutOfMemoryError, and invoke's type 2
 * unregisters and waits for the session to settle. Error callbacks go to RequestSender.instance,
 * and execute drops the controller.
 */
package jp.quatenex.line.s40;

import com.nokia.mid.ui.lcdui.LCDUIUtils;

import java.io.IOException;

import javax.microedition.lcdui.Display;

import unnamed.JsonException;
import unnamed.JsonObject;
import unnamed.NotificationSessionHandler;
import unnamed.NotificationController;
import unnamed.BaseDialog;
import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.ErrorContext;
import unnamed.ContextHandler;
import unnamed.CancelledException;
import unnamed.CancelChecker;
import unnamed.ResponseListener;
import unnamed.ErrorResult;
import unnamed.ProgressListener2;
import unnamed.UIStatusAndSettingResponse;
import unnamed.ServiceApiFactory;
import unnamed.ApiClientRegistry;
import unnamed.NotificationSoundPresenter;
import unnamed.NotificationServiceFactory;
import unnamed.StringUtils;
import unnamed.RequestSender;
import unnamed.NotificationTokenType;
import unnamed.TalkException;
import unnamed.BaseTalkException;

/**
 * Handles the NNA push notification session, its registration to the talk
 * server and the messages it delivers.
 */
public final class NnaHandler implements ContextHandler, ResponseListener, Task {
    /**
     * Created on the first init that gets past the checks, then reused by later controllers.
     */
    private NotificationSessionHandler connection = null;
    private NotificationController controller = null;
    /**
     * Retries left after OutOfMemoryError in doNNARegister; reset to 3 on each successful
     * registration.
     */
    private int retries = 3;

    /**
     * Set once by init under the object's lock. execute does not clear it, so init after execute
     * returns early.
     */
    private boolean initialized = false;

    private static NnaHandler instance;

    public static NnaHandler getInstance() {
        if (instance == null) {
            instance = new NnaHandler();
            AppController.getInstance().registerTask(instance);
        }
        return instance;
    }

    public final void init(boolean toggleOn) {
        // Without a network, string 240 is shown and init returns before the flag is set, so a
        // later call can try again.
        if (NotificationServiceFactory.isNetworkAvailable() == false) {
            BaseDialog.showDialog(StringUtils.getString(240), false);
            return;
        }

        // Prevent double init flow.
        synchronized (this) {
            // The flag is set before the restricted check, so in restricted mode later calls also
            // return here without a controller being created.
            if (initialized) {
                return;
            }
            initialized = true;
        }

        Logger.logTagged("LineApplication", "initNNA called");

        if (AppConfig.isRestricted()) {
            return;
        }

        ErrorContext ec;
        if (connection == null) {
            ec = new ErrorContext(0, this);
            connection = new NotificationSessionHandler(AppController.getInstance().midlet, ec);
        }

        // Notifications start active when the account is initialized and the sound presenter has
        // them enabled; toggleOn forces them on.
        boolean initStatus = unnamed.AppSettings.getInstance().isAccountInitialized();
        if (initStatus) {
            NotificationSoundPresenter pres = NotificationSoundPresenter.getInstance();
            initStatus = pres.isNotificationEnabled();
        }
        if (toggleOn) {
            initStatus = true;
        }

        // Each init that reaches here creates a new controller that replaces any earlier one and
        // shares the same session handler.
        ec = new ErrorContext(1, this);
        controller = new NotificationController(AppController.getInstance().midlet, connection, ec,
                initStatus);
        controller.initialize();
        controller.fetchNid();
    }

    public final NotificationController getController() {
        return controller;
    }

    public final void startRegister(String token) {
        if (AppConfig.isRestricted()) {
            return;
        }

        ErrorContext ec = new ErrorContext(2, this);
        ec.setValue(token);

        ServerOperation.run("LineApplication::startNNARegister2TalkServer", ec);
    }

    /**
     * Does nothing in restricted mode or before init has created a controller; otherwise it resets
     * the controller and fetches the nid again.
     */
    public final void restart() {
        if (AppConfig.isRestricted()) {
            return;
        }

        if (controller == null) {
            return;
        }

        controller.reset();

        if (controller != null) {
            controller.fetchNid();
        }
    }

    public final void handle(ErrorContext ec) {
        switch (ec.getType()) {
            case 0: {
                Object value = ec.getValue();
                // Push messages are processed only when the app is not ready and
                // AppConfig.specialDevice is set; otherwise nothing happens.
                if (AppController.getInstance().isReady() == false && AppConfig.specialDevice) {
                    String msg = (String) value;
                    if (msg != null) {
                        try {
                            JsonObject json = new JsonObject(msg);
                            String title = json.getString("title");
                            // With runtimeFlag set, the service API is shut down; otherwise the
                            // message title is shown through LCDUIUtils.setCurrent on the app's
                            // display.
                            if (AppConfig.runtimeFlag){
                                ServiceApiFactory.getInstance().shutdown();
                            }else{
                                LCDUIUtils.setCurrent(Display.getDisplay(
                                        AppController.getInstance().midlet), null,
                                        title);
                            }
                            String i = json.getString("i");
                            String m = json.getString("m");
                            boolean isMuted = false;
                            // A "silent" UI setting equal to "enable", in any letter case, mutes
                            // the notification. An IOException is printed and the chat is updated
                            // unmuted.
                            try {
                                UIStatusAndSettingResponse response = ServiceApiFactory
                                        .getInstance().queryUiStatus("silent");
                                if (response != null) {
                                    String setting = response.getSetting();
                                    if (setting != null
                                            && setting.toLowerCase().equals("enable")) {
                                        isMuted = true;
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            NotificationSoundPresenter.getInstance()
                                    .updateChat(i, m, isMuted);
                            break;
                        } catch (JsonException e) {
                            e.printStackTrace();
                            Logger
                                    .log("NNA push message parsing failed!!!!!! : "
                                            + e.getMessage());
                        }
                    }
                    return;
                }
                break;
            }

            case 1: {
                // Codes 5, 4, 3 and 8 show strings 212, 213, 214 and 215. Any code from 100000 to
                // 200000 inclusive, e.g. 150000, shows 216; other codes show nothing.
                Integer cmd = (Integer) ec.getValue();
                if (cmd.intValue() == 5) {
                    BaseDialog.showToast(StringUtils.getString(212));
                } else if (cmd.intValue() == 4) {
                    BaseDialog.showToast(StringUtils.getString(213));
                } else if (cmd.intValue() == 3) {
                    BaseDialog.showToast(StringUtils.getString(214));
                } else if (cmd.intValue() == 8) {
                    BaseDialog.showToast(StringUtils.getString(215));
                } else if ((cmd.intValue() >= 100000) && (cmd.intValue() <= 200000)) {
                    BaseDialog.showToast(StringUtils.getString(216));
                }
                return;
            }

            case 2:
                String token = (String) ec.getTarget();
                doNNARegister(token);
                break;

            default:
                return;
        }
    }

    private void doNNARegister(String token) {
        Logger.log("***** NNARegisterJobThread run start ***** : " +
                unnamed.AppSettings.getInstance().isAccountInitialized());

        // Registration is skipped for an account that is not initialized.
        if (unnamed.AppSettings.getInstance().isAccountInitialized()) {
            try {

                ApiClientRegistry.getInstance().getS3Api().updateNotificationToken(
                        NotificationTokenType.NNA, token);

                Logger.log("***** NNARegisterJobThread Registrer Success *****");
                retries = 3;
            } catch (TalkException v) {
                NotificationServiceFactory.handleClientError(v);
            } catch (BaseTalkException e) {
                Logger.log("***** NNARegisterJobThread TException *****"
                        + e);
            } catch (OutOfMemoryError e) {
                // Each OutOfMemoryError waits 100 ms and queues another registration while the
                // decremented count is still 0 or more. Starting from 3 this gives three retries,
                // and the fourth failure stops. TalkException goes to handleClientError and
                // BaseTalkException is only logged.
                if (--retries >= 0) {
                    // wait for a while.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException i) {
                    }

                    startRegister(token);
                }
            }
        }
        Logger.log("***** NNARegisterJobThread run end *****");
    }

    public final Object invoke(ErrorContext ec, ProgressListener2 progressListener,
            CancelChecker cancelProvider) {
        switch (ec.getType()) {
            case 2: {
                // Session state and mode are set to -1 first, so the loop below waits for the
                // controller to report fresh values. An unregister failure is logged and ends the
                // job.
                boolean result = stopAndUnregister();
                if (result == false) {
                    Logger.log(">>>>>>>>>>>>>>>>>>>> commandController Operation FAILED!!!!");
                    return null;
                }

                long startTime = System.currentTimeMillis();
                try {
                    int mode;
                    int state;
                    // Polls every 100 ms until mode and state are both non-negative and the pair
                    // is not mode 0 with a non-zero state. Mode 0 with state 0, or mode 1 with
                    // state 3, ends the wait; mode 0 with state 2 keeps it going. After 60000 ms
                    // it logs a timeout and returns, and an interrupt ends the wait silently.
                    do {
                        Thread.sleep(100);

                        long now = System.currentTimeMillis();
                        if ((now - startTime) > 60000) {
                            Logger.log(">>>>>>>>>>>>>>>>>>>> commandController Operation TIMEOUT!!!!");
                            return null;
                        }

                        mode = controller.getSessionMode();
                        state = controller.getSessionState();
                    } while (mode < 0 || state < 0 || (mode == 0 && state != 0));
                } catch (InterruptedException e) {
                }
                break;
            }
        }

        return null;
    }

    public final void onComplete(ErrorContext ec) {
    }

    public final void onServerError(TalkException e, ErrorContext ec) {
        ec.getType();

        RequestSender.instance.onServerError(e, ec);
    }

    public final void onIoError(ErrorResult e, ErrorContext ec) {
        RequestSender.instance.onIoError(e, ec);
    }

    public final void onException(Exception e, ErrorContext ec) {
        RequestSender.instance.onException(e, ec);
    }

    public final void onError(CancelledException e, ErrorContext ec) {
        RequestSender.instance.onError(e, ec);
    }

    private boolean stopAndUnregister() {
        controller.setSessionState(-1);
        controller.setSessionMode(-1);

        return controller.unregister();
    }

    /**
     * Finalize NNA protocol.
     */
    public final void execute() {
        // Logged as onKilled. Only the controller reference is dropped; the session handler and
        // the initialized flag are kept.
        Logger.logTagged("NNAHandler", new StringBuffer()
                .append(">>> onKilled called : initializedNNA=")
                .append(initialized)
                .toString());

        controller = null;
    }

}
