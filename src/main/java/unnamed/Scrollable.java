package unnamed;

/**
 * Marks a focus host (a text field, a list cell) that takes key and soft-key events itself once
 * it is entered, instead of passing them on to the host around it.
 */
public interface Scrollable {
}
