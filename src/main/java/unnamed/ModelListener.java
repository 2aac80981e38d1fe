/*
 * Callbacks for a component being added to or removed from a model.
 */
package unnamed;

public interface ModelListener {

	void onItemAdded(Component widget);

	void onItemRemoved(Component widget);
}
