/*
 * Collects one line of text within minimum and maximum lengths. It shows a "typed/maximum" counter
 * and offers the submit soft key only once the trimmed text is long enough. Submitted text is cut
 * to maxLength and then goes to the TextInputListener and the onTextApplied hook. Command 4700
 * comes from the field's submit action and carries the text. Command 4701 comes from the soft key
 * or action command and reads the field itself.
 */
package unnamed;

public class TextEntryScreen extends Form implements IntEventListener, TaskVisitor {
	// Screen params
	private String errorText;
	MultilineLabel titleLabel = null;
	private MultilineLabel counterLabel = null;
	BaseTextField inputField = null;
	private int maxLength;
	private int minLength;
	/**
	 * When false, the submit key is always offered, whatever the length.
	 */
	boolean enforceMinLength = true;
	private String lastText = "";
	private TextInputListener listener = null;
	String label;

	public TextEntryScreen(String title, String text, String label, int minLength, int maxLength, String errorText,
	TextInputListener listener) {
		this(title, text, label, 0, minLength, maxLength, errorText, null, listener);
	}

	public TextEntryScreen(String title, String text, String label, int inputMode, int minLength, int maxLength, String errorText,
	String content, TextInputListener listener) {
		super(title, 6);
		this.errorText = errorText;
		this.maxLength = maxLength;
		this.minLength = minLength;
		this.listener = listener;

		// Initialize BaseTextField
		if (text == null) {
			// Treats a null starting text as empty.
			text = "";
		}
		titleLabel = new MultilineLabel(label);
		ThemeColors.applyStyle(titleLabel, ColorStyles.colorDarkSlate);
		WidgetUtils.setPadding(titleLabel, 0, 5, 12, 0);
		WidgetUtils.setBounds(titleLabel, 0, 0, 0, 0);
		counterLabel = new MultilineLabel();
		inputField = new BaseTextField(text, inputMode, maxLength, this);
		inputField.setPainterSkin(UiImages.getInputBackground());
		inputField.setSubmitCommand(new CallbackContext(4700, this));
		inputField.beginEditing();
		if (content != null && content.length() > 0) {
			inputField.setHintLabel(content);
		}
		inputField.endEditing(true);
		// Set the input constraints
		inputField.setLayoutMode(31);
		WidgetUtils.setPadding(inputField, 0, 0, 12, 12);
		counterLabel.getStyle().setAlignment(3);
		ThemeColors.applyStyle(counterLabel, ColorStyles.colorLightGray);
		WidgetUtils.setPadding(counterLabel, 5, 0, 0, 12);
		WidgetUtils.setBounds(counterLabel, 0, 0, 0, 0);
		// Components are added in this order: counter, then input, then the prompt label.
		setLayout(new BoxLayout(2));
		addComponent(counterLabel);
		addComponent(inputField);
		addComponent(titleLabel);

		if(AppConfig.hasTextEditor) {
			// errorText is used as the action's label here, and the soft key uses it the same way.
			inputField.setActionCommand(this.errorText, new CallbackContext(4701, this));
		}
		// Sets up the soft key and counter for the starting text.
		onNoUpdate();
	}

	public void onRefreshChanged(boolean forward) {
		if (forward) {
			inputField.requestFocus();
		}
	}

	/**
	 * For example, with maxLength 4, "hello" becomes "hell" before the listener sees it. Null
	 * input is dropped without notice.
	 */
	private void applyText(String query) {
		if (query == null) {
			return;
		}
		// Apply maximum length
		if (query.length() > maxLength) {
			query = query.substring(0, maxLength);
		}
		if (listener != null) {
			listener.onInputChanged(this, query);
		}
		onTextApplied(query);
	}

	public void onTextApplied(String query) {}

	public final void onCommand(int commandId) {
		switch (commandId) {
			case 0:
				// Applies the text only while this form is on screen.
				if (DisplayManager.getInstance().getCurrentForm() == this) {
					applyText(CommonUtils.trimIdeographicSpace(inputField.getText()));
				}
				break;
		}
	}

	public final void onNoUpdate() {
		// Enable the command as long as the minimum length is reached
		String query;
		String text = CommonUtils.trimIdeographicSpace(query = inputField.getText());
		if (enforceMinLength && text.length() < minLength) {
			// Disable the menu command
			clearSoftKeyItem(0);
		} else {
			addSoftKeyCommand(errorText, new CallbackContext(4701, this));
		}

		// Update the label
		counterLabel.setText(query.length() + "/" + maxLength);
	}

	/**
	 * lastText starts as "", so events that leave the text unchanged do nothing.
	 */
	public final void handleIntEvent(int startPos, int endPos) {
		if (lastText.equals(inputField.getText())) {
			return;
		}
		lastText = inputField.getText();
		onNoUpdate();
	}

	public void visit(CallbackContext arg) {
		String text;
		switch (arg.getCommandId()) {
			case 4700:
				// This text is applied without the ideographic-space trim that command 4701 uses.
				applyText((String)arg.getData());
				return;
			case 4701:
				if ((text = inputField.getText()) != null) {
					applyText(CommonUtils.trimIdeographicSpace(text));
				}
				break;
		}
	}
}
