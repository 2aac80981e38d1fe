/*
 * A device-list row that shows a type label, a name label and a select box built around an action
 * button. onInit sizes these cells from the owning panel's screen row width and style extents,
 * styles them, makes this item their listener and adds them to the row. onEvent then fills each
 * label's text from the ChoiceItem cell it is given. onDraw paints a grey outline with a white
 * fill inside it.
 */
package unnamed;

// class DeviceListItem
// ======================================================
final class DeviceListItem extends BaseListCell implements ComponentListener
{
  // fields
  // ======================================================
  private LightCellLabel        typeLabel;
  private LightCellLabel        nameLabel;
  private ImageButton     actionButton;
  private SelectBox       selectBox;
  /**
   * Owning panel; onInit reads its screen row width and style extents to size every cell.
   */
  private DeviceListPanel owner;

  // constructor
  // ======================================================
  public DeviceListItem(DeviceListPanel owner, ItemList parent)
  {
    super(parent);

    // initialize cells
    this.owner     = owner;
    this.typeLabel = new LightCellLabel();
    this.nameLabel = new LightCellLabel();
    this.actionButton = new ImageButton(StringUtils.getString(68));
    // The select box wraps this same button instance, so the button and the box share one object.
    this.selectBox    = new SelectBox(this.actionButton);
  }

  // public
  // ============================================
  public final boolean isEnabled()
  {
    // Rows are always enabled, whatever the item.
    return true;
  }

  /**
   * Width left for text is the screen width minus twice the row width (the shift doubles it) and
   * style extents 1 and 3; with screen 240, row width 10 and both extents 4, measure is 240 - 20 -
   * 8 = 212.
   */
  protected final void onInit()
  {
    // get space
    int measure = AppConfig.screenWidth -
                  (this.owner.getScreen().getRowWidth() << 1) -
                  this.owner.getStyle().getExtent(1) -
                  this.owner.getStyle().getExtent(3);

    // initialize label
    this.typeLabel.setWidth(this.owner.getScreen().getRowWidth());
    this.typeLabel.setHeight(12);
    // 70% of measure, truncated: 212 gives 148.
    this.typeLabel.setMaxWidth((int) (measure * 0.7));
    this.typeLabel.getTextStyle().setColor(0x111111);
    this.typeLabel.getHighlightStyle().setColor(0x111111);

    // One font handle feeds both the normal and highlight styles, and both colors match, so the
    // label does not change when highlighted.
    NativeHandle font = NativeHandle.create(0, 1, 0);
    this.typeLabel.getTextStyle().setFont(font);
    this.typeLabel.getHighlightStyle().setFont(font);

    // initialize caption label
    this.nameLabel.setWidth(this.owner.getScreen().getRowWidth());
    this.nameLabel.setHeight(40);
    // 90% of measure: 212 gives 190.
    this.nameLabel.setMaxWidth((int) (measure * 0.9));

    // A new handle is created here; the type label keeps the one it was given above.
    font = NativeHandle.create(0, 0, 0);
    this.nameLabel.getTextStyle().setColor(0x55607F);
    this.nameLabel.getHighlightStyle().setColor(0x55607F);
    this.nameLabel.getTextStyle().setFont(font);
    this.nameLabel.getHighlightStyle().setFont(font);

    // initialize checkbox
    this.selectBox.reset();
    // The box is reset before it is sized, and update runs only after width and height are set.
    this.selectBox.setWidth(this.owner.getScreen().getRowWidth());
    this.selectBox.setHeight(7);
    this.selectBox.update();
    this.selectBox.setVisible(true);

    // initialize character
    LayoutUtil.setEffects(this.actionButton, new TextStyle(false, 8, 0x55607F),
                                                new TextStyle(false, 8, 0xFFFFFF));

    // initialize component listener
    this.typeLabel.setListener(this);
    // With this item as listener, the labels get their text only through onEvent.
    this.nameLabel.setListener(this);

    // populate all widgets to row-cell
    addLightCell(this.typeLabel);
    addLightCell(this.nameLabel);
    // Cells are added in this order: type, name, then select box.
    addLightCell(this.selectBox);
  }

  public final void onDraw(Graphics2 g, ListCell cell, int state, boolean draw_layout)
  {
    // initialize rectangle
    g.setColor(0xCECECE);
    int h = getHeight();
    // The outline is one pixel smaller than the row, and the fill is inset one pixel on each side
    // so the outline stays visible.
    g.drawArc(getX(), getY(), getWidth() - 1, h - 1);

    // fill white background
    g.setColor(0xFFFFFF);
    g.fillArc(getX() + 1, getY() + 1, getWidth() - 2, h - 1 - 1);
  }

  /**
   * Nothing is prepared before drawing.
   */
  public final void onPrepare(ListCell cell, int state, boolean draw_layout)
  {
  }

  // ComponentListener
  // ============================================
  public final void onEvent(Widget source, ListCell cell, int mode, boolean internalHandler)
  {
    // The source is compared by identity; events from any other widget are ignored.
    if (this.typeLabel == source)
    {
      // update device type
      ChoiceItem item = (ChoiceItem) cell;
      // Type codes 1, 2 and 3 map to names, and any other value shows "<Unknown>"; for example,
      // type 2 gives "Browser".
      this.typeLabel.setText((item.getType() == 1 ? "PC" : (item.getType() == 2 ? "Browser" : (item.getType() == 3 ? "Metro" : "<Unknown>"))));
    }
    else if (this.nameLabel == source)
    {
      // update device name
      ChoiceItem item = (ChoiceItem) cell;
      // The cell must be a ChoiceItem, or the cast throws ClassCastException.
      this.nameLabel.setText(item.getItem().getSystemName());
    }
  }
}
