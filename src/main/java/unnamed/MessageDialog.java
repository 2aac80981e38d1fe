/*
 * Scrolling dialog that shows a multiline message above a button, and the button opens a localized
 * link in the browser. Its soft-key command targets the dialog itself, so choosing it calls visit.
 * visit hides the dialog and queues the memo change described by the callback's params.
 */
package unnamed;

public final class MessageDialog extends Form implements EventListener,
		TaskVisitor {

	private MultilineLabel messageArea = new MultilineLabel();
	private ImageButton closeButton;
	/**
	 * Expected to hold a mid, a memo, a Boolean and a result callback in params 1 to 4; when it is
	 * null, confirming only closes the dialog.
	 */
	private CallbackContext callback;

	public MessageDialog(String title, String text, String commandText,
			String softKeyText, CallbackContext callback) {
		super(title, 6);
		this.callback = callback;
		addSoftKeyCommand(commandText, new CallbackContext(this));
		getSoftKeyBar().setText(softKeyText);
		WidgetUtils.applyStyle(this.messageArea, new TextStyle(
				false, 8, 0));
		this.messageArea.setText(text);
		setLayout(new BorderLayout());
		addConstrained((Object) "Center", this.messageArea);
		this.closeButton = new ImageButton(LocalizedStrings.getString(375));
		this.closeButton.addListener(this);
		addConstrained((Object) "South", this.closeButton);
		WidgetUtils.setPadding(this.closeButton, 0, 8, 8, 8);
		// The neighbors are linked both ways so key focus can move between the text and the
		// button.
		this.messageArea.setDownNeighbor(this.closeButton);
		this.closeButton.setUpNeighbor(this.messageArea);
		setScrollableY(true);
	}

	/**
	 * Showing the dialog again scrolls the text back to its top.
	 */
	public final void onRefreshChanged(boolean show) {
		if (show) {
			this.messageArea.setScrollY(0);
		}
	}

	public final void visit(CallbackContext ctx) {
		this.hide();
		if (this.callback == null) {
			return;
		}
		String mid = (String) this.callback.getParam1();
		String memo = (String) this.callback.getParam2();
		boolean needOnlyMid = ((Boolean) this.callback.getParam3())
				.booleanValue();
		CallbackContext resultCallback = (CallbackContext) this.callback
				.getParam4();
		ContactTasks.queueMemoChange(mid, memo, needOnlyMid, resultCallback);
	}

	public final void handleEvent(ActionEvent event) {
		CommonUtils.launchBrowser(LocalizedStrings.getString(377));
	}
}
