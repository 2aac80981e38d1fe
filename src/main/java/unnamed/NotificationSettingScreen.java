/*
 * Shows a single toggle row for the NNA setting and keeps the stored flag in AppSettings
 * consistent with the notification manager's session. Each visibility change runs onNoUpdate,
 * which corrects the stored flag from the session's open, registered, state and error values and
 * then shows it on the row. Selecting the row starts a named request with this object as handler;
 * its execute runs clearActiveCanvas off the UI path. That method registers or unregisters, polls
 * the manager's codes for up to 60 seconds and flips the stored flag once the expected state is
 * reported. The response callbacks all forward to RequestFactory.noopHandler.
 */
package unnamed;

public final class NotificationSettingScreen extends Form implements ResponseHandler, CellListener {
    
    private SettingsPanel contentPanel;
    /**
     * The only row on the screen; onNoUpdate returns early while this is null and otherwise copies
     * the stored flag onto it.
     */
    private SettingListItem nnaSettingItem = null;
    
    /**
     * Default constructor
     */
    public NotificationSettingScreen() {
        super(LocalizedStrings.getString(81), 6);

        // Additional Set-up
        WidgetUtils.setBackground(this, 0xE4E6E7);

        // The screen itself listens for selection, so taps arrive in onItemSelected.
        contentPanel = new SettingsPanel();
        contentPanel.setSelectionListener(this);
        ItemList group1 = new ItemList();
        int itemstyle = 0;

        nnaSettingItem = new SettingListItem(this.contentPanel,
                5,
                LocalizedStrings.getString(81),
                true, itemstyle);

        group1.appendCell(nnaSettingItem);

        contentPanel.setModel(group1);

        setLayout(new BorderLayout());
        setScrollable(false);
        addConstrained("Center", contentPanel);
        CommonUtils.drawDialog(contentPanel);
        // Forces a layout pass after drawDialog so the panel shows the newly set model.
        this.contentPanel.invalidateLayout(true);
    }
    
    public final String getName() {
        return "NotificationSettingScreen";
    }
    
    /**
     * Corrects the stored flag only when a manager exists, then shows the flag on the row. For
     * example, if the flag is off but the session is open and registered, the flag becomes true.
     * If the flag is on but the session is neither open nor registered, it becomes false. On an
     * unsupported device the row is forced off and the stored flag is left as it is.
     */
    private void onNoUpdate() {

        if (nnaSettingItem == null) {
            return;
        }

        // Returns before the stored flag is read, so on these devices the row shows off whatever
        // AppSettings holds.
        if (!CommonUtils.isSupportedDevice()) {
            nnaSettingItem.setOn(false);
            return;
        }
        
        boolean isNNAEnabled = AppSettings.getInstance().isNotificationEnabled();
        
        Logger.errorTagged("NNA","setitem.setChecked(" + isNNAEnabled + ")" );

        NotificationManager nnamanager = NnaRegistrar.getInstance().getTalkClient();
        if ( null != nnamanager ) {
            NotificationSessionHandler nnaSessionHandler = nnamanager.getSession();

            Logger.errorTagged("NNA","session info open : " + nnaSessionHandler.isSessionOpen() +
                    ", register : " + nnaSessionHandler.isRegistered() +
                    ", lastStatus : " + nnaSessionHandler.getLastStateCode() +
                    ", lastError : " + nnaSessionHandler.getLastErrorCode() );

            // Bring the stored setting in line with the actual session state
            if ( !isNNAEnabled ) {
                if ( nnaSessionHandler.isSessionOpen() && nnaSessionHandler.isRegistered() ) {

                    Logger.errorTagged("NNA","setitem.setChecked Exception case 1 : change to enalble");

                    AppSettings.getInstance().setNotificationEnabled(true);

                }
                else if ( nnaSessionHandler.isRegistered()
                        && nnaSessionHandler.getLastStateCode() == 1
                        &&  nnaSessionHandler.getLastErrorCode() == 0 ) {

                    Logger.errorTagged("NNA","setitem.setChecked Exception case 2 : change to enalble");

                    AppSettings.getInstance().setNotificationEnabled(true);
                }
            }
            else {

                if (!nnaSessionHandler.isSessionOpen() && !nnaSessionHandler.isRegistered() ) {

                    Logger.errorTagged("NNA","setitem.setChecked Exception case 2 : change to disable");

                    AppSettings.getInstance().setNotificationEnabled(false);
                }
                else if ( !nnaSessionHandler.isRegistered()
                        && nnaSessionHandler.getLastStateCode() == 0
                        &&  nnaSessionHandler.getLastErrorCode() == 0 ) {

                    Logger.errorTagged("NNA","setitem.setChecked Exception case 2 : change to disable");

                    AppSettings.getInstance().setNotificationEnabled(false);
                }
            }
        }

        // Reads the flag again instead of using isNNAEnabled, because either branch above may have
        // just changed it.
        nnaSettingItem.setOn(AppSettings.getInstance().isNotificationEnabled());
    }
    
    /**
     * Runs on every visibility change, whether the screen is being shown or hidden, because the
     * argument is ignored.
     */
    public final void onRefreshChanged(boolean gainingVisibility) {
        onNoUpdate();
    }
    
    public final void onHide() {
    }
    
    public final void onMessageClicked() {
    }
    
    public final void onItemLongPressed(int index) {
    }
    
    public final void cellSelected(Cell cell, int cellY, int offsetX, int offsetY) {
    }
    
    /**
     * Without a manager and with a license, the stored flag is toggled locally and the row
     * refreshed, with no request. Without a manager and without a license, the registrar is
     * started with the current flag, and the method stops if a manager still does not exist. Last
     * error 15 shows a dialog instead of starting the request.
     */
    public final void onItemSelected(Cell cell, int index) {
        if (cell instanceof SettingListItem) {
            SettingListItem item = (SettingListItem) cell;
            switch (item.getItemType()) {
            case 0: {
                
                // Logs the negation of the row state, which is the value the toggle is moving
                // toward.
                Logger.errorTagged("NNA","SETTING ITEM CLICKED => checked : " + !nnaSettingItem.isOn() +
                                    ", NNAEnabled : " + AppSettings.getInstance().isNotificationEnabled() );
                
                NotificationManager nnamanager = NnaRegistrar.getInstance().getTalkClient();
                if ( null == nnamanager ) {
                    if (AppConfig.isLicensed()) {
                        if (AppSettings.getInstance().isNotificationEnabled()) {
                            AppSettings.getInstance().setNotificationEnabled(false);
                        } else {
                            AppSettings.getInstance().setNotificationEnabled(true);
                        }
                        onNoUpdate();
                        return;
                    }
                    
                    NnaRegistrar.getInstance().start(AppSettings.getInstance().isNotificationEnabled());
                    nnamanager = NnaRegistrar.getInstance().getTalkClient();
                    if ( null == nnamanager ) {
                        return;
                    }
                }
                
                int iError = nnamanager.getLastErrorCode();
                if ( iError == 15 ) {
                    Dialog.showWithoutCancel(LocalizedStrings.getString(214));
                    return;
                }
                
                CallbackContext context = new CallbackContext();
                // Passes this object as the handler, so execute, and through it clearActiveCanvas,
                // performs the actual toggle.
                RequestFactory.createNamedRequest(LocalizedStrings.getString(195), context, this);
                break;
            }
            default:
                break;
            }
        }
    }
    
    public final void notifyChanged() {
    }

    
    /**
     * Both codes are reset to -1 first, so later polls can tell a fresh result from a stale one.
     * The method waits up to 60 seconds in 500 ms steps for initialization and returns false on
     * timeout or interruption. It then unregisters or opens and registers. Without needCheckResult
     * it returns true as soon as the call is issued. With it, it polls every 100 ms and returns
     * true only once the error code reads 0.
     */
    private static boolean retryNnaRegistration(boolean toEnable, boolean needCheckResult) {
        
        boolean retOK;
        
        NotificationManager nnamanager = NnaRegistrar.getInstance().getTalkClient();
        nnamanager.clearLastStateCode(-1);
        nnamanager.setLastErrorCode(-1);

        
        boolean isReady = false;
        if (!nnamanager.isInitialized()) {
            
            boolean bTimeout = false;
            long startTime = System.currentTimeMillis();
            // Each pass sleeps first and continues while under 60 seconds. The break is reached
            // only after a timeout or an interrupt, and either one sets bTimeout.
            while (!nnamanager.isInitialized()) {
                try {
                    Thread.sleep(500);
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime <= (60 * 1000)) {
                        continue;
                    }
                    Logger.errorTagged("NNA","nnaRegisterRetry : TIMEOUT #1");
                    bTimeout = true;
                } catch (InterruptedException e) {
                    bTimeout = true;
                }
                break;
            }
            if (bTimeout == false) {
                if (nnamanager.isInitialized()) {
                    isReady = true;
                }
            }
        }
        else {
            isReady = true;
        }
        
        if ( false == isReady ) {
            Logger.errorTagged("NNA","nnaRegisterRetry : NNA Initialized FAILED!!");
            return false;
        }

        
        if (!toEnable) {
            Logger.errorTagged("NNA","nnaRegisterRetry : disableNNA");
            nnamanager.unregister();
            retOK = true;
        }
        else{
            Logger.logTagged("NNA","nnaRegisterRetry : enableNNA");
            nnamanager.openAndRegister();
            retOK = true;
        }
        
        if (needCheckResult) {
            retOK = false;
            long startTime = System.currentTimeMillis();
            try {
                int errorCode;
                int state;
                // Wait until the operation reports error code 0
                do {
                    Thread.sleep(100);
                    
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > (60 * 1000)) {
                        Logger.errorTagged("NNA", "nnaRegisterRetry : Operation TIMEOUT #2");
                        return retOK;
                    }
                    errorCode = nnamanager.getLastErrorCode();
                    state     = nnamanager.getLastStateCode();
                } while ((errorCode < 0 && state < 0) || errorCode != 0);
            } catch (InterruptedException e) {
                return retOK;
            }
            retOK = true;
        }
        
        return retOK;
    }

    

    
    /**
     * Always returns null; its effect is the stored flag. It requests the opposite of the stored
     * flag, then polls every 100 ms for up to 60 seconds. Polling continues until either code
     * leaves the -1 reset. From there, disabling completes on state 0 and enabling completes on
     * state 2. For example, with the flag false, openAndRegister is issued, and a reading of error
     * 0 with state 2 sets the flag true.
     */
    private Object clearActiveCanvas() {

        boolean toEnable = !AppSettings.getInstance().isNotificationEnabled();
        
        boolean operationResult = retryNnaRegistration(toEnable, false);
        
        // retryNnaRegistration returns false only when initialization fails; in that case the flag
        // is left untouched.
        if ( operationResult ) {
            
            NotificationManager nnamanager = NnaRegistrar.getInstance().getTalkClient();
            long startTime = System.currentTimeMillis();
            try {
                while(true) {
                    Thread.sleep(100);
                    
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > (60 * 1000)) {
                        return null;
                    }
                    int errorCode = nnamanager.getLastErrorCode();
                    int state     = nnamanager.getLastStateCode();
                    
                    // Both codes still negative means the manager has not reported yet, so the
                    // loop keeps sleeping.
                    if (errorCode >= 0 || state >= 0) {
                        if ( false  == ( errorCode == 0 ) ) {
                            Logger.errorTagged("NNA","toggleNNASetting() Operation Error : " + errorCode + ", state : " + state);
                            // On error 17 or 2 while enabled, retry enabling and then disabling once
                            if ( ( errorCode == 17 ||
                                    errorCode == 2 ) &&
                                    AppSettings.getInstance().isNotificationEnabled() ) {
                                
                                // Runs a checked enable followed by a checked disable. If either
                                // one fails, the method ends without changing the flag. After
                                // success, the state read before the retry is still tested below.
                                boolean retryResult = retryNnaRegistration(true, true);
                                if (retryResult) {
                                    retryResult = retryNnaRegistration(false, true);
                                }
                                if ( !retryResult ) {
                                    return null;
                                }
                            }
                            else{
                                return null;
                            }
                        }
                        
                        // Any state other than the expected one leaves the flag as it is and keeps
                        // the loop polling until the timeout.
                        if ( AppSettings.getInstance().isNotificationEnabled() ) {
                            if ( state == 0 ) {
                                AppSettings.getInstance().setNotificationEnabled(false);
                                return null;
                            }
                        }
                        else{
                            if ( state == 2 ) {
                                AppSettings.getInstance().setNotificationEnabled(true);
                                return null;
                            }
                        }
                    }
                }
            } catch (InterruptedException e) {
            }
        }
        return null;
    }
    
    /**
     * Background work for the request created in onItemSelected; the result is always null.
     */
    public final Object execute(CallbackContext ctx, TransferListener cancellable) {
        return clearActiveCanvas();
    }
    
    public final void onStart(CallbackContext ctx) {
    }
    
    /**
     * This and the three callbacks below do no handling of their own and pass everything to
     * noopHandler.
     */
    public final void onResponse(TalkException te, CallbackContext ctx) {
        RequestFactory.noopHandler.onResponse(te, ctx);
    }
    
    public final void onEvent(ErrorResult error, CallbackContext ctx) {
        RequestFactory.noopHandler.onEvent(error, ctx);
    }
    
    public final void onError(Exception e, CallbackContext ctx) {
        RequestFactory.noopHandler.onError(e, ctx);
    }
    
    public final void onResult(CancelException cancel, CallbackContext ctx) {
        RequestFactory.noopHandler.onResult(cancel, ctx);
    }
}
