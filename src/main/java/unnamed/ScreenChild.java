/*
 * Abstract container tied to one BaseScreen. It records whether it is shown and turns show, hide
 * and refresh into calls to the subclass hooks. After show and refresh it asks the screen to
 * update its command bar, which is skipped when the screen is null. Hide makes no such request.
 */
package unnamed;

public abstract class ScreenChild extends Container {
    private boolean shown = false;
    private BaseScreen screen;

    public ScreenChild(BaseScreen screen) {
        this.screen = screen;
    }

    public final BaseScreen getScreen() {
        return screen;
    }

    public final boolean isShown() {
        return shown;
    }

    public final void show() {
        shown = true;
        onShow();
        if (screen != null) {
            screen.updateCommandBar();
        }
    }

    public final void hide() {
        shown = false;
        onHide();
    }

    public final void refresh() {
        onRefresh();
        if (screen != null) {
            screen.updateCommandBar();
        }
    }

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onRefresh();

    public abstract void onLayout();

    public abstract String getText();

    public abstract void onDispose();
}
