/*
 * Holds the data of one settings row: a type code, a name, value text and flags for checked, on,
 * highlighted, locked, pressed and visible. The name-taking constructors chain down to the
 * seven-argument one, which sets the name, checked and highlighted state and leaves the value
 * null. setValue, setOn and init request a redraw, while the other setters only store.
 */
package unnamed;

public class SettingListItem extends Cell {
	private int itemType;
	private String name;
	private String value;
	private boolean itemChecked = false;
	private boolean highlighted = false;
	private boolean on = false;
	private boolean dirty = false;
	private boolean locked = false;
	private boolean pressed = false;
	private boolean visible = false;
	private int iconType = 0;
	private int subType = 0;

	/**
	 * Leaves name and value null; the second int goes to the superclass and the third becomes the
	 * item type.
	 */
	public SettingListItem(ListWidget owner, int itemType, int type) {
		super(owner, itemType);
		this.itemType = type;
	}

	public SettingListItem(ListWidget owner, int itemType, String name, int type) {
		this(owner, 1, name, false, false, type);
	}

	/**
	 * highlighted is derived here: true only when itemType is 5.
	 */
	public SettingListItem(ListWidget owner, int itemType, String name,
			boolean isSelected, int type) {
		this(owner, itemType, name, itemType == 5, isSelected, type);
	}

	private SettingListItem(ListWidget owner, int itemType, String name,
			boolean type, boolean isSelected, int i) {
		this(owner, itemType, name, type, isSelected, false, i);
	}

	/**
	 * The reserved argument is not stored.
	 */
	private SettingListItem(ListWidget owner, int itemType, String name,
			boolean type, boolean isSelected, boolean reserved, int i) {
		super(owner, itemType);
		this.name = name;
		this.itemChecked = isSelected;
		highlighted = type;
		dirty = false;

		this.itemType = i;
	}

	public final int getItemType() {
		return itemType;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		// A value that was never set prints as null.
		buf.append("[SettingListItem : ").append("type=").append(getIndex());
		buf.append(", ").append("name=").append(name);
		buf.append(", ").append("value=").append(value);
		buf.append("]");
		return buf.toString();
	}

	public final int getIconType() {
		return iconType;
	}

	public final void setIconType(int iconType) {
		this.iconType = iconType;
	}

	public final int getSubType() {
		return subType;
	}

	public final void setSubType(int subType) {
		this.subType = subType;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setValue(String value) {
		this.value = value;
		requestRedraw();
	}

	public final String getName() {
		return name;
	}

	public final String getValue() {
		return value;
	}

	public final void setChecked(boolean checked) {
		this.itemChecked = checked;
	}

	public final boolean isChecked() {
		return itemChecked;
	}

	public final void setOn(boolean on) {
		this.on = on;
		requestRedraw();
	}

	public final boolean isOn() {
		return on;
	}

	public final boolean isHighlighted() {
		return highlighted;
	}

	public final void markDirty(boolean dirty) {
		this.dirty = true;
	}

	public final boolean isDirty() {
		return dirty;
	}

	public final void markLocked(boolean locked) {
		this.locked = true;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final void onLayout(int index, int action) {
	}

	/**
	 * Flips on and redraws, so two calls restore the original state.
	 */
	public final void init() {
		on = !on;
		requestRedraw();
	}

	public final void onDetach() {
	}

	public final void markPressed(boolean pressed) {
		this.pressed = true;
	}

	public final boolean isPressed() {
		return pressed;
	}

	public final boolean isVisible() {
		return visible;
	}

	/**
	 * Only stores the flag; unlike setOn it does not request a redraw.
	 */
	public final void setVisible(boolean visible) {
		this.visible = visible;
	}
}
