/*
 * Searches for a user by id and shows the outcome. The search button or the field's submit command
 * (4500) leads to onNoUpdate, which submits command 0. execute looks the contact up, saves it and
 * returns it. onStart then lays out the id and name plus one ending: a message for the user's own
 * id, a message for a friend, or the cancel button. A VALUE_5 error shows the not-found label
 * instead, and clearActiveCanvas resets the target fields and removes the result widgets before
 * each new display.
 */
package unnamed;

public final class SearchFriendByIdScreen extends Form implements ResponseHandler, EventListener, TaskVisitor, IntEventListener {

    /**
     * inputHeight and buttonWidth size the search row built in the constructor.
     */
    private int inputHeight = 35;
    private int buttonWidth = 40;
    private BaseTextField searchField;
    private Button searchButton;
    private LabelButton idResultLabel;
    private MultilineLabel nameLabel;
    private MultilineLabel addButton;
    private MultilineLabel notFoundLabel;
    private ImageButton cancelButton;
    /**
     * targetId, targetName and isFriend describe the last contact shown: onStart sets them,
     * clearActiveCanvas empties them and the cancel button reads them.
     */
    private String targetId = "";
    private String targetName = "";
    private boolean isFriend = false;

    public SearchFriendByIdScreen() {
        super(LocalizedStrings.getString(5), 6);

        WidgetUtils.setBackground(this, 16053752);
        this.searchField = new BaseTextField("", 0, 20, this);
        this.searchField.setPainterSkin(UiImages.getInputBackground());
        // handleIntEvent fires this context with the field text, and visit(4500) then starts the
        // search.
        this.searchField.setSubmitCommand(new CallbackContext(4500, this));
        this.searchField.requestFocus();
        this.searchField.setHintLabel(LocalizedStrings.getString(182));
        this.searchField.setPainterSkin(new ThreeSliceBackground("/img/img_input04_normal.png", "/img/img_input04_select.png", "", "", 8, 1, 35));
        WidgetUtils.setTextColor(this.searchField, 0, 6);
        this.searchButton = new Button("/img/bt_search.png", "/img/bt_search_select.png", "/img/bt_search_pressed.png", "");
        this.searchButton.setFiresOnRelease(true);
        this.searchButton.setFocusable(true);
        this.searchButton.addListener(this);

        this.idResultLabel = new LabelButton("");
        this.idResultLabel.setFocusable(false);
        this.idResultLabel.markHidden(false);

        this.nameLabel = new MultilineLabel("");
        this.nameLabel.getStyle().setAlignment(4);
        this.nameLabel.setWrap(false);
        ThemeColors.applyStyle(this.nameLabel, new TextStyle(true, 0, 1118481));
        this.addButton = new MultilineLabel("");
        this.addButton.getStyle().setAlignment(4);
        this.addButton.setWrap(true);
        this.addButton.setCentered(true);
        ThemeColors.applyStyle(this.addButton, new TextStyle(false, 0, 1118481));
        this.notFoundLabel = new MultilineLabel(LocalizedStrings.getString(138));
        this.notFoundLabel.getStyle().setAlignment(4);
        ThemeColors.applyStyle(this.notFoundLabel, new TextStyle(false, 0, 8490402));
        this.cancelButton = new ImageButton(LocalizedStrings.getString(4));
        this.cancelButton.addListener(this);

        int screenWidth = DisplayManager.getInstance().getWidth();
        WidgetUtils.setPadding(this.searchField, 0, 0, 0, 0);
        WidgetUtils.setPadding(this.searchButton, 0, 0, 0, 0);

        // Keeps 20 px beside the field and button; on a 240 px screen the field is 180 wide.
        int fieldWidth = screenWidth - this.buttonWidth - 20;
        // Centres field plus button: (240 - (180 + 40)) / 2 = 10, which is half of the 20 px spare
        // at any width.
        int fieldX = (screenWidth - (fieldWidth + this.buttonWidth)) / 2;

        this.searchField.setX(fieldX);
        this.searchField.setY(0);
        this.searchField.setWidth(fieldWidth);
        this.searchField.setHeight(this.inputHeight);

        ComponentPlacer placer = new ComponentPlacer(this);
        placer.placeAt(this.searchField, fieldX, 10, fieldWidth, this.inputHeight);
        // The button takes the field's x plus width, so it sits flush to the field's right, for
        // example at x 190 on a 240 px screen.
        placer.placeAt(this.searchButton, this.searchField.getX() + this.searchField.getWidth(), this.searchField.getY(), this.buttonWidth, this.inputHeight);
        WidgetUtils.setTextColor(this.searchButton, 2, 0);

        // Centred by its preferred width at this point, while its text is still empty.
        int labelX = (screenWidth - this.idResultLabel.getPreferredWidth()) / 2;
        // Touch screens get larger gaps: 15, 10 and 10 px instead of 5, 5 and 3.
        int gap = AppConfig.touchScreen ? 15 : 5;

        placer.placeBelow(this.idResultLabel, labelX, gap, this.idResultLabel.getPreferredWidth(), this.idResultLabel.getPreferredHeight());
        gap = AppConfig.touchScreen ? 10 : 5;

        placer.placeBelow(this.nameLabel, 0, gap, screenWidth, this.nameLabel.getStyle().getFont().length() + 3);
        gap = AppConfig.touchScreen ? 10 : 3;

        // The cancel button is inset 35 px from each edge, so its width is screenWidth - 70.
        placer.placeBelow(this.cancelButton, 35, gap, screenWidth - 70, 34);
        // The add label is placed at the cancel button's y, so both share one slot; onStart adds
        // only one of them.
        placer.placeAt(this.addButton, 0, this.cancelButton.getY(), screenWidth, this.addButton.getStyle().getFont().length() * 3);
        // The not-found label sits 70 px below the bottom of the search button.
        placer.placeAt(this.notFoundLabel, 0, this.searchButton.getY() + this.searchButton.getHeight() + 70, screenWidth, this.notFoundLabel.getStyle().getFont().length());
        // clearActiveCanvas takes the result widgets off the form; each result adds back only the
        // ones it needs.
        clearActiveCanvas();
        setScrollableY(true);
    }

    public final String getName() {
        return "SearchFriendByIdScreen";
    }

    public final Object execute(CallbackContext context, TransferListener listener) {
        switch (context.getCommandId()) {
            case 0:
                String userId = (String) context.getParam1();

                TalkServiceClient client = SharedManager.ensureInitialized().getClient();
                client.sendFindContactByUserid(userId);
                Contact2 contact = client.receiveFindContactByUserid();
                // The found contact is saved locally before it is returned as the request's data,
                // which onStart reads.
                ContactDao.drainPending().saveContact(contact, 1);
                return contact;
        }
        return null;
    }

    public final void onStart(CallbackContext context) {
        switch (context.getCommandId()) {
            case 0:
                Contact2 contact = (Contact2) context.getData();
                // Clears the previous result first, so widgets from an earlier search or a
                // not-found label do not stay.
                clearActiveCanvas();
                this.idResultLabel.setProfileKey(contact.getMid());
                this.nameLabel.setText(contact.getDisplayName());
                addComponent(this.idResultLabel);
                addComponent(this.nameLabel);
                // The user's own id gets message 139, a friend gets message 137, and anyone else
                // gets the cancel button.
                if (AuthManager.getInstance().getUserId().equals(contact.getMid())) {
                    this.addButton.setText(LocalizedStrings.getString(139));
                    addComponent(this.addButton);
                } else {
                    ContactDao.drainPending();

                    if (ContactDao.isFriend(contact.getMid())) {
                        addButton.setText(LocalizedStrings.getString(137));
                        addComponent(addButton);
                    } else
                        addComponent(cancelButton);
                }
                this.targetId = contact.getMid();
                this.targetName = contact.getDisplayName();
                // isFriend stores ContactTasks.isBlocked(contact), which selects the task the
                // cancel button queues.
                this.isFriend = ContactTasks.isBlocked(contact);
                requestLayout();
        }
    }

    public final void onEvent(ErrorResult error, CallbackContext context) {
        switch (context.getCommandId()) {
            case 0:
                Dialog.showWithoutCancel(error.toString());
                break;
            default:
                RequestFactory.noopHandler.onEvent(error, context);
        }
    }

    public final void onResponse(TalkException error, CallbackContext context) {
        switch (context.getCommandId()) {
            case 0:
                // VALUE_5 replaces any earlier result with the not-found label; other errors go to
                // showError with VALUE_4 and message 140.
                if ((error != null) && (error.getCode() == ResultCode.VALUE_5)) {
                    clearActiveCanvas();
                    addComponent(this.notFoundLabel);
                    requestLayout();
                } else {
                    CommonUtils.showError(error, ResultCode.VALUE_4, 140);
                }
                break;
            default:
                RequestFactory.noopHandler.onResponse(error, context);
        }
    }

    public final void onError(Exception exception, CallbackContext context) {
        RequestFactory.noopHandler.onError(exception, context);
    }

    public final void onResult(CancelException cancel, CallbackContext context) {
        RequestFactory.noopHandler.onResult(cancel, context);
    }

    private void onNoUpdate() {
        String userId;
        // The trimmed text must not be empty; otherwise message 256 shows and no request is sent.
        if (CommonUtils.isEmpty(userId = CommonUtils.trimIdeographicSpace(this.searchField.getText()))) {
            Dialog.showWithoutCancel(LocalizedStrings.getString(256));
            return;
        }
        CallbackContext request;
        (request = new CallbackContext(0)).setParam1(userId);
        RequestFactory.createDefaultRequest(request, this);
    }

    private void clearActiveCanvas() {
        this.targetId = "";
        this.targetName = "";
        this.isFriend = false;
        removeComponent(this.addButton);
        removeComponent(this.notFoundLabel);
        removeComponent(this.idResultLabel);
        removeComponent(this.nameLabel);
        removeComponent(this.cancelButton);
    }

    public final void handleEvent(ActionEvent event) {
        if (event.getSource() == this.searchButton) {
            onNoUpdate();
        } else if (event.getSource() == this.cancelButton) {
            // Both branches pass context 4501, and visit(4501) hides the screen.
            if (this.isFriend)
                ContactTasks.queueNameChange(this.targetId, this.targetName, true, new CallbackContext(4501, this));
            else
                ContactTasks.queueMemoChange(this.targetId, this.targetName, true, new CallbackContext(4501, this));
        }
    }

    /**
     * The text box's OK hands the field its text (the field's text notice): the field's submit
     * command (4500) runs with it.
     */
    public final void handleIntEvent(int code, int data) {
        this.searchField.submitCommand.setDataAndFire(this.searchField.getText());
    }

    public final void visit(CallbackContext context) {
        switch (context.getCommandId()) {
            case 4500:
                // Same path as the search button.
                onNoUpdate();
                return;
            case 4501:
                hide();
                break;
        }
    }
}
