/*
 * A settings screen for the account's email identity. Its list holds a locked email row, an
 * explanatory text, a credential item and an unregister item; item type 0 or 1 opens an editing
 * screen and type 2 asks to unregister. While visible it listens for settings writes through
 * taskContext, and visit refreshes the email shown from SettingsDao. The set and unregister
 * commands run on the server in execute, then refetch settings; onStart and most error paths close
 * the screen.
 */
package unnamed;

public final class EmailRegistrationEditScreen extends Form implements ResponseHandler, CellListener, 
       TaskVisitor, TextInputListener {
    private SettingsPanel        form            = null;

    private SettingListItem             emailText;
    private SettingListItem             checkbox;

    /**
     * Created with this screen as its visitor; onRefreshChanged adds it to the settings writer's
     * listeners and onHide removes it.
     */
    private CallbackContext             taskContext      = new CallbackContext(REQ_ID_CHECK_EMAIL_TASK, this);

    private static final int            STR_CONFIRM_UNREGISTER    = 54;
    private static final int            STR_UNREGISTER            = 55;
    private static final int            STR_TITLE                 = 56;

    private static final int            STR_EMAIL_ADDRESS         = 57;
    private static final int            STR_EMAIL_SET_MESSAGE     = 60;

    private static final int            STR_EMAIL_TAKEN_MESSAGE   = 61; // WARNING: This message contains two arguments.

    private static final int            STR_ENTER_EMAIL_PROMPT    = 69;

    private static final int            STR_EMAIL_NOTE            = 70;

    private static final int            STR_CREDENTIAL_ITEM       = 144;

    /**
     * Command id for clearing the identity credential.
     */
    private static final int REQ_ID_UNREGISTER_EMAIL_COMMAND = 1;

    /**
     * Command id for setting the credential; the same value as REQ_ID_CHECK_EMAIL_TASK.
     */
    private static final int REQ_ID_SET_EMAIL_COMMAND = 0;

    /**
     * Id of taskContext; visit does not check it.
     */
    private static final int REQ_ID_CHECK_EMAIL_TASK = 0;
    
    public EmailRegistrationEditScreen() {
        super(LocalizedStrings.getString(STR_TITLE), 6);

        WidgetUtils.setBackground(this, 0xe4e6e7);
        
        form = new SettingsPanel();
        form.setSelectionListener(this);
        
        // layout
        this.setLayout(new BoxLayout(2));
        this.addComponent(form);
        
        CommonUtils.drawDialog(form);
        
        // create model for the form
        ItemList listModel = new ItemList();
        
        // email text field
        emailText = new InputListItem(form, LocalizedStrings.getString(STR_EMAIL_ADDRESS), "",
                0);
        // The email row is display only, and onNoUpdate supplies its value.
        emailText.markLocked(true);
        listModel.appendCell(emailText);
        
        String warning = new StringBuffer(String.valueOf(LocalizedStrings.getString(STR_ENTER_EMAIL_PROMPT)))
        .append("\n").append(LocalizedStrings.getString(STR_EMAIL_NOTE))
        .toString();      
  
        InputListItem txt = new InputListItem(form, warning);
        // Plain text joining prompt 69 and note 70 on separate lines.
        txt.setSubType(10);
        listModel.appendCell(txt);
       
        checkbox = new SettingListItem(form, 1,
                LocalizedStrings.getString(STR_CREDENTIAL_ITEM),
                true, 1);
        listModel.appendCell(checkbox);
     
        LabelListItem unregister = new LabelListItem(form, LocalizedStrings.getString(STR_UNREGISTER),
                2);
        // cellSelected treats item type 2 as the unregister action.
        unregister.setIconType(10);
        unregister.setSubType(10);
        listModel.appendCell(unregister);
        // assign the model to the form
        form.setModel(listModel);
        
        setScrollableY(false);
        // Forces a layout pass after the model has been assigned.
        form.invalidateLayout(true);
    }
    
    public final String getName() { return "EmailRegistrationEditScreen"; }
    
    /**
     * 访问进入
     */
    public final void onRefreshChanged(boolean visible) {
        // The listener is added on every call, whatever the visible flag; onHide is where it is
        // removed.
        SettingsDao.drainPending().getWriter().addListener(taskContext);
        onNoUpdate();
    }

    public final void onHide() {
        SettingsDao.drainPending().getWriter().removeListener(taskContext);
    }

    private void onNoUpdate() {
        Settings settings;
        // The stored identifier is shown only when settings exist and have an identity provider;
        // otherwise the row is blanked.
        if ((settings = SettingsDao.drainPending().loadOrDefault(null)) != null
                && settings.hasIdentityProvider()) {
            emailText.setValue(settings.getIdentityIdentifier());
            return;
        }
        emailText.setValue("");
    }
    
    public final Object execute(CallbackContext context, TransferListener canceler) {
        switch (context.getCommandId()) {
        case REQ_ID_SET_EMAIL_COMMAND: {
            String email = (String) context.getParam1();
            String locale = (String) context.getParam2();
            TalkServiceClient client = SharedManager.ensureInitialized().getClient();
            // param2 reaches the server as the locale argument; settings are refetched after the
            // call so the stored identity stays current.
            client.setIdentityCredential(IdentityProvider.ONE, email, locale);
            SyncController.getInstance().fetchSettings();
            break;
        }
        case REQ_ID_UNREGISTER_EMAIL_COMMAND: {
            TalkServiceClient client = SharedManager.ensureInitialized().getClient();
            // Send and receive form one exchange and must stay in this order, followed by a
            // settings refetch.
            client.sendClearIdentityCredential();
            client.receiveClearIdentityCredential();
            SyncController.getInstance().fetchSettings();
            break;
        }
        }
        return null;
    }

    public final void onStart(CallbackContext context) {
        switch (context.getCommandId()) {
        case REQ_ID_SET_EMAIL_COMMAND: {
            // Only the set command shows message 60 before falling into the hide below.
            Dialog.showWithoutCancel(LocalizedStrings.getString(STR_EMAIL_SET_MESSAGE));

            // Intended fall-through.
        }
        case REQ_ID_UNREGISTER_EMAIL_COMMAND: {
            hide();
            break;
        }
        }
    }

    public final void onResponse(TalkException theError, CallbackContext context) {
        switch (context.getCommandId()) {
        case REQ_ID_SET_EMAIL_COMMAND: {
        	// Message 61 takes two arguments, filled here with "6" and "20".
        	String msg = LocalizedStrings.getFormattedString(STR_EMAIL_TAKEN_MESSAGE, 
                    new Object[] {"6", "20" });
        	NullSafeMap errors = new NullSafeMap();
        	// Only ResultCode.VALUE_18 gets this custom text; the screen is hidden after any error
        	// on this command.
        	errors.put(ResultCode.VALUE_18, msg);
        	//提示
        	CommonUtils.showError(theError, errors );
          
            hide();
            break;
        }
        default: {
            RequestFactory.noopHandler.onResponse(theError, context);
        }
        }
    }

	public final void onEvent(ErrorResult serverError, CallbackContext context) {
		switch (context.getCommandId()) {
        case REQ_ID_SET_EMAIL_COMMAND: {
        	// Shows the server error's text and closes the screen.
        	Dialog.showWithoutCancel( serverError.toString() );
            hide();
            break;
        }
        default: {
            RequestFactory.noopHandler.onEvent(serverError, context);
        }
        }
	}

    public final void onError(Exception e, CallbackContext context) {
        RequestFactory.noopHandler.onError(e, context);
    }

    public final void onResult(CancelException ce, CallbackContext context) {
        RequestFactory.noopHandler.onResult(ce, context);
    }

    public final void onInputChanged(TextEntryScreen screen, String string) {
        Settings settings;
            // The entry screen is hidden first, even when no request follows.
            screen.hide();
            // A request is sent only if an identity already exists; param1 is the stored
            // identifier and param2 the typed text, read by execute as the locale.
            if ((settings = SettingsDao.drainPending().loadOrDefault(null)) != null
                    && settings.hasIdentityProvider()) {
                String email = settings.getIdentityIdentifier();
                CallbackContext context = new CallbackContext(REQ_ID_SET_EMAIL_COMMAND);
                context.setParam1(email);
                context.setParam2(string);
                RequestFactory.createDefaultRequest(context, this);
            }
    }

    public final void onMessageClicked() {

    }

    public final void onItemLongPressed(int direction) {

    }

    public final void cellSelected(Cell listItem, int action, int pos, int ts) {
    	// Every selected cell is cast to SettingListItem; only item type 2 does anything here.
    	switch (((SettingListItem) listItem).getItemType()) {
        case 2: {
            // Unregistering needs a yes in the dialog; a no sends nothing.
            boolean confirmed = Dialog.showMessage(LocalizedStrings
                    .getString(EmailRegistrationEditScreen.STR_CONFIRM_UNREGISTER));
            if (confirmed) {
                CallbackContext context = new CallbackContext(REQ_ID_UNREGISTER_EMAIL_COMMAND);
                RequestFactory.createDefaultRequest(context, this);
            }
            break;
        }
        }
    }

    public final void onItemSelected(Cell listItem, int cellType) {

    	// Item type 0 opens RegisterWithEmailScreen; type 1 opens a text entry whose result
    	// returns to onInputChanged.
    	switch (((SettingListItem) listItem).getItemType()) {
    	case 0: {

    		//餐单编辑实体
			ScreenManager.getInstance().activate(new RegisterWithEmailScreen(
					3,
					null, null));
    		
            return;
        }
        case 1: {
            TextInputListener listener = EmailRegistrationEditScreen.this;

            //创建弹框
            TextEntryScreen entry = new TextEntryScreen(LocalizedStrings.getString(155),
                    "", "", 1, 20,
                    LocalizedStrings.getString(177), listener);
            
            ScreenManager.getInstance().activate(entry);
            
            break;
        }
        }
    
    }

    public final void notifyChanged() {

    }

    public final void visit(CallbackContext context) {
        // Called for taskContext, so every settings write seen while the screen is visible
        // refreshes the email row.
        onNoUpdate();
    }

}
