/*
 * Registers the device for push notifications and acts on what the notification layer reports
 * back. start builds a session handler and a NotificationManager whose callbacks return here
 * through visit as messages 1400 (an incoming payload) and 1401 (a status code). registerNna posts
 * message 1402, which sends the id to the server. The registering flag, guarded by the instance
 * lock, lets start run once until stop clears it. openAndRegister and waitUntilIdle do nothing
 * until start has created talkClient.
 */
package unnamed;

import com.nokia.mid.ui.lcdui.LCDUIUtils;

import java.io.IOException;

import javax.microedition.lcdui.Display;

import jp.quatenex.line.s40.LineApplication;
import jp.quatenex.line.s40.Stoppable;

/**
 * Sets up notification registration and reacts to its messages; its ErrorHandler callbacks only
 * forward to RequestFactory.noopHandler.
 */
public final class NnaRegistrar
    implements ResponseHandler, Stoppable, TaskVisitor
{

    /**
     * Built once by the first start that reaches it; stop does not clear it, so later starts reuse
     * the same session.
     */
    private NotificationSessionHandler nnaSession;
    private NotificationManager talkClient;
    /**
     * Remaining out-of-memory retries for message 1402; a successful token update resets it to 3.
     */
    private int retryCount;
    private boolean registering;
    private static NnaRegistrar instance;

    /**
     * Lazy singleton without locking; the first call also registers the instance as a listener on
     * the application.
     */
    public static NnaRegistrar getInstance()
    {
        if(instance == null)
        {
            instance = new NnaRegistrar();
            LineApplication.getInstance().addListener(instance);
        }
        return instance;
    }

    public NnaRegistrar()
    {
        nnaSession = null;
        talkClient = null;
        retryCount = 3;
        registering = false;
    }

    public final void start(boolean forceEnable)
    {
        // An unsupported device returns before the flag is set, so a later call tries again.
        if(!CommonUtils.isSupportedDevice())
        {
            Dialog.showError(LocalizedStrings.getString(224), false);
            return;
        }
        synchronized(this)
        {
            // The flag is cleared only by stop, so the rest of start runs at most once until
            // stop is called.
            if(registering)
                return;
            registering = true;
        }
        // In a licensed build the flag is still set, but no session or manager is created.
        if(!AppConfig.isLicensed())
        {
            if(nnaSession == null)
            {
                CallbackContext sessionMessage = new CallbackContext(1400, this);
                LineApplication.getInstance();
                nnaSession = new NotificationSessionHandler(LineApplication.getMidlet(), sessionMessage);
            }
            // Enabled only when the account is initialized and notifications are on; for example,
            // an uninitialized account gives false whatever the setting is, unless forceEnable
            // overrides it below.
            boolean enabled;
            if(enabled = AppSettings.getInstance().isAccountInitialized())
                enabled = AppSettings.getInstance().isNotificationEnabled();
            if(forceEnable)
                enabled = true;
            // Each start makes a new manager; its status codes come back as message 1401.
            CallbackContext statusMessage = new CallbackContext(1401, this);
            LineApplication.getInstance();
            talkClient = new NotificationManager(LineApplication.getMidlet(), nnaSession, statusMessage, enabled);
            talkClient.showNapiEnabler();
            fetchNid();
        }
    }

    public final NotificationManager getTalkClient()
    {
        return talkClient;
    }

    /**
     * Only queues the work; visit sends the token in its 1402 branch, and an out-of-memory retry
     * calls back into this method.
     */
    public final void registerNna(String nnaId)
    {
        if(AppConfig.isLicensed())
            return;
        CallbackContext request;
        (request = new CallbackContext(1402, this)).setParam1(nnaId);
        MessageSender.postContext("LineApplication::startNNARegister2TalkServer", request);
    }

    public final void openAndRegister()
    {
        if(AppConfig.isLicensed())
        {
            return;
        }
        // Before start has run, or after stop, there is no manager and the call does nothing.
        if(talkClient == null)
        {
            return;
        }else
        {
        	talkClient.openAndRegister();
        }
        fetchNid();
    }

    // waits up to a minute for the unregistration to report an error or state code
    public final void waitUntilIdle()
    {
        if((talkClient) == null)
        {
            return;
        }else
        {
            // Both codes are set to -1 so that the poll below reacts only to values reported after
            // this call; negative means nothing reported yet.
            talkClient.clearLastStateCode(-1);
            talkClient.setLastErrorCode(-1);
        }
        // If unregister returns false, nothing is awaited.
        if(talkClient.unregister())
        {
            long startTime;
            startTime = System.currentTimeMillis();
            int errorCode;
            int stateCode;
            // Polls every 100 ms. The inner loop ends once either code is non-negative, and any
            // error code other than 0 ends the wait, including -1. For example, error 0 with state
            // 5 keeps polling, and error 0 with state 0 ends it. The 60 s timeout and an interrupt
            // also return.
            do
            {
                try
                {
                    do
                    {
                        Thread.sleep(100L);
                        long elapsed;
                        if((elapsed = System.currentTimeMillis() - startTime) > 60000L)
                            return;
                        errorCode = talkClient.getLastErrorCode();
                        stateCode = talkClient.getLastStateCode();
                    } while(errorCode < 0 && stateCode < 0);
                }
                catch(InterruptedException e)
                {
                    return;
                }
                if(errorCode != 0)
                    return;
            } while(stateCode != 0);
        }
    }

    private void fetchNid()
    {
        if(talkClient != null)
            talkClient.fetchNid();
    }

    public final void visit(CallbackContext message)
    {

        switch(message.getCommandId())
        {

        // A payload is handled only after the first launch and when usesCustomMask is set;
        // otherwise the switch breaks and nothing happens.
        case 1400:
        {
            Object data = message.getData();
            if(!LineApplication.getInstance().isFirstLaunch() && AppConfig.usesCustomMask)
            {
                String payload;
                if((payload = (String)data) != null)
                {
                    try
                    {
                        Parser parser;
                        String title = (parser = new Parser(payload)).getValue("title");
                        // With needsRedrawFix the service is stopped instead of setting the
                        // display's title.
                        if(AppConfig.needsRedrawFix)
                            ServiceFactory.getInstance().stop();
                        else
                        {
                            LineApplication.getInstance();
                            LCDUIUtils.setCurrent(Display.getDisplay(LineApplication.getMidlet()), null, title);
                        }
                        // Keys "i" and "m" carry the sequence number and chat id that SoundPlayer
                        // uses to skip duplicates and the open chat.
                        String sequence = parser.getValue("i");
                        String chatId = parser.getValue("m");
                        boolean silent = false;
                        try
                        {
                            UIStatusAndSettingResponse uiStatusAndSettingResponse;
                            // Silent only when the "silent" UI setting reads "enable" in any
                            // letter case; a null reply or an IOException leaves the bell on.
                            if((uiStatusAndSettingResponse = ServiceFactory.getInstance().queryUiStatus("silent")) != null && uiStatusAndSettingResponse.getSetting() != null && uiStatusAndSettingResponse.getSetting().toLowerCase().equals("enable"))
                                silent = true;
                        }
                        catch(IOException ioException)
                        {
                            ioException.printStackTrace();
                        }
                        SoundPlayer.getInstance().handleSequence(sequence, chatId, silent);
                        return;
                    }
                    catch(AppException e)
                    {
                        e.printStackTrace();
                    }
                }
                return;
            }
            break;
        }

        case 1401:
        {
            // Codes 5, 4, 3 and 8 each show their own localized message, and any code from 100000
            // to 200000 inclusive shows another; every other code shows nothing.
            Integer code = (Integer)message.getData();
            if(code.intValue() == 5)
            {
                Dialog.showWithoutCancel(LocalizedStrings.getString(196));
                return;
            }
            if(code.intValue() == 4)
            {
                Dialog.showWithoutCancel(LocalizedStrings.getString(197));
                return;
            }
            if(code.intValue() == 3)
            {
                Dialog.showWithoutCancel(LocalizedStrings.getString(198));
                return;
            }
            if(code.intValue() == 8)
            {
                Dialog.showWithoutCancel(LocalizedStrings.getString(199));
                return;
            }
            if(code.intValue() >= 100000 && code.intValue() <= 200000)
                Dialog.showWithoutCancel(LocalizedStrings.getString(200));
            return;
        }

        case 1402:
        {
            String nnaId = (String)message.getParam1();
            // Without an initialized account the id is dropped.
            if(AppSettings.getInstance().isAccountInitialized())
            {
                try
                {
                    SharedManager.ensureInitialized().createTalkRequest().updateNotificationToken(ValueType.DEFAULT_KIND, nnaId);
                    retryCount = 3;
                    return;
                }
                catch(TalkException error)
                {
                    // Server errors go to the common handler; protocol errors below are ignored.
                    CommonUtils.handleError(null, error, null);
                    return;
                }
                catch(ProtocolException e)
                {
                    return;
                }
                catch(OutOfMemoryError e)
                {
                    // retry a limited number of times after a short pause
                    if(--retryCount >= 0)
                    {
                        try
                        {
                            Thread.sleep(100L);
                        }
                        catch(InterruptedException interrupted) { }
                        registerNna(nnaId);
                    }
                    CrashReporter.getInstance().onOutOfMemory((new StringBuffer()).append(this).append(":registerNNA").toString(), e);
                }
                break;
            }
            return;
        }

        default:
            break;
        }
    }

    public final Object execute(CallbackContext message, TransferListener cancellable)
    {
        // Never used to run work itself, so it returns null.
        return null;
    }

    public final void onStart(CallbackContext message) { }

    public final void onResponse(TalkException error, CallbackContext message)
    {
        // The switch has no cases, so every response is forwarded.
        switch(message.getCommandId())
        {
        default:
            break;
        }
        RequestFactory.noopHandler.onResponse(error, message);
    }

    public final void onEvent(ErrorResult error, CallbackContext message)
    {
        RequestFactory.noopHandler.onEvent(error, message);
    }

    public final void onError(Exception exception, CallbackContext message)
    {
        RequestFactory.noopHandler.onError(exception, message);
    }

    public final void onResult(CancelException cancelEvent, CallbackContext message)
    {
        RequestFactory.noopHandler.onResult(cancelEvent, message);
    }

    /**
     * Closes and drops the manager, then clears the flag so the next start runs in full;
     * nnaSession is kept for reuse.
     */
    public final void stop()
    {
        if(talkClient != null)
            talkClient.closeSession();
        talkClient = null;
        synchronized(this)
        {
            registering = false;
        }
    }
}
