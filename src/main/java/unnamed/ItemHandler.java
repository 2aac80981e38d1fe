/*
 * Callbacks for a change at an index under a group header, and for a reset.
 */
package unnamed;

public interface ItemHandler {

	void onChange(GroupHeader header, int index);

	void onReset();
}
