/*
 * Cell whose selection is the expanded state of its group in the list's GroupListModel, keyed by
 * cacheIndex; with any other model, selecting and deselecting do nothing. select expands and
 * deselect collapses, each notifying the listener only when the state changed. init toggles unless
 * disabled, and disabling collapses.
 */
package unnamed;

public abstract class SelectableItem extends Cell {
	private boolean enabled;
	protected Listener listener;

	public SelectableItem(ListWidget parent, int style) {
		super(parent, style, "");
		// Items start enabled, so init toggles until setEnabled(false).
		enabled = true;
	}

	public final boolean isExpanded() {
		if (parent.getModel() instanceof GroupListModel) {
			GroupListModel m = (GroupListModel) parent.getModel();
			return m.isGroupExpanded(cacheIndex);
		}

		return false;
	}

	private void deselect() {
		GroupListModel m;
		if (parent.getModel() instanceof GroupListModel) {
			m = (GroupListModel) parent.getModel();
			if (!m.isGroupExpanded(cacheIndex))
				return;
			m.collapseGroup(cacheIndex);
			if (listener != null)
				listener.onChanged(this);
		}
	}

	public void select() {
		GroupListModel m;
		if (parent.getModel() instanceof GroupListModel) {
			if ((m = (GroupListModel) parent.getModel()).isGroupExpanded(cacheIndex))
				return;
			m.expandGroup(cacheIndex);
			if (listener != null)
				listener.onChanged(this);
		}
	}

	public final void setSelected(boolean sel) {
		if (sel) {
			select();
			return;
		}
		deselect();
	}

	public final void onLayout(int width, int height) {
	}

	public final void init() {
		if (!enabled)
			return;

		if (isExpanded()) {
			deselect();
			return;
		}

		select();
	}

	public final void setListener(Listener listener) {
		this.listener = listener;
	}

	public final Listener getListener() {
		return listener;
	}

	public final void onDetach() {
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!this.enabled)
			deselect();
	}
}
