/*
 * A form for creating a group. Member ids are kept in selectedNames, which feeds both the member
 * list (rebuilt by clearActiveCanvas) and the create request; onResult adds ids and onItemSelected
 * removes them. Soft key 0 packs the ids and the trimmed name into a CallbackContext, and execute
 * then filters hidden contacts, creates and stores the group, and uploads any picked image.
 * pendingRequest is set by visit and is read or released by execute and onHide, those two under a
 * lock on this form. groupResult lets a later execute reuse a group already created until onHide
 * clears it.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class CreateGroupScreen extends Form implements
        ResponseHandler, EventListener, IntEventListener, CellListener,
        TaskVisitor, ResultCallback {
	
	private LabelButton       header;            // 顶部
    
	private BaseTextField         nameField;     // 标题

	private MultilineLabel      titleLabel;        // 固定labe
	private MultilineLabel      counterLabel;      // 字数
	
	private ImageButton       createButton;      // 选择成员按钮
	private FriendListScreen   memberList;     // 成员列表

	/**
	 * Group made by a previous execute; while it is non-null, execute skips creation and reuses it
	 * for the image upload step.
	 */
	private Group         				groupResult               = null;

    /**
     * 侧边照片获取对象
     */
    private ImageContext                pendingRequest            = null;
    /**
     * Ids of the chosen members; the source of both the list model and the request's member
     * Vector.
     */
    private ObjectSet                   selectedNames             = new ObjectSet();       // 已选成员
    /**
     * Only read in handleEvent, where it is passed to ChooseFriendScreen.setMultiSelect.
     */
    private boolean                     readOnly                  = false;

    /**
     * Delegates with an empty id, so selectedNames starts with no preselected member, then records
     * the flag.
     */
    public CreateGroupScreen(boolean readOnly) {
        this("");
        this.readOnly = readOnly;
    }

    /**
     * 创建群组，先选择，然后加入
     */
    public CreateGroupScreen(String selectedId) {
        super(LocalizedStrings.getString(38), 7);

        // A preselected member is added only when the given id is not empty.
        if (!CommonUtils.isEmpty(selectedId)) {
            selectedNames.add(selectedId);
        }
        
        header = new LabelButton(true, ""); // 上传头像
        header.addListener(this);

        // The 20 here is the same figure the counter label shows as its denominator in onNoUpdate.
        nameField = new BaseTextField("", 0, 20, this);
        nameField.setPainterSkin(UiImages.getInputBackground());
        nameField.onInit();

        titleLabel = new MultilineLabel(LocalizedStrings.getString(39));
        WidgetUtils.applyStyle(titleLabel, new TextStyle(true, 8, 0x8e929b));
        
        counterLabel = new MultilineLabel("");
        WidgetUtils.applyStyle(counterLabel, ColorStyles.colorLightGray);
        
        createButton = new ImageButton(LocalizedStrings.getString(41));
        createButton.addListener(this);
        WidgetUtils.applyStyles(createButton, ColorStyles.colorBlueSmall, ThemeColors.WHITE_STYLE);

        memberList = new FriendListScreen();
        memberList.setSelectionListener(this);
        memberList.getStyle().setBackgroundColor(0xffffff);

        // Children are placed by the explicit setX/setY/setWidth/setHeight calls that follow.
        setLayout(new ScaleLayout());
        addComponent(header);
        addComponent(titleLabel);
        addComponent(counterLabel);
        addComponent(nameField);
        addComponent(new FocusBorder(0x0, 75, DisplayInfo.screenWidth));
        addComponent(createButton);
        addComponent(new FocusBorder(0xd8e0e0, 0, 131, DisplayInfo.screenWidth));
        addComponent(memberList);

        WidgetUtils.setPadding(nameField, 0, 0, 0, 0);
        WidgetUtils.setPadding(createButton, 0, 0, 0, 0);
        WidgetUtils.setPadding(memberList, 0, 0, 0, 0);
        
        final int HeadButtonWidth = LabelButton.DEFAULT_SIZE;
        final int HeadButtonMargin = 5;
        // For example, with a 240-pixel screen and a DEFAULT_SIZE of 60, titleWidth is 240 - 60 -
        // 50 - 5 = 125.
        int titleWidth = DisplayInfo.screenWidth - HeadButtonWidth - HeadButtonMargin * 10 - HeadButtonMargin;
        
        // 设置头像按钮
        header.setX(0);
        header.setY(0);
        header.setWidth(LabelButton.DEFAULT_SIZE);
        header.setHeight(LabelButton.DEFAULT_SIZE);
        
        // 创建群的标题
        titleLabel.setX(header.getHeight()  + HeadButtonMargin);
        titleLabel.setY(8);
        titleLabel.setWidth(titleWidth);
        titleLabel.setHeight(24);
        titleLabel.setWrap(false);
        
        // 字数标签
        counterLabel.getStyle().setAlignment(3);
        // Places the 50-pixel counter 5 pixels from the right edge, so on a 240-pixel screen it
        // spans x 185 to 235.
        counterLabel.setX(DisplayInfo.screenWidth - HeadButtonMargin - 50);
        counterLabel.setY(10);
        counterLabel.setWidth(50);
        counterLabel.setHeight(20);

        // 设置群名文本框
        nameField.setX(header.getHeight()  + HeadButtonMargin);
        nameField.setY(35);
        // The field starts at DEFAULT_SIZE + 5 and is screenWidth - DEFAULT_SIZE - 10 wide, so it
        // ends at screenWidth - 5, leaving the same 5-pixel margin on the right.
        nameField.setWidth(DisplayInfo.screenWidth -HeadButtonWidth - HeadButtonMargin * 2);
        nameField.setHeight(31);
        nameField.setFixedWidth(31);

        // 选择成员按钮
        int createX = (DisplayInfo.screenWidth - 172) / 2;
        createButton.setX(createX);
        createButton.setY(87);
        createButton.setWidth(172);
        createButton.setHeight(34);
        
        // 成员列表
        memberList.setX(0);
        memberList.setY(132);
        memberList.setWidth(DisplayInfo.screenWidth);
        // The list fills the height from y 132 down, minus the title bar and MenuBar.MAX_ITEMS;
        // resizeMemberList recomputes it and subtracts MAX_ITEMS only when the soft-key bar is
        // visible.
        memberList.setHeight(DisplayInfo.screenHeight - getTitleBarHeight() - MenuBar.MAX_ITEMS - memberList.getY());
        // The form itself does not scroll vertically; the list is sized to the space that is left
        // instead.
        setScrollableY(false);
        
        // 顺序关系是：表单内按钮  ====》 成员列表 ==》 群名文本
        createButton.setUpNeighbor(header);
        createButton.setDownNeighbor(memberList);
        
        // The list's down and right neighbours lead back to nameField, which closes the focus
        // cycle described above.
        memberList.setUpNeighbor(createButton);
        memberList.setDownNeighbor(nameField);
        memberList.setLeftNeighbor(createButton);
        memberList.setRightNeighbor(nameField);
        
        createButton.revalidateParent();

        WidgetUtils.setBackground(this, 0xf4f5f8);
    }


    public final String getName() {
        return "CreateGroupScreen";
    }

    public final void resizeMemberList() {
        // Nothing to resize before the constructor has built the list.
        if (memberList == null) {
            return;
        }

        int height = DisplayInfo.screenHeight - getTitleBarHeight() - memberList.getY();

        if (this.hasVisibleSoftKeyBar()) {
            memberList.setHeight(height - MenuBar.MAX_ITEMS);
        } else {
            memberList.setHeight(height);
        }
    }

    /**
     * The visible flag is ignored; every call refreshes the counter and soft key and rebuilds the
     * list from selectedNames.
     */
    public final void onRefreshChanged(boolean visible) {
        onNoUpdate();
        clearActiveCanvas();
    }

    public final void onHide() {
        // Takes the same lock as execute, so an upload that is running sees either the request or
        // null, never a released object in between.
        synchronized (this) {
            if (pendingRequest != null) {
                // 如果正在上传图片,现需要释放该上传请求
                pendingRequest.release();
                pendingRequest = null;
            }

            // Dropping the cached group makes the next execute create a new group.
            groupResult = null;
        }
    }

    public final void onKeyAction(int menuId) {
        switch (menuId) {
            case 0:
                // Acts only while this form is the current one, so the key does nothing if another
                // form has taken over.
                if (DisplayManager.getInstance().getCurrentForm() != this) {
                    // 说明已经切换到了其他Form
                    break;
                }

                // Copies the set into a Vector, which execute reads back as param1.
                Vector names = new Vector();
                Enumeration it = selectedNames.elements();
                
                while (it.hasMoreElements()) {
                    names.addElement((String) it.nextElement());
                }
                
                String groupName;
                // A name that is null or empty after CommonUtils.trimIdeographicSpace shows notice
                // 173, clears the field and sends no request.
                if((groupName = CommonUtils.trimIdeographicSpace(nameField.getText())) == null || groupName.length() == 0 ){
					Dialog.showNotice(LocalizedStrings.getString(173));
					nameField.clearText();
					nameField.revalidate();
					return;
                }

                CallbackContext createArgs = new CallbackContext();
                createArgs.setParam1(names);
                createArgs.setParam2(groupName);
                // Queues the request with this form as handler; the work runs in execute and the
                // outcome comes back through onStart or the error callbacks.
                RequestFactory.createDefaultRequest(createArgs, this);

                break;
        }
    }


    // 群名文本
    private void onNoUpdate() {
        // The counter reads length/20, for example "7/20"; a non-empty name adds soft key 177 and
        // an empty one clears the second soft key.
        String text = nameField.getText();
        counterLabel.setText(new StringBuffer(String.valueOf(text.length())).append("/").append(20).toString());
        if(text.length() > 0){
        	addSoftKey(LocalizedStrings.getString(177));
        }else{
        	getSoftKeyBar().clearSecond();
        }
    }

    private void clearActiveCanvas() {
        // The model is rebuilt from scratch with one FriendListItem per id, in the set's
        // enumeration order.
        ItemList listModel = new ItemList();
        Enumeration it = selectedNames.elements();
        while (it.hasMoreElements()) {
            String cid = (String) it.nextElement();
            listModel.appendCell(new FriendListItem(memberList, cid));
        }
        memberList.setModel(listModel);
        memberList.fireItemClicked(true);
    }

    /**
     * Only the added friends are used; removedIds is ignored here.
     */
    public final void onResult(Vector newFriends, ObjectSet removedIds) {
        Enumeration it = newFriends.elements();
        while (it.hasMoreElements()) {
            selectedNames.add(it.nextElement());
        }
        clearActiveCanvas();
    }

    public final void onMessageClicked() {

    }

    public final void onItemLongPressed(int i) {

    }

    public final void cellSelected(Cell listItem, int action, int pos,
            int ts) {

    }

    public final void onItemSelected(Cell listItem, int cellType) {
        // Only FriendListItem cells trigger the removal prompt.
        if (listItem instanceof FriendListItem) {
        	
            String groupName, contentStr;
            
            // The confirmation text names the trimmed group name, or falls back to string 16 while
            // the name is blank.
            if((groupName = CommonUtils.trimIdeographicSpace(nameField.getText())) != null && groupName.length() != 0){
            	contentStr = LocalizedStrings.getFormattedString(
                        CreateGroupScreen.STR_CONFIRM_REMOVE_MEMBER,
                        new Object[]{groupName});
            }else{
            	contentStr = LocalizedStrings.getFormattedString(
                        CreateGroupScreen.STR_CONFIRM_REMOVE_MEMBER,
                        new Object[]{LocalizedStrings.getString(16)});
            }
           
           
            if (Dialog.showMessage(contentStr)) {
                // Removal is keyed on the item's getText(), so it only takes effect when that text
                // equals an id held in selectedNames.
                selectedNames.remove(listItem.getText());
                clearActiveCanvas();
            }
        }

    }

    public final void notifyChanged() {

    }

    /**
     * Called as the name field changes; width and height are unused and only the counter and soft
     * key are refreshed.
     */
    public final void handleIntEvent(int width, int height) {
        onNoUpdate();
    }

    /**
     * param1 is the Vector of member ids and param2 the trimmed group name, both set in
     * onKeyAction.
     */
    public final Object execute(CallbackContext context, TransferListener canceler) {

    	// Stays empty unless a picture request exists, in which case no upload happens later.
    	String imagePath = "";
        Vector toCreate = (Vector) context.getParam1(); // 选择的成员
        String nameString = (String) context.getParam2(); // 群名称
        
        // The path is read under the lock because onHide may release pendingRequest at the same
        // time.
        synchronized (this) {
            if (pendingRequest != null) {
                imagePath = pendingRequest.getPath();
            }
        }

        Group group;
        if (null == groupResult) {
        	// 创建群
            Vector filtered = new Vector();
            for (int i = 0; i < toCreate.size(); i++) {
                String id = (String) toCreate.elementAt(i);

                // Contacts that ContactDao reports as hidden are left out of the members sent to
                // the server.
                if (!ContactDao.drainPending().isHidden(id)) {
                    filtered.addElement(id);
                }
            }

            TalkServiceClient client = SharedManager.ensureInitialized().getClient();
            // The send and receive calls form one exchange and must stay in this order;
            // receiveCreateGroup returns the new group.
            client.sendCreateGroup(0, nameString, filtered);
            group = client.receiveCreateGroup();
			
            GroupDao gDao = GroupDao.drainPending();
            // Saves the group locally, marks it as joined, and caches it in groupResult before any
            // upload is tried.
            gDao.save(group);
			
            JoinedGroupSetDao.drainPending().add(group.getId());
            groupResult = group;
        } else {
            group = groupResult;
        }

        synchronized (this) {
            // Stops with no upload if no group came back or the form is no longer shown.
            if (group == null || !isShown()) {
                return null;
            }
        }

        // 设置图片
        if (!CommonUtils.isEmpty(imagePath)) {
            SharedService.getInstance().uploadGroupImage(group.getId(), imagePath, canceler);

            synchronized (this) {
                if (pendingRequest != null) {
                    pendingRequest.release();
                    pendingRequest = null;
                }
            }
        }
       return null;
    }

    public final void onStart(CallbackContext context) {
       // Hides the form when the request framework reports the start of the result, with no check
       // of the command.
       hide();
    }

    public final void onResponse(TalkException theError, CallbackContext context) {
        // Error and cancel results all go to RequestFactory's default handler, with no
        // form-specific handling.
        RequestFactory.noopHandler.onResponse(theError, context);
    }

    public final void onEvent(ErrorResult serverError, CallbackContext context) {
        RequestFactory.noopHandler.onEvent(serverError, context);
    }

    public final void onError(Exception e, CallbackContext context) {
        RequestFactory.noopHandler.onError(e, context);
    }

    public final void onResult(CancelException ce, CallbackContext context) {
        RequestFactory.noopHandler.onResult(ce, context);
    }

    public final void visit(CallbackContext context) {
        // Only the picture chooser's context, tagged REQ_ID_UPLOAD_IMAGE in handleEvent, is
        // handled.
        switch (context.getCommandId()) {
            case REQ_ID_UPLOAD_IMAGE:
                // No data from the chooser shows message 210 and leaves pendingRequest unchanged.
                if (context.getData() == null) {
                    Dialog.showWithoutCancel(LocalizedStrings.getString(210));
                    return;
                }

                if (context.getData() instanceof ImageContext) {
                    // The request is stored even when it is not ready, so execute can still read
                    // its path.
                    pendingRequest = (ImageContext) context.getData();

                    // A ready request already has an image, which is shown on the header right
                    // away.
                    if (pendingRequest.isReady()) {
                        header.setScroller(pendingRequest.getImage());
                        return;
                    }

                    // A request that is not ready shows its own status message, or message 210
                    // when that is empty.
                    if (CommonUtils.isEmpty(pendingRequest.getStatusMsg())) {
                        Dialog.showWithoutCancel(LocalizedStrings.getString(210));
                        return;
                    }

                    Dialog.showWithoutCancel(pendingRequest.getStatusMsg());
                }

                break;
        }
    }

    public final void handleEvent(ActionEvent e) {
        // The header opens the picture chooser; its result comes back to visit through the context
        // tagged with this form as visitor.
        if (e.getSource() == header) {
        	CallbackContext context = null;
        	PictureChooser.showPicker(context = new CallbackContext(REQ_ID_UPLOAD_IMAGE, this));
        	return;
        }
        if (e.getSource() == createButton) {
            // The chooser gets the current selection and the remaining quota of 99 - size, for
            // example 96 when 3 members are already chosen.
            String title = LocalizedStrings.getString(STR_SELECT_MORE);
            ChooseFriendScreen chooseFriendsScreen = new ChooseFriendScreen(
                    LocalizedStrings.getString(STR_ADD_MEMBERS),
                    "", 
                    selectedNames, 99 - selectedNames.size(), title, "", this);
            
            chooseFriendsScreen.setMultiSelect(readOnly ? true : false);
            chooseFriendsScreen.show();
        }
    }

    /**
     * Command id that marks picture-chooser results in visit.
     */
    private static final int          REQ_ID_UPLOAD_IMAGE   = 3400;

    /**
     * LocalizedStrings key for the chooser's title.
     */
    private static final int          STR_SELECT_MORE       = 49;

    /**
     * LocalizedStrings key passed as the chooser's first argument.
     */
    private static final int          STR_ADD_MEMBERS       = 40;

    /**
     * LocalizedStrings key for the removal confirmation, formatted with the group name.
     */
    private static final int         STR_CONFIRM_REMOVE_MEMBER        = 48;
    

}
