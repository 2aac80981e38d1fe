/*
 * Base for list rows with display text and an icon that loads lazily: getIcon calls the subclass's
 * loadIcon whenever needsRefresh is set or there is no icon yet. onChildChanged copies the text
 * and refresh state from another row.
 */
package unnamed;

public abstract class AbstractListItem extends Cell {
	private String cachedName;
	protected Image2 icon;

	/**
	 * Set on construction so the first getIcon calls loadIcon; subclasses clear it once a load has
	 * been requested.
	 */
	protected boolean needsRefresh;

	protected String displayText;

	public AbstractListItem(ListWidget parent, int type) {
		this(parent, type, "");
	}

	public AbstractListItem(ListWidget parent, int type, String id) {
		super(parent, type, id);
		needsRefresh = true;
	}

	public void setDisplayText(String text) {
		displayText = text;
		requestRedraw();
	}

	public String getDisplayText() {
		return displayText;
	}

	protected abstract void loadIcon();

	public final Image2 getIcon() {
		if(needsRefresh || (icon == null)) {
			loadIcon();
		}
		return icon;
	}

	public void onChildChanged(Cell other) {
		super.onChildChanged(other);
		if(other instanceof AbstractListItem) {
			AbstractListItem o = (AbstractListItem)other;
			displayText = o.displayText;
			cachedName = o.cachedName;
			needsRefresh = o.needsRefresh;
		}
	}

    public void init()
    {
    }
}
