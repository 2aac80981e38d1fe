/*
 * Shows one group's profile: its picture, name, member count, join and chat buttons, and a member
 * list in which current members and pending invitees share one model. Refresh goes through visit:
 * the screen becoming visible, or a group-change event 3701 whose data matches groupId, posts
 * 3702, which rebuilds the name, count and list from the stored group. Context menus record the
 * chosen row in selectedName and selectedId, and their commands 3703 to 3707 come back to visit.
 * Network work (3600 rename, 3601 picture upload, 3602 kickout, 3603 invitation cancel) is posted
 * through RequestFactory to execute, and its outcome reaches the ResponseHandler callbacks.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

public final class GroupProfileScreen extends Form implements
                   ResponseHandler,
                   EventListener,
                   CellListener,
                   TaskVisitor,
                   TextInputListener {

  private String groupId;
	
  private LabelButton profileView;

  private GroupProfileNameField nameField;
  
  private MultilineLabel infoLabel;
  
  private ImageButton joinButton, actionButton;
  
  private FriendListScreen memberList;
  
  /**
   * Id of the row the last context menu was built for; commands 3703 to 3706 act on it, and it
   * stays the empty string until buildMemberMenu first reaches a valid row.
   */
  private String selectedName = "";
  
  /**
   * Display text of that same row, passed together with selectedName to queueMemoChange for
   * command 3704.
   */
  private String selectedId = "";
  
  /**
   * Kept only to be passed unchanged to showContactDialog when the join button is pressed.
   */
  private boolean autoOpen = false;
  
  /**
   * Listener context registered on the group logger while the screen is visible; visit compares
   * its 3701 data with groupId before refreshing.
   */
  private CallbackContext refreshMessage = new CallbackContext(
                    3701, this);

  /**
   * Shared by the join and action buttons; its last argument, 39, matches the 39 px height both
   * buttons get below.
   */
  private ThreeSliceBackground buttonStyle = new ThreeSliceBackground(
                       "/img/bt_group_normal.png", "/img/bt_group_select.png",
                       "/img/bt_group_pressed.png", "",
                       1, 1, 39);

  public GroupProfileScreen(String groupId, boolean autoOpen) {
    super(LocalizedStrings.getString(46),
           7);
    
    this.groupId = groupId;
    this.autoOpen = autoOpen;
    
    GroupProfileScreen self = this;
    self.profileView = new LabelButton(true, self.groupId);
    self.profileView.addListener((EventListener) self);
    
    TextStyle inputStyle = new TextStyle(true,
                                0,
                                1118481);

    TextStyle buttonNormalStyle = new TextStyle(false,
                                0,
                                2764341);

    TextStyle buttonSelectStyle = new TextStyle(false,
                                0,
                                16777215);

    self.nameField = new GroupProfileNameField(self);
    self.nameField.getStyle().setAlignment(1);
    WidgetUtils.setTextColor(self.nameField, 1,
                       8);
    WidgetUtils.applyStyles(self.nameField, inputStyle, inputStyle);

    self.infoLabel = new MultilineLabel("");
    ThemeColors.applyStyle(self.infoLabel, new TextStyle(
                      false, 8,
                      4805476));

    self.joinButton = new ImageButton(LocalizedStrings
                        .getString(18),
                       self.buttonStyle);
    self.joinButton.addListener((EventListener) self);
    WidgetUtils.applyStyles(self.joinButton, buttonNormalStyle,
                       buttonSelectStyle);

    self.actionButton = new ImageButton(
                       LocalizedStrings.getString(37), 
                       self.buttonStyle);
    self.actionButton.addListener((EventListener) self);
    WidgetUtils.applyStyles(self.actionButton, 
                       buttonNormalStyle, buttonSelectStyle);

    self.memberList = new FriendListScreen();
    self.memberList.moveSelection(16777215);
    self.memberList.setScrollable(true);
    self.memberList.setSelectionListener((CellListener) self);
    // Caps the member list's preferred height at UiImages.defaultHeight; a smaller preferred
    // height is kept as it is.
    if (UiImages.defaultHeight < self.memberList.getPreferredHeight()) {
      self.memberList.setPreferredHeight(UiImages.defaultHeight);
    }
    WidgetUtils.setSpacing(self.memberList, 255);
    WidgetUtils.setBackground(self.memberList, 16053752);

    self = this;
    self.setLayout(new ScaleLayout());
    self.addComponent(self.profileView);
    self.addComponent(self.nameField);
    self.addComponent(self.infoLabel);
    self.addComponent(self.joinButton);
    self.addComponent(self.actionButton);
    self.addComponent(self.memberList);

    WidgetUtils.setPadding(self.nameField, 0, 0, 0, 0);
    WidgetUtils.setPadding(self.actionButton, 0, 0, 0, 0);
    WidgetUtils.setPadding(self.joinButton, 0, 0, 0, 0);
    WidgetUtils.setPadding(self.memberList, 0, 0, 0, 0);

    // Width left for the name field and info label. Both start 7 px right of the square picture,
    // so subtracting 14 leaves 7 px on each side: a 240 px screen with DEFAULT_SIZE 60 gives 166,
    // spanning x 67 to 233.
    int hSpace = DisplayInfo.screenWidth - LabelButton.DEFAULT_SIZE - 14;

    self.profileView.setX(0);
    self.profileView.setY(0);
    self.profileView.setWidth(LabelButton.DEFAULT_SIZE);
    self.profileView.setHeight(LabelButton.DEFAULT_SIZE);

    self.nameField.setX(self.profileView.getWidth() + 7);
    self.nameField.setY(9);
    self.nameField.setWidth(hSpace);
    self.nameField.setHeight(31);

    self.infoLabel.setX(self.profileView.getWidth() + 7);
    self.infoLabel.setY(47);
    self.infoLabel.setWidth(hSpace);
    self.infoLabel.setHeight(20);
    self.infoLabel.getStyle().setAlignment(1);
    self.infoLabel.setWrap(false);

    self.joinButton.setX(0);
    self.joinButton.setY(75);
    // The buttons take halves by integer division, so an odd width such as 241 gives 120 each and
    // the last pixel column stays uncovered.
    self.joinButton.setWidth(DisplayInfo.screenWidth / 2);
    self.joinButton.setHeight(39);

    self.actionButton.setX(self.joinButton.getX() + self.joinButton.getWidth());
    self.actionButton.setY(75);
    self.actionButton.setWidth(DisplayInfo.screenWidth / 2);
    self.actionButton.setHeight(39);

    self.memberList.setX(0);
    // Starts at 114, the bottom of the 39 px buttons placed at y 75, and takes all the height left
    // above the title bar and menu bar.
    self.memberList.setY(114);
    self.memberList.setWidth(DisplayInfo.screenWidth);
    self.memberList.setHeight(DisplayInfo.screenHeight - self.getTitleBarHeight()
                       - MenuBar.MAX_ITEMS - self.memberList.getY());
    WidgetUtils.setBackground(this, 14869734);
    this.setScrollableY(false);

    // Explicit focus neighbours: the join button sits below the picture and the action button
    // below the name field, both lead down to the list, and moving down from the list wraps back
    // to the name field.
    this.joinButton.setUpNeighbor(this.profileView);
    this.joinButton.setDownNeighbor(this.memberList);
    this.actionButton.setUpNeighbor(this.nameField);
    this.actionButton.setDownNeighbor(this.memberList);
    this.memberList.setUpNeighbor(this.joinButton);
    this.memberList.setDownNeighbor(this.nameField);
    this.memberList.setLeftNeighbor(this.joinButton);
    this.memberList.setRightNeighbor(this.actionButton);
  }
	
  public final String getName() {
	return "GroupProfileScreen";
  }
  
  public final void onRefreshChanged(boolean visible) {
    // The options soft key is added on every call; only when visible does it register
    // refreshMessage and request a rebuild, so onDetach has to remove that listener again.
    this.addSoftKey(AppConfig.optionsLabel);
    if (visible) {
      GroupV2Dao.getInstance().getLogger()
          .addListener(this.refreshMessage);
      this.requestRefresh();
    }
  }

  public final void onKeyAction(int command) {
    GroupProfileScreen self = this;
    switch (command) {
      case 0 :
        // Soft key 0 builds the row menu for the current selection and then always appends item
        // 3707, which does not depend on any row.
        ContextMenu menu = ContextMenu
                         .getInstance();
        self.buildMemberMenu(menu, self.memberList.getSelectedIndex());
        menu.addItem(LocalizedStrings
             .getString(43),
                      3707);
        menu.setActionListener((TaskVisitor) self);
        menu.show();
    }
  }

  public final void onDetach() {
    GroupV2Dao.getInstance().getLogger()
              .removeListener(this.refreshMessage);
  }

  private void requestRefresh() {
    // Posts command 3702 back to this screen; visit handles it by rebuilding the name, count and
    // list.
    this.postCommand(0, new CallbackContext(
                      3702, this));
  }

  public final void onItemLongPressed(int index) {
    ContextMenu menu = ContextMenu.getInstance();
    FriendListItem item;
    // A long press offers the same row menu, but skips empty indexes and rows whose name is
    // missing.
    if ((item = (FriendListItem) this.memberList
               .getModel().getCell(index)) == null) {
      return;
    } else if (item.isNameMissing()) {
      return;
    }
    
    this.buildMemberMenu(menu, index);
    menu.setActionListener(this);
    menu.show();
  }
  
  public final void onMessageClicked() {
	
  }

  public final void cellSelected(Cell item, int index, int x, int y) {

  }

  public final void onItemSelected(Cell item, int index) {
	  
	if (!(item instanceof FriendListItem)) {
	    return;
	}
	
	int kind = ((FriendListItem)item).getState();
	
	if (kind == 0) {
      // member list click
      String name = item.getText();

      // Tapping your own row does nothing.
      if (AuthManager.getInstance().getUserId().equals(name)) {
        return;
      }

	    ContactDao.drainPending();
	    boolean isFriend = ContactDao.isFriend(name);
	    // Only a friend gets a chat prompt naming them; tapping a member who is not a friend does
	    // nothing.
	    if (isFriend) {
	      if (Dialog.showMessage(LocalizedStrings
                            .getFormattedString(188,
                               new Object[]
                              {getDisplayName(name, UiImages.anonymousName)}))) {
	   		ChatScreen.showChat(name, null, false);
	      }
	    }
	} else if (kind == 1) {
	  // invitee list click
	  this.removeMember(item.getText());
	}
  }

  public final void notifyChanged() {
	
  }
  
  /**
   * Fills the menu for one row and keeps selectedName and selectedId for the 3703 to 3706
   * commands. kind stays -1 unless memberList.isSelected() is true, and then no entries are added.
   * Cells whose index is 4 are skipped.
   */
  private void buildMemberMenu(ContextMenu menu, int index) {
    Cell cell;
    if ((cell = this.memberList.getModel().getCell(index)) == null) { 
      return;
    } else if (cell.getIndex() == 4) {
      return;
    }
    
    int kind = -1;
    FriendListItem item;
    if ((item = (FriendListItem) this.memberList
                 .getModel().getCell(index)) != null) {
      if (this.memberList.isSelected()) {
        kind = item.getState();
      }
    }
    
    if (item != null) {
      if (item.isNameMissing()) {
        return;
      }
    } else {
      return;
    }
    
    // Both values are stored before any entry is added, so a command chosen from this menu later
    // acts on this row in visit.
    this.selectedName = item.getText();
    this.selectedId = item.getDisplayText();
    
    ContactDao.drainPending();
    boolean isFriend = ContactDao.isFriend(item.getText());
    
    // An invitee row gets a remove entry (3703, which ends in a cancel invitation) and, for a
    // friend, a chat entry (3705).
    if (kind == 1) {
      menu.addItem(LocalizedStrings
                    .getString(9),
                    3703);
      
      if (isFriend) {
        menu.addItem(LocalizedStrings
        		.getString(28),
        		3705);
      }
      return;
    }
    
    // A member row gets entry 3704 when not a friend, then the kickout entry 3706 in every case,
    // then chat 3705 when a friend.
    if (kind == 0) {
      if (!isFriend) {
        String ACTexts;
        Contact2 contact;
    	if ((contact = ContactDao.drainPending()
               .loadContact(item.getText(), null)) != null) {
    	  // The 3704 label depends on the stored contact: status VALUE_2 or VALUE_4 picks string
    	  // 29, while any other status or no stored contact picks string 4.
    	  if (contact.getStatus() == ErrorCode.VALUE_2
    		  || contact.getStatus() == ErrorCode.VALUE_4) {
    		ACTexts = LocalizedStrings.
                                   getString(29);
          } else {
            ACTexts = LocalizedStrings.
                          getString(4);
          }
        } else {
          ACTexts = LocalizedStrings.
                           getString(4);
        }
        menu.addItem(ACTexts, 3704);
      }
      
      menu.addItem(LocalizedStrings
                   .getString(187),
                   3706);
      
      if (isFriend) {
        menu.addItem(LocalizedStrings
                     .getString(28),
                     3705);
      }
      return;
    }
  }
  
  /**
   * Returns the title of the stored extended contact with this id, or the given fallback when none
   * is stored.
   */
  private static String getDisplayName(String name,
                     String display) {
	StatusTextFormatter contact;
    if ((contact = ExtendedContactDao.drainPending()
               .getContactById(name, null)) != null) {
      return contact.getTitle();
    }
    
    return display;
  }
  
  public final Object execute(CallbackContext message,
                    TransferListener call) throws IOException {
    GroupProfileScreen self = this;
    String data;
    Group group;
    // Each case works on groupId and returns null; an unknown command id also returns null and
    // does nothing.
    switch (message.getCommandId()) {
      case 3600 :
        data = (String) message.getParam1();
        // Rename sends a new Group carrying only the id, the new name and, when a stored group
        // exists, its picture status, then reloads the group's chat entry.
        group = new Group();
        Group store;
        if ((store = GroupDao.drainPending().
               getGroup(self.groupId, null)) 
               != null) {
          group.setPictureStatus(store.getPictureStatus());
        }
        group.setId(self.groupId);
        group.setName(data);
        SharedManager
            .ensureInitialized().getClient()
            .updateGroup(0, group);
        ContactListLoader.getInstance()
                    .loadChat(self.groupId);
        return null;

      case 3601 :
        ImageContext context = (ImageContext) message
                          .getParam1();
        // A NullPointerException from the upload is rethrown as the IOException that execute
        // declares, keeping only its message.
        try {
          SharedService
             .getInstance().uploadGroupImage(
                       self.groupId, 
                       context.getPath(), call);
        } catch (NullPointerException e) {
          throw new IOException(e.getMessage());
        }
        context.release();
        // Waits 1.5 s before prefetching the group's profile images again; an interrupt only ends
        // the wait early.
        try {
          Thread.sleep(1500L);
        } catch (InterruptedException e) {

        }
        
        ProfileImageManager.getInstance()
                   .prefetchProfileImages(self.groupId, true);
        return null;

      case 3602 :
        data = (String) message.getParam1();
        TalkServiceClient profileClient = SharedManager
                .ensureInitialized().getClient();
        // Kickout and invitation cancel follow one pattern: send for a single id wrapped in a
        // vector, receive the reply, then reload the group's chat entry.
        profileClient.sendKickoutFromGroup(0, 
                   self.groupId, 
                   CommonUtils.singletonVector(data));
        profileClient.receiveKickoutFromGroup();
        ContactListLoader.getInstance()
                      .loadChat(self.groupId);
        return null;

      case 3603 :
        data = (String) message.getParam1();
        TalkServiceClient glientPrfile = SharedManager
                 .ensureInitialized().getClient();
        glientPrfile.sendCancelGroupInvitation(0, 
                      self.groupId, 
                      CommonUtils.singletonVector(data));
        glientPrfile.receiveCancelGroupInvitation();
        ContactListLoader.getInstance()
                      .loadChat(self.groupId);
        return null;
    }
    return null;
  }

  public final void onStart(CallbackContext message) {
	  
    // For 3601 it ends the picture view's batch begun in visit and releases the image; for 3600 it
    // resumes the top screen through ScreenManager.
    switch (message.getCommandId()) {
	  case 3601:
	    this.profileView.endBatch();
        ImageContext context = (ImageContext) message.getParam1();
        context.release();
        break;
	  case 3600 :
	    ScreenManager.getInstance().resumeTop();
	    return;
    }
  }

  public final void onError(Exception exception,
                CallbackContext message) {
    // Upload failures (3601) show an error dialog and release the image, here and in onEvent and
    // onResponse; other commands go to RequestFactory.noopHandler.
    switch (message.getCommandId()) {
      case 3601 :
		ImageContext context = (ImageContext) message.getParam1();
        this.showTaskError(exception, context);
		return;
		
	  default:
		RequestFactory.noopHandler.onError(exception,message);
    }
  }

  public final void onEvent(ErrorResult result,
                   CallbackContext message) {
    switch (message.getCommandId()) {
      case 3601 :
		ImageContext context = (ImageContext) message.getParam1();
        this.showTaskError(result, context);
		return;
		
      default:
	    RequestFactory.noopHandler.onEvent(result,message);
    }
  }
	
  public final void onResponse(TalkException talkException,
		           CallbackContext message) {
    switch (message.getCommandId()) {
      case 3601:
          ImageContext context = (ImageContext) message.getParam1();
          this.showTaskError(talkException, context);
          return;

      default:
        RequestFactory.noopHandler.onResponse(talkException,message);
    }
  }

  public final void onResult(CancelException cancel,
		         CallbackContext message) {
    RequestFactory.noopHandler.onResult(cancel, message);
  }

  private void showTaskError(Exception e, ImageContext context) {
	// The dialog text is string 31 alone, or, when an exception is given, string 31, " : " and the
	// exception's message, for example "<string 31> : timeout".
	String errorMessage = LocalizedStrings.getString(
			  31);
  	
	if (e != null) {
      errorMessage = new StringBuffer(String.valueOf(errorMessage)).append(" : ").append(e.getMessage()).toString();
	}
  	
	Dialog.showWithoutCancel(errorMessage);
	// Ends the batch begun before the upload and releases the image when one is given.
	this.profileView.endBatch();
    if (context != null) {
      context.release();
    }
  }

  private void removeMember(String name) {
    Group group = GroupDao.drainPending().getGroup(this.groupId, null);
    // The confirmation names the group, or the anonymous name when no group is stored; on yes
    // command 3603 is posted with the row's id, so invitee taps and menu entry 3703 both end in an
    // invitation cancel.
    if (Dialog.showMessage(LocalizedStrings.getFormattedString(48,
    		               new Object[] {
                    GroupDao.drainPending().nameOrDefault(group, UiImages.anonymousName) }))) {
      CallbackContext message = new CallbackContext(
                        3603);
      message.setParam1(name);
      RequestFactory.createDefaultRequest(message, this);
    }
  }

  public final void onInputChanged(TextEntryScreen screen, String text) {
	// Ideographic spaces are trimmed first; an unchanged name just resumes the top screen, an
	// empty one shows notice 173 and keeps the editor shown, and only a new non-empty name posts
	// rename 3600.
	String data = CommonUtils.trimIdeographicSpace(text);
	if (data.equals(this.nameField.getText())) {
		ScreenManager.getInstance().resumeTop();
		return;
	}
	
    if (data.length() == 0) {
      Dialog.showNotice(LocalizedStrings
            .getString(173));
      screen.inputField.notifyShown();
      screen.inputField.repaint();
      return;
    }
	
	CallbackContext message = new CallbackContext(
			   3600);
	message.setParam1(data);
	RequestFactory.createDefaultRequest(message, this);
  }

  public final void visit(CallbackContext message) {
    // This first switch handles picker results and refreshes; any case it does not return from
    // reaches the second switch below, which ignores those ids.
    switch (message.getCommandId()) {
      case 3700 :
        // result of the picture chooser
        if (message.getData() == null) {
          // A null picker result shows the generic error 210.
          Dialog.showWithoutCancel(LocalizedStrings.getString(210));
          return;
        }

        if (message.getData() instanceof String
            && ((String) message.getData()).equals(PictureChooser.defaultMode)) {
          // The chooser's default mode string only refreshes the shown icon and uploads nothing.
          this.profileView.updateIcon();
          return;
        }

        if (message.getData() instanceof ImageContext) {
          ImageContext context = (ImageContext) message.getData();
          // A ready image is uploaded only if the group is stored, otherwise it is released at
          // once; the beginBatch here is ended by onStart or showTaskError.
          if (context.isReady()) {
            if (GroupDao.drainPending().getGroup(this.groupId, null) != null) {
              this.profileView.beginBatch();
              CallbackContext upload = new CallbackContext(3601);
              upload.setParam1(context);
              RequestFactory.createDefaultRequest(upload, this);
            } else {
              context.release();
            }
            return;
          }

          // An image that is not ready shows its own status message, or error 210 when that
          // message is empty.
          if (CommonUtils.isEmpty(context.getStatusMsg())) {
            Dialog.showWithoutCancel(LocalizedStrings.getString(210));
            return;
          }

          Dialog.showWithoutCancel(context.getStatusMsg());
          return;
        }
        break;

	  case 3701 :
	    String id = (String) message.getData();
	    // Events for other groups break to the second switch, which does nothing for 3701.
	    if (!this.groupId.equals(id)) {
		  break;
	    }
	
	    this.requestRefresh();
	    return;

      case 3702 :
	    GroupProfileScreen self = this;
	    Group group = GroupDao.drainPending().getGroup(self.groupId, null);
	    ItemList items = new ItemList();
	    // When no group is stored, items stays empty and the list is cleared.
	    if (group != null) {
	      self.nameField.setText(GroupDao.drainPending().nameOrDefault(group, UiImages.anonymousName));
	      // The info line is string 183, a space and the member count, for example "<string 183>
	      // 5".
	      self.infoLabel.setText(new StringBuffer(String.valueOf(LocalizedStrings.getString(183))).append(" ").append(group.getMemberCount()).toString());

	      if (group.getMembers() != null) {
		    ObjectSet nameSet;
		    Vector members = ContactFinder
				    .filterContactIds(nameSet = ContactTasks
					          .toNameList(group.getMembers()), "");
	        String myId = AuthManager.getInstance().getUserId();

	        // Your own id is skipped, and members get state 0, the kind that onItemSelected and
	        // buildMemberMenu treat as a member.
	        for (int index = 0; index < members.size(); index++) {
		      String name = (String) members.elementAt(index);
		      if (!name.equals(myId)) {
		        FriendListItem gitem = new FriendListItem(self.memberList, name);
		        gitem.setState(0);
		        gitem.load(false);
		        items.addCell(gitem);
		      }
	        }
	      }

	      // Invitees follow a divider labelled string 36 with the invitee count in parentheses,
	      // for example "<string 36> (3)", and get state 1.
	      if (group.getInvitees() != null) {
            DividerListItem divider;
	        (divider = new DividerListItem(self.memberList))
		               .hideBottomLine(false);
	        divider.hideTopLine(false);
	        divider.setDisplayName(new StringBuffer(String.valueOf(LocalizedStrings
                         .getString(36)))
                          .append(" (").append(group.getInviteeCount()).append(")").toString());
	        items.addCell(divider);
	        Vector invitees = ContactFinder
					  .filterContactIds(ContactTasks
						      .toNameList(group.getInvitees()), "");
	        for (int index = 0; index < invitees.size(); index++) {
		      String name = (String) invitees.elementAt(index);
              FriendListItem item;
		      item = new FriendListItem(self.memberList, name);
		      item.setState(1);
		      item.load(false);
		      items.addCell(item);
	        }
	      }
	    }

        self.memberList.setModel(items);
        return;
    }
	
    CallbackContext command = message;
	GroupProfileScreen self = this;
    // Commands from the row menus and onKeyAction; they read selectedName and selectedId as set
    // when that menu was built.
    switch (command.getCommandId()) {
      case 3703 :
	    self.removeMember(self.selectedName);
	    return;

	  case 3704 :
        ContactTasks.queueMemoChange(selectedName, selectedId, true, null);
        return;

      case 3705 :
	    // Hides this screen before opening the chat with the selected member.
	    self.hide();
		ChatScreen.showChat(self.selectedName, null, false);
		return;
		
	  case 3706 :
	    String name = self.selectedName;
	    GroupProfileScreen self2 = self;
		String displayName = getDisplayName(name, UiImages.anonymousName);
		// Kickout 3602 is posted only after the user confirms in a dialog that names the member.
		if (Dialog.showMessage(LocalizedStrings.getFormattedString(180, 
						new Object[] { displayName}))) {
		  CallbackContext emessage = new CallbackContext(
                     3602);
		  emessage.setParam1(name);
		  RequestFactory.createDefaultRequest(emessage, self2);
		}
		return;

	  case 3707 :
	    ContactTasks.queuePhotoChange(self.groupId, self);
	    return;
	}
    
  }

  public final void handleEvent(ActionEvent event) {
    // A picture tap opens the chooser with a 3700 context addressed to this screen, so its result
    // comes back through visit.
    if (event.getSource() == this.profileView) {
      CallbackContext message = new CallbackContext(3700, this);
      PictureChooser.showPickerFor(this.groupId, true, message);
    } else if (event.getSource() == this.joinButton) {
      ContactTasks.showContactDialog(this.groupId, this.autoOpen);
    } else if (event.getSource() == this.actionButton) {
	  // The screen is hidden first; the group chat opens only when the group is stored.
	  this.hide();
      Group group;
      if ((group = GroupDao.drainPending().getGroup(this.groupId, null)) != null) {
        ChatScreen.showChat(this.groupId, group, true); 
      }
    }
  }
  
  /**
   * Static so that GroupProfileNameField can open the editor for its owner; the TextEntryScreen
   * starts from the stored group's name and gets this screen as its listener.
   */
  static void openNameEditor(GroupProfileScreen screen) {
	GroupProfileScreen self = screen;
    Group group;
    group = GroupDao.drainPending().getGroup(self.groupId, null);
	ScreenManager.getInstance().activate(new TextEntryScreen(
                  LocalizedStrings.getString(39), 
                  GroupDao.drainPending().nameOrDefault(group, ""), 
                  "", 
                  1, 
                  20, LocalizedStrings.getString(177), self));
  }
}
