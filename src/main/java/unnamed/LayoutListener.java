package unnamed;

/**
 * Receives clear, scroll, add, layout and finish calls for a layout.
 */
public interface LayoutListener {

	void onClear();

	void onScroll(int offset);

	void onAdd(BaseListItemModel model, int index);

	void onLayout(BaseListItemModel model, int index, int x, int y);

	void onFinish();
}
