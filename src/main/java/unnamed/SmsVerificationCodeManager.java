/*
 * Obtains SMS verification codes and hands them to VerificationCodeListeners. start either
 * subscribes to new-message notifications through ServiceFactory, with MessageNotifyListener doing
 * the extraction, or, for the beta server or when AppConfig.isLicensed(), starts a one-shot job
 * with a CallbackContext carrying command 1001, which visit handles. Both paths notify the
 * listeners and store the code that getVerificationCode returns. stop closes the current
 * Subscription and interrupts a sleeping visit.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import jp.quatenex.line.s40.AppEnvironment;

public final class SmsVerificationCodeManager implements TaskVisitor {
    private Thread codeThread;
    private Subscription connection;
    private Vector listeners;
    private String verificationCode;

    private static SmsVerificationCodeManager instance;

    static {
        instance = null;
    }

    /**
     * Creates the single instance lazily under the class lock, so concurrent first calls share one
     * object.
     */
    public static SmsVerificationCodeManager getInstance() {
        synchronized (SmsVerificationCodeManager.class) {
            if (instance == null) {
                instance = new SmsVerificationCodeManager();
            }
        }
        return instance;
    }

    private SmsVerificationCodeManager() {
        this.codeThread = null;
        this.connection = null;
        this.listeners = new Vector();
        this.verificationCode = "";
    }

    public final synchronized void addListener(
            VerificationCodeListener listener) {
        listeners.removeElement(listener);
        listeners.addElement(listener);
    }

    public final synchronized void removeListener(
            VerificationCodeListener listener) {
        this.listeners.removeElement(listener);
    }

    /**
     * Scans left to right for the first run of 4 to 6 digits followed by a non-digit. Example: in
     * pin 12 or 34567. the run 12 is reset at the space, and 34567 ends at the dot and is
     * returned. A digit run that reaches the end of the text is returned whole, and text with no
     * digits gives an empty string.
     */
    public static String extractVerificationCode(String text, int minLength,
            int maxLength) {
        int numOfDigits = 0;
        int codeStart = -1;
        int codeEnd = -1;

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch >= '0' && ch <= '9') {
                if (codeStart < 0) {
                    codeStart = i;
                }
                numOfDigits += 1;
            } else {
                if (codeStart >= 0 && numOfDigits >= 4 && numOfDigits <= 6) {
                    codeEnd = i;
                    break;
                }
                numOfDigits = 0;
                codeStart = -1;
            }
        }

        // the digits run to the end of the text
        if (codeStart >= 0 && codeEnd < 0) {
            codeEnd = text.length();
        }

        if (codeStart >= 0 && codeEnd >= 0) {
            return text.substring(codeStart, codeEnd);
        } else {
            return "";
        }
    }

    /**
     * Calling stop first means only one Subscription and one code source are live at a time. In
     * the first branch a NullConnection fills connection, so stop still reaches its interrupt
     * step. An IOException from openConnection is printed and leaves connection null.
     */
    public final synchronized void start() {
        try {
            this.stop();

            if (AppEnvironment.serverType == ServerEnvironment.BETA
                    || AppConfig.isLicensed() ) {
                this.connection = new NullConnection(this);
                CallbackContext context = new CallbackContext(1001, this);
                CrashLogListener.getInstance().startOneShot(
                        "SMSVerificationCodeReceiver", context);
            } else {
                ServiceFactory serviceFactory = ServiceFactory.getInstance();
                MessageNotifyListener listener = new MessageNotifyListener(this);
                this.connection = serviceFactory
                        .openConnection(listener);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls onCodeReceived on each listener in registration order.
     */
    private void notifyListeners(String code) {
        final Enumeration e = this.listeners.elements();
        while (e.hasMoreElements()) {
            VerificationCodeListener listener = (VerificationCodeListener) e
                    .nextElement();
            listener.onCodeReceived(code);
        }
    }

    /**
     * The codeThread is interrupted only while a connection is held. The interrupt wakes the sleep
     * in visit, whose catch skips both notifying and storing.
     */
    public final synchronized void stop() {
        if (this.connection != null) {
            this.connection.close();
            if (this.codeThread != null) {
                this.codeThread.interrupt();
                this.codeThread = null;
            }
            this.connection = null;
        }
    }

    public final synchronized String getVerificationCode() {
        return this.verificationCode;
    }

    /**
     * Only command 1001 does anything. It records the running thread so stop can interrupt it and
     * waits 5 seconds. It then notifies listeners only if a connection is still held on the beta
     * server, and stores the code whenever the wait was not interrupted.
     */
    public final void visit(CallbackContext context) {
        final int i = context.getCommandId();
        switch (i) {
        case 1001:
            try {
                this.codeThread = Thread.currentThread();
                Thread.sleep(5000L);
                String code = "1234";

                if ((this.connection != null)
                        && (AppEnvironment.serverType == ServerEnvironment.BETA)) {
                    this.notifyListeners(code);
                }

                synchronized (this) {
                    this.verificationCode = code;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Package-level bridge that lets MessageNotifyListener call the private notifyListeners.
     */
    static void notifyListenersOf(SmsVerificationCodeManager manager, String code) {
        manager.notifyListeners(code);
    }

    /**
     * Takes no lock itself; MessageNotifyListener holds the manager's monitor around the call so
     * the write pairs with getVerificationCode.
     */
    static void storeVerificationCode(SmsVerificationCodeManager manager, String code) {
        manager.verificationCode = code;
    }
}
