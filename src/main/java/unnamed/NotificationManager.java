/*
 * Drives a notification session through NotificationSessionHandler. dispatchEvent receives numeric
 * events: 1 or 2 marks the manager initialized and, when auto registration is allowed, opens and
 * registers the session, while the error events close it and report the code to the listener.
 * openAndRegister, unregister, closeSession and fetchNid all do nothing until initialized is true.
 * The open and registered state lives in flags on the handler, which this class reads and sets
 * around each call, and NotificationException reasons are stored in the handler as the last error
 * code. In the open, register, unregister, fetch and close paths, failures are logged and turned
 * into a false result or a plain return instead of being thrown.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class NotificationManager {
    private MIDlet midlet;
    private NotificationSessionHandler session;
    private boolean initialized = false;
    /**
     * Receives the error code from stopOnError; when null, errors are not reported to anyone.
     */
    private CallbackContext listener = null;
    /**
     * When true, an initialization event opens and registers at once; otherwise the caller has to
     * call openAndRegister.
     */
    private boolean autoRegister = true;
    private Boolean pendingRegistration = null;

    /**
     * Events 1 and 2 mark the manager as initialized; 3, 4, 5, 8 and the
     * range 100000..200000 stop it and pass the event id to the listener.
     */
    public void dispatchEvent(int eventId) {
        // Example: dispatchEvent(150000) falls in the error range and calls stopOnError(150000);
        // an id such as 6 or 99999 matches no branch and is ignored.
        if (eventId == 1 ||
                eventId == 2) {
            initialized = true;
            if (autoRegister) {
                this.openAndRegister();
            }
        } else if (eventId == 5) {
            stopOnError(eventId);
        } else if (eventId == 4) {
            stopOnError(eventId);
        } else if (eventId == 3) {
            stopOnError(eventId);
        } else if (eventId == 8) {
            stopOnError(eventId);
        } else if (eventId >= 100000 && eventId <= 200000) {
            stopOnError(eventId);
        }
    }
    
    /**
     * Resets initialized first, so the public calls return false until a new 1 or 2 event arrives;
     * the handler's open and registered flags are cleared to match the closed session.
     */
    private void stopOnError(int errorCode) {
        initialized = false;
        this.session.close();
        this.session.setSessionOpen(false);
        this.session.setRegistered(false);
        // The listener gets the event id boxed as an Integer.
        if (this.listener != null)
            this.listener.setDataAndFire(new Integer(errorCode));
    }

    public NotificationManager(MIDlet midlet, NotificationSessionHandler session, CallbackContext listener, boolean allowAutoRegister) {
        this.midlet = midlet;
        this.session = session;
        this.listener = listener;
        this.autoRegister = allowAutoRegister;
    }
    public boolean isInitialized() {
        return this.initialized;
    }
    public NotificationSessionHandler getSession() {
        return this.session;
    }
    /**
     * Hands this manager, the screen the MIDlet's display currently shows and the MIDlet to a
     * checker obtained from CommonUtils.createSession.
     */
    public void showNapiEnabler() {
        Display display = Display.getDisplay(midlet);
        NapiEnablerChecker napiEnablerSession = CommonUtils.createSession();
        napiEnablerSession.checkAndUpdateNapiEnabler(this, display.getCurrent(), midlet);

    }
    
    private boolean openSession() {
        boolean result = false;
        // A session already marked open counts as success, and open is not called again.
        if (!this.session.isSessionOpen()) {
            try {
                this.session.setSessionOpen(false);
                
                Logger.errorTagged("NNA_INFO", "service ID=YOUR_SERVICE_ID");
                Logger.errorTagged("NNA_INFO", "application ID=YOUR_APPLICATION_ID");
                
                session.open();
                // The open flag is set only after open returns; if open throws, the flag stays
                // false and the reason code is stored as the last error.
                this.session.setSessionOpen(true);
                Logger.errorTagged("NNA_INFO", "Notification Session opened.");

                result = true;
            } catch (NotificationException ne) {
                int code = ne.getReason();
                setLastErrorCode(code);
                // reportOpenError logs the known open failures; any other code is logged here as
                // unknown.
                if (!reportOpenError(code)) {
                    Logger.infoTagged("NNA_ERROR", "Unknown NotificationException reason [" + code + "]");
                }
            } catch (java.lang.NullPointerException npe) {
                Logger.infoTagged("NNA_ERROR", "Null parameter for open.");
            } catch (java.lang.IllegalArgumentException iae) {
                Logger.infoTagged("NNA_ERROR", "Unacceptable serviceId or applicationId.");
            } catch (Exception e) {
                Logger.infoTagged("NNA_ERROR", "Unknown exception: " + e);
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Logs a message and returns true for reason codes 1, 4, 6, 7, 10, 17 and 18; any other code
     * returns false, so the register, unregister and fetch paths can check their own codes
     * afterwards.
     */
    private boolean reportOpenError(int code) {
        boolean err = false;
        if (code == 1) {
            Logger.infoTagged("NNA_ERROR", "Could not open session [ERROR_OPERATION_FAILED].");
            err = true;
        } else if (code == 4) {
            Logger.infoTagged("NNA_ERROR", "Could not open session [ERROR_NO_ACCOUNT].");
            err = true;
        } else if (code == 18) {
            Logger.infoTagged("NNA_ERROR", "Could not open session [ERROR_AUTHENTICATION_FAILED].");
            err = true;
        } else if (code == 7) {
            Logger.infoTagged("NNA_ERROR", "Could not open session [ERROR_NO_NETWORK].");
            err = true;
        } else if (code == 10) {
            Logger.infoTagged("NNA_ERROR", "Could not open session [ERROR_SERVICE_UNAVAILABLE].");
            err = true;
        } else if (code == 6) {
            Logger.infoTagged("NNA_ERROR", "Could not open session [ERROR_ENABLER_NOT_FOUND].");
            err = true;
        } else if (code == 17) {
            Logger.infoTagged("NNA_ERROR", "Could not open session [ERROR_NOT_REGISTERED].");
            err = true;
        }

        return err;
    }

    /**
     * Registers only when the handler's flag says the session is not registered yet. A
     * NotificationException clears the flag, while any other exception leaves it as it was; both
     * return false.
     */
    private boolean registerSession() {
        boolean result = false;
        Logger.errorTagged("NNA_INFO", "Register");        
        if (!this.session.isRegistered()) {
            try {
                Logger.errorTagged("NNA_INFO", "registerApplication");

                this.session.register(null); // null calls registerApplication() without an argument.
                // The flag is set only when register returns normally.
                session.setRegistered(true);
                result = true;
            } catch (NotificationException ne) {
                session.setRegistered(false);
                int code = ne.getReason();
                setLastErrorCode(code);
                if (!reportOpenError(code)) {
                    // Codes that reportOpenError does not handle are checked against the
                    // register-specific reasons 2, 8, 9 and 11.
                    if (code == 2) {
                        Logger.infoTagged("NNA_ERROR", "Could not register [ERROR_SESSION_CLOSED].");
                    } else if (code == 8) {
                        Logger.infoTagged("NNA_ERROR", "Could not register [ERROR_APPLICATION_ID_CONFLICT].");
                    } else if (code == 9) {
                        Logger.infoTagged("NNA_ERROR", "Could not register [ERROR_SERVICE_ID_CONFLICT].");
                    } else if (code == 11) {
                        Logger.infoTagged("NNA_ERROR", "Could not register [ERROR_REGISTER_FAILED].");
                    } else {
                        Logger.infoTagged("NNA_ERROR", "Unknown NotificationException reason [" + code + "]");
                    }
                }
            } catch (Exception e) {
                Logger.infoTagged("NNA_ERROR", "Unknown exception: " + e);
            }
        } else {
            result = true;
        }
        return result;
    }
    
    /**
     * Unlike registerSession, this calls unregister even when the flag already says the session is
     * unregistered.
     */
    private boolean unregisterSession() {
        boolean result = false;
        Logger.errorTagged("NNA_INFO", "Unregister");        
        try {
            session.unregister();
            session.setRegistered(false);
            result = true;
        } catch (NotificationException ne) {
            int code = ne.getReason();
            setLastErrorCode(code);
            if (!reportOpenError(code)) {
                if (code == 2) {
                    Logger.infoTagged("NNA_ERROR", "Could not unregister [ERROR_SESSION_CLOSED].");
                    // Reason 2 also clears the registered flag, although the method still returns
                    // false.
                    session.setRegistered(false);
                } else if (code == 12) {
                    Logger.infoTagged("NNA_ERROR", "Could not unregister [ERROR_UNREGISTER_FAILED].");
                } else {
                        Logger.infoTagged("NNA_ERROR", "Unknown NotificationException reason [" + code + "]");
                }
            }
        } catch (Exception e) {
            Logger.infoTagged("NNA_ERROR", "Unknown exception: " + e);
        }
        return result;
    }
    
    /**
     * Nothing is returned to the caller; errors are logged and their reason is stored as the last
     * error code, and reasons 3 and 2 each get their own log line.
     */
    public void fetchNid() {
        if (!this.initialized) {
            Logger.infoTagged("NNA_ERROR", "getNid failed.. NNA is not initialized..");
            return;
        }
        
        try {
            session.fetchNotificationInformation();
        } catch (NotificationException ne) {
            int code = ne.getReason();
            setLastErrorCode(code);
            if (!reportOpenError(code)) {
                if (code == 3) {
                    Logger.infoTagged("NNA_ERROR", "Session is not online [ERROR_NOT_ALLOWED].");
                    return;
                } else if (code == 2) {
                    Logger.infoTagged("NNA_ERROR", "Session is closed [ERROR_SESSION_CLOSED].");
                    return;
                } else {
                        Logger.infoTagged("NNA_ERROR", "Unknown NotificationException reason [" + code + "]");
                }
            }
        } catch (Exception e) {
            Logger.infoTagged("NNA_ERROR", "Unknown exception:  " + e);
        }
        
    }

    /**
     * Registration is tried only after the session is open; the result is true only when both
     * steps succeed.
     */
    public boolean openAndRegister() {
        if (!this.initialized) {
            return false;
        }
        
        if (openSession()) {
            return registerSession();
        }
        return false;
    }

    public boolean unregister() {
        if (!this.initialized) {
            return false;
        }
        
        if (unregisterSession()) {
            return true;
        }
        return false;
    }

    /**
     * A session that is already closed returns true without calling close; the open flag is
     * cleared only after close returns.
     */
    public boolean closeSession() {
        if (!this.initialized) {
            return false;
        }
        
        boolean result = false;
        if (this.session.isSessionOpen()) {
            try {
                session.close();
                this.session.setSessionOpen(false);
                Logger.errorTagged("NNA_INFO", "Notification Session closed.");
                result = true;
            } catch (Exception e) {
                Logger.infoTagged("NNA_ERROR", "Unknown exception: " + e);
            }
        } else {
            result = true;
        }
        return result;
    }
    
    /**
     * Returns -1 when there is no handler, the same value the handler holds before any state
     * change.
     */
    public int getLastStateCode() {
        if (session == null)
            return -1;
        return session.getLastStateCode();
    }

    /**
     * Sets the handler's last state code back to -1, its starting value.
     */
    public void clearLastStateCode(int code) {
        if (session == null)
            return;
        session.setLastStateCode(-1);
    }
    
    public int getLastErrorCode() {
        if (session == null)
            return -1;
        return session.getLastErrorCode();
    }

    /**
     * Stored in the handler, so getLastErrorCode reads the same value that onStateChanged writes.
     */
    public void setLastErrorCode(int code) {
        if (session == null)
            return;
        session.setLastErrorCode(code);
    }
}
