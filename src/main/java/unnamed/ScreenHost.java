package unnamed;

/**
 * Marks a top-level screen that the display manager can make current.
 */
public interface ScreenHost {
}
