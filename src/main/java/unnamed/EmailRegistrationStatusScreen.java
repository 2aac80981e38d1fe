/*
 * Shows whether an email identity is registered, as two value rows with an info text between them.
 * onAdd receives a list item and, using that item's type, opens either the register or edit screen
 * or the device manager. onFirstShow starts an async type-0 request that sends through
 * ChatManager. It also subscribes accountListener, a type-1 context, to SettingStore changes so
 * that each change refreshes the labels via onWake; onDeactivate stops the request and removes the
 * listener again. Registration state comes from settings.hasIdentityIdentifier(), and null
 * settings count as unregistered.
 */
package unnamed;

public final class EmailRegistrationStatusScreen extends BaseScreen
        implements LayoutListener, ContextHandler {
    
    private SettingsScreen listContainer;
    private SettingListItem statusLabel;
    private SettingListItem detailLabel;

    /**
     * Null until onFirstShow creates it; onDeactivate checks for that.
     */
    private AsyncRequest pendingRequest;
    /**
     * One instance is kept so that removeListener in onDeactivate gets the same object that
     * onFirstShow added.
     */
    private ErrorContext accountListener;

    public EmailRegistrationStatusScreen() {
        super(StringUtils.getString(57), 6);
        listContainer = null;
        pendingRequest = null;
        accountListener = new ErrorContext(1, this);

        LayoutUtil.setBackgroundColor(this, 15001319);

        listContainer = new SettingsScreen();
        listContainer.setLayoutListener((LayoutListener) this);
        setStyle(new ScreenStyle(2));
        setContent(listContainer);
        NotificationServiceFactory.setupList(listContainer);

        EmailRegistrationStatusScreen owner = this;
        ArrayModel model = new ArrayModel();

        // Status label (registered/unregistered).
        statusLabel = new TitleListItem(owner.listContainer,
                StringUtils.getString(57), "", 0);
        // The 0 passed above is the type that onAdd's case 0 matches to open the register or edit
        // screen.
        statusLabel.setShowsValue(true);
        model.add(statusLabel);

        // Info text.
        String info = new StringBuffer(
                String.valueOf(StringUtils.getString(70)))
                .append("\n")
                .append(StringUtils.getString(71))
                .toString();
        // Two strings joined by a newline, shown as one row with no type or value.
        TitleListItem infoLabel = new TitleListItem(owner.listContainer, info);
        infoLabel.setPaddingBottom(10);
        model.add(infoLabel);

        // Detail label.
        detailLabel = new TitleListItem(owner.listContainer,
                StringUtils.getString(67), "", 1);
        // The 1 passed above is the type that onAdd's case 1 matches to open the device manager.
        detailLabel.setShowsValue(true);
        model.add(detailLabel);

        // Set up list.
        listContainer.setModel(model);
        setScrollable(false);
        listContainer.requestFocus();
    }

    public final String describe() {
        return "EmailRegistrationStatusScreen";
    }

    public final void onFirstShow(boolean isForeground) {
        // This handler and type 0 route the work to handle's sync branch.
        ErrorContext syncRequest = new ErrorContext(0, this);
        pendingRequest = AsyncRequestFactory.getInstance()
                .createRequest(true, syncRequest);
        pendingRequest.start();
        // onWake then fills the labels at once instead of waiting for the first settings change.
        SettingStore.getInstance().getChangeListeners().addListener(accountListener);
        onWake();
    }

    public final void onDeactivate() {
        if (pendingRequest != null) {
            // Stops the request if it is still running, so its handle call does no more work after
            // the screen is gone.
            pendingRequest.stop();
        }
        SettingStore.getInstance().getChangeListeners().removeListener(accountListener);
    }

    private void onWake() {
        // The result may be null; the next line treats that as unregistered.
        Settings settings = SettingStore.getInstance().loadOrDefault(null);
        if (settings == null || !settings.hasIdentityIdentifier()) {
            statusLabel.setValue(StringUtils.getString(83));
            detailLabel.setValue(StringUtils.getString(163));
        } else {
            statusLabel.setValue(StringUtils.getString(82));
            detailLabel.setValue(StringUtils.getString(206));
        }
    }

    // LayoutListener.

    public final void onClear() {}

    public final void onScroll(int offset) {}

    public final void onLayout(BaseListItemModel item, int x, int y, int width) {}

    /**
     * Settings are reloaded on every call, so the choice follows the store's current state.
     */
    public final void onAdd(BaseListItemModel item, int selectedIndex) {
        Settings settings = SettingStore.getInstance().loadOrDefault(null);

        switch (((SettingListItem) item).getType()) {
        case 0: // Register email.
            Logger.log("REGISTER_EMAIL CLICKED");
            // A registered email opens the edit screen; otherwise the screen for setting the
            // credential opens.
            if (settings != null && settings.hasIdentityIdentifier()) {
                ScreenManager.getInstance();
                ScreenManager.showScreen(new EmailRegistrationEditScreen());
            } else {
                ScreenManager.getInstance();
                ScreenManager.showScreen(EmailIdentitySetScreen.create());
            }
            break;
        case 1: // Show device manager.
            Logger.log(new StringBuffer("SHOW_DEVICE_MANAGER CLICKED : ")
                    .append(settings != null ? settings.hasIdentityIdentifier() : false)
                    .toString());
            // While unregistered, only the log line is written and no screen opens.
            if (settings != null && settings.hasIdentityIdentifier()) {
                ScreenManager.getInstance();
                ScreenManager.showScreen(new DeviceManagerScreen());
            }
            break;
        }
    }

    public final void onFinish() {}

    // ContextHandler.

    public final void handle(ErrorContext context) {
        switch (context.getType()) {
        case 0: // Sync request.
            try {
                TalkServiceClient client = ApiClientRegistry.getInstance()
                        .getS3Api();
                // Failures are printed and dropped, so a failed sync leaves the labels as they
                // are.
                ChatManager.getInstance().prepareAndSend(client);
            } catch (ServiceException e) {
                e.printStackTrace();
            } catch (ClientException e) {
                e.printStackTrace();
            } catch (BaseTalkException e) {
                e.printStackTrace();
            }
            break;
        case 1: // Account registration status has changed.
            // Fires for each SettingStore change, re-reading the settings to update both labels.
            onWake();
            break;
        }
    }
}
