/*
 * Builds a settings form that holds a locked list of three setting rows and one label row, and
 * sends row activation on to other screens. The constructor creates the SettingsPanel, registers
 * this form as its cell listener, fills an ItemList and installs it as the model. onItemSelected
 * then opens a screen chosen by the row's item type, while cellSelected reacts to type 3 alone.
 */
package unnamed;

public final class FriendsSettingScreen extends Form implements CellListener {

  private SettingsPanel list = null;

  private SettingListItem firstToggle;

  private SettingListItem secondToggle;

  private SettingListItem thirdToggle;

  private LabelListItem sliderItem;
	
  public FriendsSettingScreen() {
    super(LocalizedStrings.getString(175),
           6);
		
    WidgetUtils.setBackground(this, 15001319);
    FriendsSettingScreen self = this;
    
    self.list = new SettingsPanel();
    self.list.setSelectionListener((CellListener) self);
    
    self.setLayout(new BoxLayout(2));
    self.addComponent(self.list);

    CommonUtils.drawDialog(self.list);

    self = this;
    ItemList items = new ItemList();
    { 
      self.firstToggle = new SettingListItem(self.list, 1, LocalizedStrings
                          .getString(83),
                         true, 0);
      // All three setting rows are locked the same way; the third row alone is also marked dirty.
      self.firstToggle.markLocked(true);
      items.addCell(self.firstToggle);

      self.secondToggle = new SettingListItem(self.list, 1, LocalizedStrings
                           .getString(91), 
      					   1);
      self.secondToggle.markLocked(true);
      items.addCell(self.secondToggle);
      
      self.thirdToggle = new SettingListItem(self.list, 1, LocalizedStrings
				.getString(152), 
				   2);
      self.thirdToggle.markLocked(true);
      self.thirdToggle.markDirty(true);
      items.addCell(self.thirdToggle);
      
      self.sliderItem = new LabelListItem(self.list, LocalizedStrings
                    .getString(281),
                   3);
      items.addCell(self.sliderItem);
      // The label row gets icon type 8 and sub type 20 after it is already in the list.
      self.sliderItem.setIconType(8);
      self.sliderItem.setSubType(20);
    }
    self.list.setModel(items);
    self.setScrollableY(false);
    
    // Lays the list out again once the model and the scroll setting are in place.
    list.invalidateLayout(true);
  }

  public final String getName() {
	return "FriendsSettingScreen";
  }
  
  public final void onMessageClicked() {
	
  }

  public final void onItemLongPressed(int index) {
   
  }

  /**
   * Tap callback: only a SettingListItem whose type is 3 calls requestUpdate on the shared
   * initialization singleton; every other cell is ignored.
   */
  public final void cellSelected(Cell item, int index, int x, int y) {
    if (!(item instanceof SettingListItem)) {
      return;
    }

    SettingListItem setting = (SettingListItem) item;
    switch (setting.getItemType()) {
      case 3 :
        jp.quatenex.line.s40.LineInitialization
            .getInstance().requestUpdate();
    }
  }

  public final void onItemSelected(Cell item, int index) {
    if (!(item instanceof SettingListItem)) {
      return;
    }

    SettingListItem setting = (SettingListItem) item;
    // Type 0 shows AutoAddFriendsScreen directly, while types 1 and 2 go through
    // ScreenManager.activate; any other type does nothing.
    switch (setting.getItemType()) {
      case 0 :
        new AutoAddFriendsScreen().show();
        break;				
      case 1 :
    	  ScreenManager.getInstance().activate(new BlockedContactsScreen());
        break;
      case 2 :
    	  ScreenManager.getInstance().activate(new HiddenContactsManageScreen());
    }
  }

  public final void notifyChanged() {

  }

}
