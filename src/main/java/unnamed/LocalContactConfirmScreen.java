/*
 * Asks the user to confirm with a localized message, a "more" item and yes and no image buttons,
 * all added to a box layout. Both buttons report to handleEvent, which hides the form and then
 * fires the callback passed to the constructor for that button. The more item opens a
 * ConfirmMessageScreen when it is hidden.
 */
package unnamed;

public final class LocalContactConfirmScreen extends Form implements EventListener {
	private ImageButton yesButton;
	private ImageButton noButton;
	private CallbackContext yesAction;
	private CallbackContext noAction;

	public LocalContactConfirmScreen(String title,CallbackContext yesAction,CallbackContext noAction)
	{
		super(title,(titleGap|6));
		this.yesAction = yesAction;
		this.noAction = noAction;
		setLayout(new BoxLayout(2));
		// messages
		MultilineLabel messages;
		ThemeColors.applyStyle(messages = new MultilineLabel(LocalizedStrings.getString(111)), ColorStyles.colorBlueSmall);
		WidgetUtils.setBounds(messages, 0, 0, 0, 0);
		WidgetUtils.setPadding(messages, 5,0, 5, 5);
		MoreIconItem moreDescIcon;
		WidgetUtils.applyStyles(moreDescIcon = new MoreIconItem(this), new TextStyle(true, true, 0, 5595263), new TextStyle(true, true, 0, 4231145));
		WidgetUtils.setPadding(moreDescIcon, 0,0,5,5);

		yesButton = new ImageButton(LocalizedStrings.getString(112));
		yesButton.addListener((EventListener) this);
		WidgetUtils.setPadding(yesButton, 10,0,5,5);

		noButton = new ImageButton(LocalizedStrings.getString(113));
		noButton.addListener((EventListener) this);
		WidgetUtils.setPadding(noButton, 10,0,5,5);
		
		yesButton.requestFocus();

		addComponent(messages);
		addComponent(moreDescIcon);
		addComponent(yesButton);
		addComponent(this.noButton);
	}

	/**
	 * Returns a fixed screen name, whatever title was passed in.
	 */
	public String getName() {
		return "UsingLocalContactConfirmScreen";
	}

	public void handleEvent(final ActionEvent event)
	{
		if( event.getSource() == yesButton )
		{
			// The form is hidden before the callback fires, so each callback runs with this screen
			// already dismissed.
			this.hide();
			yesAction.fire();
		}
		else if( event.getSource() == this.noButton )
		{
			this.hide();
			noAction.fire();
		}
	}
}
