/*
 * First-run form that takes a display name and an optional picture, saves them in a background
 * request and marks the initial profile as set. The picture button opens the picker, and its
 * result arrives in visit and is kept in pendingSend. Submit trims the name and hands it to
 * RequestFactory, which runs execute to update the profile and upload a ready picture. onStart
 * then hides the form and starts the services, while the error callbacks show a dialog. Each int
 * event from the text field re-checks the submit button and the length counter.
 */
package unnamed;

import java.io.IOException;

import jp.quatenex.line.s40.LineApplication;

public final class InitialProfileSettingScreen extends Form
		implements ResponseHandler, EventListener, IntEventListener, TaskVisitor {

	private LabelButton pictureButton;

	private ImageButton submitButton;

	private BaseTextField nameInput;

	private MultilineLabel hintLabel;

	private MultilineLabel lengthLabel;

	/**
	 * Picture from the picker. It is held until execute uploads it, onHide releases it or a later
	 * pick replaces and releases it, and is reset to null after upload or hide.
	 */
	private ImageContext pendingSend = null;

	public final String getName() {
		return "InitialProfileSettingScreen";
	}

	public InitialProfileSettingScreen() {
		super(LocalizedStrings.getString(102),
				AppConfig.touchScreen ? 1 : 2);
		WidgetUtils.setBackground(this, 15921909);
		this.pictureButton = new LabelButton(false, "");
		this.pictureButton.addListener(this);
		this.nameInput = new BaseTextField(jp.quatenex.line.s40.AppSettings.lastError, 0, 20, this);
		this.nameInput.setPainterSkin(UiImages.getInputBackground());
		this.nameInput.clearText();
		this.nameInput.setHintLabel(LocalizedStrings.getString(179));
		this.lengthLabel = new MultilineLabel("");
		ThemeColors.applyStyle(this.lengthLabel, ColorStyles.colorGreenGray);
		this.hintLabel = new MultilineLabel(LocalizedStrings.getString(108));
		if (AppConfig.touchScreen)
			ThemeColors.applyStyle(this.hintLabel, new TextStyle(false, 0, 9015195));
		else
			ThemeColors.applyStyle(this.hintLabel, new TextStyle(false, 8, 9015195));
		this.submitButton = new ImageButton(LocalizedStrings.getString(157));
		this.submitButton.addListener(this);
		setLayout(new ScaleLayout());
		addComponent(this.pictureButton);
		addComponent(this.lengthLabel);
		addComponent(this.nameInput);
		addComponent(new Divider(0, 75, DisplayInfo.screenWidth));
		addComponent(this.hintLabel);
		addComponent(this.submitButton);

		WidgetUtils.setPadding(this.nameInput, 0, 0, 0, 0);
		WidgetUtils.setPadding(this.submitButton, 0, 0, 0, 0);
		this.pictureButton.setX(0);
		this.pictureButton.setY(0);
		this.pictureButton.setWidth(LabelButton.DEFAULT_SIZE);
		this.pictureButton.setHeight(LabelButton.DEFAULT_SIZE);
		this.lengthLabel.getStyle().setAlignment(3);
		// Right edge of a 60 pixel box set 5 pixels in from the screen edge, so on a 240 pixel
		// screen x = 175.
		this.lengthLabel.setX(DisplayInfo.screenWidth - 5 - 60);
		this.lengthLabel.setY(10);
		this.lengthLabel.setWidth(60);
		this.lengthLabel.setHeight(20);
		// The picture button is square, so its height is its width; the field starts 5 pixels to
		// its right.
		this.nameInput.setX(this.pictureButton.getHeight() + 5);
		this.nameInput.setY(35);
		this.nameInput.setWidth(DisplayInfo.screenWidth
				- LabelButton.DEFAULT_SIZE - 10);
		this.nameInput.setHeight(31);
		this.nameInput.setMaxLength(31);
		this.hintLabel.setX(5);
		this.hintLabel.setY(84);
		this.hintLabel.setWidth(DisplayInfo.screenWidth - 10);
		// Height comes from the preferred size so wrapped hint text fits, and submit is placed 5
		// pixels below it.
		this.hintLabel.setHeight(this.hintLabel.computePreferredSize(false)
				.getHeight());
		// Centres the 230 pixel button: a 240 pixel screen gives x = 5, and a screen narrower than
		// 230 gives a negative x.
		int i = (DisplayInfo.screenWidth - 230) / 2;
		this.submitButton.setX(i);
		this.submitButton.setY(this.hintLabel.getY() + this.hintLabel.getHeight() + 5);
		this.submitButton.setWidth(230);
		this.submitButton.setHeight(38);
		setScrollable(false);
		this.pictureButton.invalidate();
		// Sets the starting button state and the counter, which reads "0/20" after clearText.
		onNoUpdate();
		clearActiveCanvas();
		// Focus moves from the picture button or the name field to submit in both directions, and
		// from submit back to the field.
		this.pictureButton.setLeftNeighbor(this.submitButton);
		this.pictureButton.setRightNeighbor(this.submitButton);
		this.nameInput.setLeftNeighbor(this.submitButton);
		this.nameInput.setRightNeighbor(this.submitButton);
		this.submitButton.setLeftNeighbor(this.nameInput);
		this.submitButton.setRightNeighbor(this.nameInput);
	}

	public final void onRefreshChanged(boolean visible) {
		requestLayout();
	}

	/**
	 * The field was built with this form as its listener, so each event keeps the button and the
	 * counter in step with the text.
	 */
	public final void handleIntEvent(int i, int j) {
		onNoUpdate();
		clearActiveCanvas();
	}

	public final void onHide() {
		if (pendingSend != null) {
			pendingSend.release();
			pendingSend = null;
		}
	}

	// Submit is only enabled while a name has been entered
	private void onNoUpdate() {
		this.submitButton.setEnabled(this.nameInput.getText().length() > 0);
	}

	// Shows the current name length against the 20 character limit
	private void clearActiveCanvas() {
		String text = this.nameInput.getText();
		this.lengthLabel.setText(new StringBuffer().append(text.length())
				.append("/20").toString());
	}

	/**
	 * Receives the trimmed name as param1. The profile update runs before the upload, so a failing
	 * upload throws after the name is already saved.
	 */
	public final Object execute(CallbackContext context,
			TransferListener listener)
			throws IOException {
		String name = (String) context.getParam1();
		Profile profile = SharedManager.ensureInitialized().getClient().getProfile();
		profile.setDisplayName(name);
		SharedManager.ensureInitialized().getClient().updateProfile(0, profile);
		// Uploads only a picture that isReady, the same check visit uses to show it on the title
		// bar.
		if ((pendingSend != null) && (pendingSend.isReady())) {
			try {
				SharedService.getInstance().uploadPersonImage(AuthManager.getInstance().getUserId(),
						pendingSend.getPath(), listener);
			} catch (NullPointerException e) {
				// Rethrown so the failure leaves as the IOException that execute declares.
				throw new IOException(e.getMessage());
			}
			// Released after upload, so a second submit sends only the name.
			pendingSend.release();
			pendingSend = null;
		}

		return null;
	}

	public final void onStart(CallbackContext context) {
		hide();
		AppSettings.getInstance().setInitialProfileSet(true);
		LineApplication.getInstance().startServices();
	}

	/**
	 * Builds the message as the localized prefix + " : " + the exception message; a null message
	 * leaves only the prefix.
	 */
	static void showError(Exception exception) {
		String message = LocalizedStrings.getString(31);
		if (exception.getMessage() != null)
			message = new StringBuffer().append(message).append(" : ")
					.append(exception.getMessage()).toString();
		Dialog.showWithoutCancel(message);
	}

	public final void onError(Exception exception, CallbackContext context) {
		showError(exception);
	}

	public final void onEvent(ErrorResult error, CallbackContext context) {
		showError(error);
	}

	public final void onResponse(TalkException exception, CallbackContext context) {
		CommonUtils.handleError(AuthManager.getInstance().getUserId(), exception,
				null);
	}

	public final void onResult(CancelException exception,
			CallbackContext context) {
	}

	public final void visit(CallbackContext context) {
		Object data = context.getData();
		if (data == null)
			return;
		// A re-delivered object is not released, so the picture still held is never freed while in
		// use.
		if ((pendingSend != null) && (pendingSend != data))
			pendingSend.release();
		pendingSend = ((ImageContext) data);
		// A ready picture is shown on the button; otherwise any non-empty status message is shown
		// in a dialog.
		if (this.pendingSend.isReady())
			this.pictureButton.setScroller(this.pendingSend.getImage());
		else if (!CommonUtils.isEmpty(this.pendingSend.getStatusMsg())) {
			Dialog.showWithoutCancel(this.pendingSend.getStatusMsg());
		}
	}

	public final void handleEvent(ActionEvent event) {
		if (event.getSource() == this.pictureButton) {
			PictureChooser.showPicker(new CallbackContext(0, this));
			return;
		}

		if (event.getSource() == this.submitButton) {
			String input = this.nameInput.getText();
			String name = CommonUtils.trimIdeographicSpace(input);
			// A name of only spaces trims to empty: a notice is shown and the field is cleared
			// instead of sending.
			if (name.length() == 0) {
				Dialog.showNotice(LocalizedStrings.getString(248));
				this.nameInput.clearText();
				this.nameInput.invalidate();
				return;
			}
			CallbackContext context = new CallbackContext();
			context.setParam1(name);
			RequestFactory.createDefaultRequest(context, this);
		}
	}
}
