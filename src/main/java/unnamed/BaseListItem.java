/*
 * Base for list items that keeps a display name, subtitle and icon. Subclasses load the icon
 * through loadIcon, which getImage calls only when the cache is stale. onItemChanged copies these
 * cached fields from another item.
 */
package unnamed;

/**
 * リスト内の各アイテムの基本クラス☆
 * 基本クラスの段階で描画や選択処理を行わない
 */
public abstract class BaseListItem extends BaseListItemModel {

	protected Image2 image;
	private String subtitle;

	protected String displayName;
	/**
	 * Starts true, so the first getImage call always loads the icon.
	 */
	protected  boolean dirty = true;

	public BaseListItem(ItemList owner, int type) {
		this(owner, type, "");
	}

	public BaseListItem(ItemList owner, int type, String label) {
		super(owner, type, label);
	}


	public final void setDisplayName(String display) {
		this.displayName = display;
		notifyChanged();
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final Image2 getImage() {
		// Reloads when the cache is marked stale or when loadIcon left image null, so a loadIcon
		// that sets nothing runs again on every call.
		if (dirty || image == null) {
			loadIcon();
			dirty = false;
		}
		return image;
	}

	protected abstract void loadIcon();

	public void onSelectIndex(int index) {
	}

	/**
	 * Copies the peer's cached fields only when the peer is a BaseListItem; other models get just
	 * the base handling.
	 */
	public final void onItemChanged(BaseListItemModel item) {
		super.onItemChanged(item);
		if (item instanceof BaseListItem) {
			BaseListItem peer = (BaseListItem) item;
			this.displayName = peer.displayName;
			this.subtitle = peer.subtitle;
			this.image = peer.image;
			this.dirty = peer.dirty;
		}
	}
}
