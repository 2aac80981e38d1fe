/*
 * Shows an about-style list: the app version plus four selectable entries that start an update
 * check or open web pages. onItemSelected switches on each item's type. Type 1 stores a blocking
 * screen in updateTask and submits a callback context that carries this screen and, as its first
 * parameter, that blocking screen. visit runs the update check with this screen as its listener.
 * Its outcome arrives at onUpdateAvailable or onNoUpdate, which both hide updateTask first.
 */
package unnamed;

import java.io.IOException;

import jp.quatenex.line.s40.AppEnvironment;
import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.LineApplication;

public final class AboutScreen extends Form implements UpdateListener, CellListener, TaskVisitor {

	private SettingsPanel optionList;
	private SettingListItem versionItem;

	/**
	 * Set only when the type 1 entry is selected; onUpdateAvailable and onNoUpdate dereference it,
	 * so they depend on that selection having run first.
	 */
	private UIBlockingScreen updateTask;



	public AboutScreen() {
		super(LocalizedStrings.getString(97), 6);
        optionList = null;
        versionItem = null;
        updateTask = null;

        optionList = new SettingsPanel();
		
		setLayout(new BorderLayout());
		addConstrained("Center", optionList);

        ItemList optionListModel = new ItemList();

        // The last constructor argument is the item type that onItemSelected switches on; the
        // version row uses type 0, which the switch ignores.
        versionItem = new SettingListItem(optionList, 1, LocalizedStrings.getString(98), true, 0);
		String appVersion = LineApplication.getInstance().getAppVersion();
		versionItem.setValue(appVersion);
        optionListModel.addCell(versionItem);

        optionListModel.addCell(new SettingListItem(optionList, 1, LocalizedStrings.getString(216), true, 1));

        SettingListItem optionItem2 = new SettingListItem(optionList, 1, LocalizedStrings.getString(185), true, 2);
        optionItem2.markLocked(true);
        optionListModel.addCell(optionItem2);

        SettingListItem optionItem1 = new SettingListItem(optionList, 1, LocalizedStrings.getString(186), true, 3);
        optionItem1.markLocked(true);
        optionListModel.addCell(optionItem1);

        SettingListItem optionItem0 = new SettingListItem(optionList, 1, LocalizedStrings.getString(340), true, 4);
        optionItem0.markLocked(true);
        optionListModel.addCell(optionItem0);

		optionList.setModel(optionListModel);
		CommonUtils.singletonVector(optionList);
		
		WidgetUtils.setBackground(this, 15001319);
		optionList.requestFocus();
		optionList.setSelectionListener(this);
		clearSoftKeyItem(0);
	}

	public final String getName() {
		return "AboutScreen";
	}

	public final void handleCommand(CallbackContext context) {
		// Context data is cast to String, so data of any other type throws ClassCastException
		// here.
		String uri = (String) context.getData();
		CommonUtils.launchBrowser(uri);
	}

	public final void onMessageClicked() {
	}

	public final void onItemLongPressed(int selectionIndex) {
	}

	public final void cellSelected(Cell target, int absX, int absY, int relX) {
	}

	public final void onItemSelected(Cell target, int cellIndex) {
		// getCell may yield null for an index outside the model, in which case selection is
		// ignored.
		SettingListItem item = (SettingListItem) optionList.getModel().getCell(cellIndex);
		if(item == null) return;
		
		switch (item.getItemType()) {
		case 1:
			// The blocking screen is stored in the field and also passed as the callback's first
			// parameter, so visit and the listener methods reach the same instance.
			updateTask = UIBlockingScreen.createWithTag(LocalizedStrings.getString(26), (CallbackContext) null);
            CallbackContext callback = new CallbackContext(this);
			callback.setParam1(updateTask);
			CrashLogListener.getInstance().submit("LineApplication::checkAppUpdate", callback);
			break;
		case 2:
			CommonUtils.launchTermsUrl("line_terms");
			break;
		case 3:
			CommonUtils.launchTermsUrl("line_rules");
			break;
		case 4:
			String openSourceTermsUrl = AppEnvironment.openSourceTermsUrl;
            // The "$1" placeholder in the configured URL is replaced with the current locale tag
            // before the browser opens it.
            openSourceTermsUrl = CommonUtils.replaceAll(openSourceTermsUrl, "$1", LocaleImages.getLocaleTag());
            CommonUtils.launchBrowser(openSourceTermsUrl);
			break;
		case 0:
		default:
		}
	}

	public final void notifyChanged() {
	}

	public final void onUpdateAvailable(String version, String uri, boolean force) {
		updateTask.hide();
		
		// When the workaround flag is set, a fixed message is shown instead of offering the update
		// URI.
		if (AppSettings.workaroundUpdateCheck){
			Dialog.showWithoutCancel(LocalizedStrings.getString(255));
			return;
		}else{
            String updType = LocalizedStrings.getString(229);
            // The URI is posted as command 0 only when the user picks the confirming choice;
            // cancelling does nothing more.
            if (Dialog.showChoice(LocalizedStrings.getString(217), updType, AppConfig.cancelLabel))
                postCommand(0, uri);
            return;
        }

	}

	public final void onNoUpdate() {
		updateTask.hide();
		Dialog.showWithoutCancel(LocalizedStrings.getString(218));
	}

	/**
	 * On a failed check the dialog is hidden and an error message is shown. On success, dismissal is
	 * left to the listener callbacks above.
	 */
	public final void visit(CallbackContext context) {
		// Expects the first parameter to be the blocking screen, as onItemSelected builds the
		// context.
		UIBlockingScreen task = (UIBlockingScreen) context.getParam1();

		try {
			String appVersion = LineApplication.getInstance().getAppVersion();
			// Passes this screen as the listener, so the result arrives at onUpdateAvailable or
			// onNoUpdate; only an exception from this call reaches the catch below.
			UpdateChecker.getInstance().checkForUpdate(true, appVersion, this);
		} catch (Exception e) {
			e.printStackTrace();

            task.hide();
			Dialog.showWithoutCancel(LocalizedStrings.getString(31));
		}
	}
}
