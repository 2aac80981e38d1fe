package unnamed;

/**
 * Contract for on-screen items that can be focused, pressed and activated through performAction.
 */
public interface Actionable {
    int getScreenX();

    int getScreenY();

    int getX();

    int getY();

    int getWidth();

    int getHeight();

    boolean isSelected();

    boolean isActive();

    boolean isPressed();

    String getLabel();

    boolean isVisible();

    void performAction();
}
