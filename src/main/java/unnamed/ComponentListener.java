package unnamed;

/**
 * Receives an event from a widget with its model, index and flag.
 */
public interface ComponentListener {

	void onEvent(Widget2 source, BaseListItemModel model, int index, boolean value);
}
