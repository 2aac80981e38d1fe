/*
 * Holds the label that MenuItemCell shows for the row; onLayout, onDetach and init do nothing
 * here, and MenuAction overrides init.
 */
package unnamed;

/**
 * Part of the {@link ContextMenu} class implementation.
 */
public class MenuItem
extends Cell {
    private String label;

    public MenuItem(ContextMenu contextMenu, ListWidget list, String string) {
        super(list, 0);
        this.label = string;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void onLayout(int n, int n2) {
    }

    public final void onDetach() {
    }

    public void init() {
    }
}
