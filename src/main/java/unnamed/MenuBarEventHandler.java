/*
 * Dispatches context events by id. Id 0 resumes the top screen when it is not yet initialized, id
 * 1 activates the menu bar's current component, and other ids are ignored.
 */
package unnamed;

final class MenuBarEventHandler implements ContextHandler {
	public final void handle(final ErrorContext c) {
		MenuBar mb;
		Scrollable component;
		BaseScreen screen;
		switch (c.getId()) {
			case 0:
				if (((screen = ScreenManager.getInstance()
						.getTopScreen()) != null) && (!screen.isInitialized()))
					ScreenManager.getInstance().resumeTop();
				return;
			case 1:
				mb = (MenuBar) c.getSource();
				if ((component = MenuBar.getCurrentComponent(mb)) == null)
					return;
				// pending stays true once the component is selected or clicked; only the
				// unrecognised-type path below resets it.
				mb.pending = true;
				if ((component instanceof Scrollable)) {
					component.performSelect();
					return;
				}
				if ((component instanceof Clickable)) {
					((Clickable) component)
							.click();
					return;
				}
				Logger.log(new StringBuffer(
						"######## MenuBar Error! I don't know what kind of component : ")
						.append(component).toString());
				mb.pending = false;
				return;
		}
	}
}
