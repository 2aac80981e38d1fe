/*
 * Runs a notification session through its lifecycle. Codes 1 and 2 passed to handleEvent mark the
 * controller initialized and, when registerOnOpen is set, open the session and register the
 * application. Codes 3, 4, 5 and 8, and any code from 100000 to 200000, stop the session and pass
 * the code to the listener. Until an initializing event arrives, openAndRegister and unregister
 * return false and fetchNid only logs a warning, so handleEvent(1) or handleEvent(2) must come
 * first. Each session call catches its own exceptions, logs a reason and reports success as a
 * boolean instead of throwing.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class NotificationController {
  
  /* Initialized indicator */
  private boolean initialized = false;
  
  /* Error context callback handler */
  private ErrorContext listener = null;
  
  /* MIDlet */
  private MIDlet midlet;
  
  /* Notification session handler */
  private NotificationSessionHandler session;
  
  /* Register on open */
  private boolean registerOnOpen = true;
  
  /* Cached value, never read */
  private Boolean cachedValue = null;
  
  /**
   * Handle a service event.
   * 
   * @param event the event code
   */
  public void handleEvent(int event) {
    // The initialized flag is set before openAndRegister runs because that method checks it;
    // setting it afterwards would make registration do nothing. Codes not listed and outside the
    // range below, such as 6 or 99999, are ignored.
    switch (event) {
      case 1:
      case 2:
        initialized = true;
        if (registerOnOpen) {
          openAndRegister();
        }
        break;
      
      case 5:
        shutdown(event);
        break;
                
      case 4:
        shutdown(event);
        break;
      
      case 3:
        shutdown(event);
        break;
      
      case 8:
        shutdown(event);
        break;
      
      default:
        // Both bounds are inclusive: 100000 and 200000 shut the session down, 200001 does not.
        if (event >= 100000 &&
            event <= 200000) {
          shutdown(event);
        }
    }
  }
  
  /**
   * The constructor
   * 
   * @param midlet the MIDlet
   * @param session the notification session handler
   * @param listener the callback raised on shutdown
   * @param registerOnOpen true to open and register once initialized
   */
  public NotificationController(MIDlet midlet, NotificationSessionHandler session, 
    ErrorContext listener, boolean registerOnOpen) {
    this.midlet       = midlet;
    this.session      = session;
    this.listener     = listener;
    this.registerOnOpen = registerOnOpen;
  }
  
  /**
   * The is initialized indicator.
   * 
   * @return true if the service is initialized
   */
  public boolean isInitialized() {
    return initialized;
  }
  
  /**
   * Initialize the controller.
   */
  public void initialize() {
  	Logger.logTagged("CommandController", "initialize begin");
  	
    Display display = Display.getDisplay(midlet);
    NapiEnablerChecker checker = NotificationServiceFactory.getNapiEnablerChecker();
    // The checker gets this controller, the MIDlet and the displayable currently shown; in MIDP
    // that displayable is null if none has been set yet.
    checker.checkAndUpdateNapiEnabler(this, display.getCurrent(), midlet);

    Logger.logTagged("CommandController", "initialize end");
  }
  
  /**
   * Open the session.
   */
  private boolean openSession() {
    boolean result = false;
    
    Logger.logTagged("CommandController", "> Open");
    
    // A session that is already started counts as success, so calling openAndRegister again does
    // not start it a second time.
    if (!session.isSessionStarted()) {
      try {
        // Open the session
        Logger.logTagged("CommandController",
            " service ID: your.service.id");
        Logger.logTagged("CommandController",
            " application ID: your.application.id");
        session.startSession();
        Logger.logTagged("CommandController", " Notification Session opened.");
        result = true;
      }
      
      catch (SessionException ex) {
        // Reason codes shared by all session calls are logged by handleOpenError; only codes it
        // does not recognise reach the unknown-reason message.
        int reason = ex.getReason();
        
        if (!handleOpenError(reason)) {
          Logger.logTagged("CommandController",
            "Unknown NotificationException reason ["
            + reason + "]");
        }
      }
      
      catch (NullPointerException ex) {
        // These specific handlers must stay ahead of the catch for Exception, or Java rejects them
        // as unreachable.
        Logger.logTagged("CommandController", "Null parameter for open.");
      }
      
      catch (IllegalArgumentException ex) {
        Logger.logTagged("CommandController",
          "Unacceptable serviceId or applicationId.");
      }
      
      catch (Exception ex) {
        Logger.logTagged("CommandController", "Unknown exception: " + ex);
      }
    }
    else {
      result = true;
    }
    
    Logger.logTagged("CommandController", "< Open");
    
    return result;
  }
  
  /**
   * Handle open error
   *
   * @param reason the reason
   * @return true if the code is handled
   */
  private boolean handleOpenError(int reason) {
    // Returns true only for reasons 1, 4, 6, 7, 10, 17 and 18, each after logging its own message.
    // Any other code returns false, so callers can then log messages for their own operation, for
    // example reason 2 as a closed session.
    boolean result = false;
    
    if (1 == reason) {
      Logger.logTagged("CommandController", 
        "Could not open session [ERROR_OPERATION_FAILED].");
      result = true;
    }
    
    else if (4 == reason) {
      Logger.logTagged("CommandController", 
        "Could not open session [ERROR_NO_ACCOUNT].");
      result = true;
    }
    
    else if (18 == reason) {
      Logger.logTagged("CommandController", 
        "Could not open session [ERROR_AUTHENTICATION_FAILED].");
      result = true;
    }
    
    else if (7 == reason) {
      Logger.logTagged("CommandController", 
        "Could not open session [ERROR_NO_NETWORK].");
      result = true;
    }
    
    else if (10 == reason) {
      Logger.logTagged("CommandController", 
        "Could not open session [ERROR_SERVICE_UNAVAILABLE].");
      result = true;
    }
    
    else if (6 == reason) {
      Logger.logTagged("CommandController", 
        "Could not open session [ERROR_ENABLER_NOT_FOUND].");
      result = true;
    }
    
    else if (17 == reason) {
      Logger.logTagged("CommandController", 
        "Could not open session [ERROR_NOT_REGISTERED].");
      result = true;
    }
    
    return result;
  }
  
  /**
   * Register the session.
   */
  private boolean registerApplication() {
    boolean result = false;
    
    Logger.logTagged("CommandController", "> Register");
    
    // As with opening, an application that is already registered returns true without sending a
    // new request.
    if (!session.isRegistered()) {
      try {
        // Send the request
        Logger.logTagged("CommandController", "registerApplication");
        session.registerApplication((Boolean)null);
        result = true;
      }
      
      catch (SessionException ex) {
        int reason = ex.getReason();
        
        // Reasons 2, 8, 9 and 11 apply only to registration. Every failure path, whether logged
        // here or by handleOpenError, leaves result false.
        if (!handleOpenError(reason)) {
          if (2 == reason) {
            Logger.logTagged("CommandController", 
              "Could not register [ERROR_SESSION_CLOSED].");
          }
        
          else if (8 == 
            reason) {
            Logger.logTagged("CommandController", 
              "Could not register [ERROR_APPLICATION_ID_CONFLICT].");
          }
        
          else if (9 == reason) {
            Logger.logTagged("CommandController", 
              "Could not register [ERROR_SERVICE_ID_CONFLICT].");
          }
        
          else if (11 == reason) {
            Logger.logTagged("CommandController", 
              "Could not register [ERROR_REGISTER_FAILED].");
          }
          
          else {
            Logger.logTagged("CommandController",
              "Unknown NotificationException reason [" + reason + "]");
          }
        }
      }
        
      catch (Exception ex) {
        Logger.logTagged("CommandController", "Unknown exception: " + ex);
      }
    }
    else {
      result = true;
    }
    
    return result;
  }
  
  /**
   * Unregister the session.
   */
  private boolean unregisterApplication() {
    boolean result = false;
    
    Logger.logTagged("CommandController", "> Unregister");
    
    // Unregistration has no isRegistered check, unlike registration, so the request is sent on
    // every call.
    try {
      // Send the request
      session.unregisterApplication();
      result = true;
    }
    
    catch (SessionException ex) {
      int reason = ex.getReason();
      
      if (!handleOpenError(reason)) {
        if (2 == reason) {
          Logger.logTagged("CommandController", 
            "Could not unregister [ERROR_SESSION_CLOSED].");
        }
        
        else if (12 == reason) {
          Logger.logTagged("CommandController", 
            "Could not unregister [ERROR_UNREGISTER_FAILED].");
        }
        
        else {
          Logger.logTagged("CommandController",
            "Unknown NotificationException reason [" + reason + "]");
        }
      }
    }
        
    catch (Exception ex) {
      Logger.logTagged("CommandController", "Unknown exception: " + ex);
    }
    
    return result;
  }
  
  /**
   * Request Notification Information.
   */
  public void fetchNid() {
    
  	Logger.logTagged("CommandController", "> Getting NID");
    // Without initialization no request is sent.
    if (!initialized) {
      Logger.logTagged("CommandController", "NNA is not initialized!!!");
    }
    else {
      try {
        // The outcome reaches the caller only through the log, because this method returns nothing
        // and catches every exception.
        session.requestNotificationInformation();
      }
      
      catch (SessionException ex) {
        int reason = ex.getReason();
        
        if (!handleOpenError(reason)) {
          if (reason == 3) {
            Logger.logTagged("CommandController", 
              "Session is not online [ERROR_NOT_ALLOWED].");
          }
          
          else if (reason == 2) {
            Logger.logTagged("CommandController", 
              "Session is closed [ERROR_SESSION_CLOSED].");
          }
          
          else {
            Logger.logTagged("CommandController",
              "Unknown NotificationException reason [" + reason + "]");
          }
        }
      }
      
      catch (Exception ex) {
        Logger.logTagged("CommandController", 
          "Unknown exception:  " + ex);
      }
    }
  }
  
  /**
   * Open and register the session
   */
  public boolean openAndRegister() {
    boolean result = false;
    
    // Registration runs only after a successful open. For example, if opening fails with reason 7,
    // the code logs ERROR_NO_NETWORK, never tries to register and returns false.
    if (initialized) {
      if (openSession()) {
        result = registerApplication();
      }
    }
    
    return result;
  }
  
  /**
   * Unregister the session
   */
  public boolean unregister() {
    boolean result = false;
    
    if (initialized) {
      if (unregisterApplication()) {
        result = true;
      }
    }
    
    return result;
  }
  
  /**
   * Get the session state
   * 
   * @return the session state, or -1 without a session
   */
  public int getSessionState() {
    // Without a session handler the getters return -1 and the setters do nothing.
    if (session == null) {
      return -1;
    }
    
    return session.getSessionState();
  }
  
  /**
   * Reset the session state; the given state is ignored.
   * @param state the session state.
   */
  public void setSessionState(int state) {
    if (session == null) {
      return;
    }
    
    // Writes -1 whatever the argument, so this call only resets the state.
    session.setSessionState(-1);
  }
  
  /**
   * Get the session mode
   * 
   * @return the session mode, or -1 without a session
   */
  public int getSessionMode() {
    if (session == null) {
      return -1;
    }
    
    // The mode is read from the session's error value, and setSessionMode resets that same value.
    return session.getSessionError();
  }
  
  /**
   * Reset the session mode; the given mode is ignored.
   * 
   * @param mode the mode to be set
   */
  public void setSessionMode(int mode) {
    if (session == null) {
      return;
    }
    
    session.setSessionError(-1);
  }
  
  
  /**
   * Shutdown the service.
   * @param event the event to be shown
   */
  private void shutdown(int event) {
    // The flag is cleared first, so openAndRegister, unregister and fetchNid refuse to act from
    // here until the next initializing event. The listener then gets the triggering code boxed as
    // an Integer, for example 5 or 150000.
    initialized = false;
    session.stopSession();
    
    if (listener != null) {
      listener.fire(new Integer(event));
    }
  }
}
