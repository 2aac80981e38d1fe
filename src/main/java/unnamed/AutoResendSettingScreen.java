/*
 * Settings screen with one toggle for automatic resending and a caption row below it. The toggle's
 * state comes from a stored user choice (-1 unset, 1 off, any other value on) combined with two
 * global flags. onAdd receives the list's cell callbacks; it writes the choice back, updates the
 * background sync flag, and starts or stops the reserved send queue to match. onFirstShow syncs
 * the toggle when the screen is first shown.
 */
package unnamed;

import jp.quatenex.line.s40.AppSettings;

public final class AutoResendSettingScreen extends BaseScreen implements LayoutListener {

    /**
     * Type id given to the toggle item and matched in onAdd's switch to tell it apart from other
     * cells.
     */
    private static final int TYPE_ENABLE_AUTO_RESEND = 0;

    private SettingsScreen container;
    private SettingListItem resendCheck;

    public AutoResendSettingScreen() {
        super(StringUtils.getString(297), 6);
        resendCheck = null;
        WidgetPainter.setTextColor(this, 0xE4E6E7);
        container = new SettingsScreen();
        container.setLayoutListener(this);
        ArrayModel list = new ArrayModel();
        resendCheck = new SettingListItem(container, 1,
                (StringUtils.getString(297)), true, true, TYPE_ENABLE_AUTO_RESEND);
        list.add(resendCheck);

        TitleListItem titleItem = new TitleListItem(container, StringUtils.getString(298));
        titleItem.setAnchor(10);
        list.add(titleItem);
        container.setModel(list);
        addComponent(new ButtonBarLayout());
        setContentEnabled(false);
        addToRegion("Center", container);
        NotificationServiceFactory.register(container);
        container.refresh();
    }

    public String describe() {
        return "AutoResendSettingScreen";
    }

    public static int getResendSetting() {
        // The qualified name picks the settings instance class in this package rather than the
        // imported class of static flags; -1 is returned when the user has never made a choice.
        return unnamed.AppSettings.getInstance().getAutoResendUserSetEnabled(-1);
    }

    private void refreshResendCheck() {
        if (resendCheck == null) {
            return;
        }
        int resendSent = getResendSetting();
        // Example: a stored 1 gives unchecked; a stored 0 gives checked unless legacy mode is on;
        // a value never stored falls back to the current background sync flag.
        if (resendSent != -1) {
            if (resendSent == 1 || AppSettings.useLegacyMode) {
                resendCheck.setToggled(false);
            } else {
                resendCheck.setToggled(true);
            }
        } else {
            resendCheck.setToggled(AppSettings.useBackgroundSync);
        }
    }

    public void onFirstShow(boolean showing) {
        refreshResendCheck();
    }

    public void onDeactivate() {
    }
    
    public void onClear(){ }

    public void onScroll(int index) { }

    public void onLayout(Cell item, int vpos, int width, int height) { }

    public void onAdd(Cell item, int vpos) {
        if(item instanceof SettingListItem) {
            SettingListItem settingItem = (SettingListItem) item;
            switch (settingItem.getType()) {
                case TYPE_ENABLE_AUTO_RESEND:
                    Logger.log("ENABLE_AUTO_RESEND CLICKED" + " => Before checked : " + settingItem.isToggled() + ", useAutoResendMessage : " + AppSettings.useBackgroundSync + ", autoResendServerSettingOff : " + AppSettings.useLegacyMode);
                    if (settingItem.isToggled()) {
                        // With legacy mode on nothing is saved, so the refresh below resets the
                        // box: for example, a stored 1 keeps it unchecked even after the tap.
                        if (!AppSettings.useLegacyMode) {
                            unnamed.AppSettings.getInstance().setAutoResendUserSetEnabled(0);
                            AppSettings.useBackgroundSync = true;
                        }
                    } else {
                        unnamed.AppSettings.getInstance().setAutoResendUserSetEnabled(1);
                        AppSettings.useBackgroundSync = false;
                    }
                    // Refreshing before acting on the queue makes the box show the persisted
                    // result rather than the raw tap.
                    refreshResendCheck();
                    if (AppSettings.useBackgroundSync) {
                        ReservedSendQueue.getInstance().refreshSenderState();
                    } else {
                        ReservedSendQueue.getInstance().stopByUser();
                    }
                    Logger.log("ENABLE_AUTO_RESEND CLICKED" + " => After checked : " + settingItem.isToggled() + ", useAutoResendMessage : " + AppSettings.useBackgroundSync + ", autoResendServerSettingOff : " + AppSettings.useLegacyMode);
                    break;
            }
        }
    }

    public void onFinish() { }

}
