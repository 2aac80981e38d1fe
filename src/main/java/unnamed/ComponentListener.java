/*
 * Callback carrying a source widget, an item model, an index and a boolean value.
 */
package unnamed;

public interface ComponentListener {

	void onEvent(Widget source, BaseListItemModel model, int index, boolean value);
}
