/*
 * A row renderer for the device list with two text labels and an action button. onShow sizes,
 * styles and adds the three parts; onCellChanged fills them per item, mapping the item's index to
 * a type name and showing the session's system name; paintForeground draws an outlined white
 * background behind each row.
 */
package unnamed;

final class DeviceRow extends ListCell implements CellListener2{

	private CellLabel            nameLabel;
    /**
     * 该类是: 设备名字  + 图标文本框所在行
     */
	private CellLabel             typeLabel;
	/**
	 * Labelled with string 67 and wrapped in buttonController, which handles its placement and
	 * focus.
	 */
	private ImageButton actionButton;
	private BoundWidget     buttonController;
	private DeviceList        deviceList;
	
	//初始化构造函数
	public DeviceRow(DeviceList deviceList, ListWidget parent) {
		// deviceList is kept separately to reach the owning screen's inset and the list's padding.
		super(parent);
		this.deviceList = deviceList;
		typeLabel = new CellLabel();
        nameLabel = new CellLabel();
        
        actionButton = new ImageButton(LocalizedStrings.getString(67));
        buttonController = new BoundWidget(actionButton);

	}

	@Override
	public final boolean isVisible() {
		return true;
	}
	
	@Override
    protected final void onShow() {
		
		//整行
		int itemWidth = DisplayInfo.screenWidth - (DeviceManagerScreen.getRowInset(DeviceList.getOwner(deviceList)) << 1)
		- deviceList.getStyle().getPaddingAt(1) - deviceList.getStyle().getPaddingAt(3);     
		
        // 设置字段显示
        typeLabel.setWidth(DeviceManagerScreen.getRowInset(DeviceList.getOwner(deviceList)) );
        // The type line is 12 pixels high, and its width range below is capped at 70% of the row
        // width.
        typeLabel.setHeight(12);
        // For example, a 240-pixel screen with an inset of 8 and no list padding gives itemWidth
        // 224, and (int) truncates 224 * 0.7 = 156.8 to 156.
        typeLabel.setWidthRange(0, (int)(itemWidth*0.7));
        typeLabel.getFlowLayout().setColor(0x111111);
        typeLabel.getFixedLayout().setColor(0x111111);
        NativeHandle font = NativeHandle.create(0, 1, 0);
        typeLabel.getFlowLayout().setFont(font);
        typeLabel.getFixedLayout().setFont(font);
        
        //第二行
        nameLabel.setWidth(DeviceManagerScreen.getRowInset(DeviceList.getOwner(deviceList)) ); 
        nameLabel.setHeight(40);    
        // The name line can use 90% of the row, for example 201 pixels when itemWidth is 224.
        nameLabel.setWidthRange(0, (int)(itemWidth*0.9));
        font = NativeHandle.create(0, 0, 0);
        nameLabel.getFlowLayout().setColor(0x55607f);
        nameLabel.getFixedLayout().setColor(0x55607f);
        nameLabel.getFlowLayout().setFont(font);
        nameLabel.getFixedLayout().setFont(font);
        
        // 最后一列有一个按钮
        buttonController.setAlignEnd();
        // The button is aligned to the row's end, offset by the screen's inset, and placed 7
        // pixels from the top.
        buttonController.initPosition(DeviceManagerScreen.getRowInset(DeviceList.getOwner(deviceList)));
        buttonController.setY(7);
        buttonController.validateWidthMode();
        buttonController.setFocusable(true);
        WidgetUtils.applyStyles(actionButton, new TextStyle(false, 8, 0x55607f), new TextStyle(false, 8, 0xffffff));
                
        // 注册listener
        typeLabel.setHandler(this);
        // Both labels report back to onCellChanged through this handler when they need content.
        nameLabel.setHandler(this);
        
        //添加到行
        this.addCellToList(typeLabel);
        this.addCellToList(nameLabel);
        // The parts are added in the order type, name, button.
        this.addCellToList(buttonController);
    	
    }

	@Override
    public final void paintForeground(Graphics2 graphics, Cell item, int index, boolean isSelected) {
		//画背景
		graphics.setColor(0xcecece);
        // The outline spans the full height minus one; the fill is drawn one pixel inside it, so a
        // grey edge stays visible.
        int posY = this.getHeight() - 1;
        graphics.drawArc(this.getX() , this.getY(), this.getWidth() - 1, posY);
        
		graphics.setColor(0xffffff);
		graphics.fillArc(this.getX() + 1, this.getY() + 1, this.getWidth() - 2, posY - 1);
	}

	@Override
	public final void prepareCells(Cell item, int index, boolean isSelected) {
	}
	
    /**
     * 行改变
     */
    public final void onCellChanged(Widget widget, Cell item, int index, boolean isSelected) {

    	//第一行
        if (this.typeLabel == widget) {
        	// Every item in this list is expected to be a DeviceItem; the cast fails for any other
        	// Cell.
        	DeviceItem deviceItem = (DeviceItem) item;   
        	CellLabel label = this.typeLabel;
        	
        	// Index 1 shows "PC", 2 "Browser", 3 "Metro", and any other value "<Unknown>".
        	label.setText(	deviceItem.getIndex() == 1 ? "PC" : 
        				deviceItem.getIndex() == 2 ? "Browser" :
        				deviceItem.getIndex() == 3 ? "Metro" : "<Unknown>");
        	return;
        } 
        //第二行
        if (this.nameLabel == widget) {
        	DeviceItem deviceItem = (DeviceItem) item;        	
        	// The second line shows the session's system name.
        	this.nameLabel.setText(deviceItem.getDevice().getSystemName());
        }
        
	}
}
