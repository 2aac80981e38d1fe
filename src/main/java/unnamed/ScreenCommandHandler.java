/*
 * Routes each ErrorContext for one BaseScreen by command id. Ids 1000 and 1001 show or hide the
 * screen, and 1002 gives an input-enabled focused text field menu focus. Id 1003 commits the
 * active field's input unless focus is locked, and any other id goes to onCommand.
 */
package unnamed;

final class ScreenCommandHandler
	implements ContextHandler
{
	private BaseScreen				screen;

	ScreenCommandHandler(BaseScreen screen)
	{
		this.screen = screen;
	}

	public final void handle(ErrorContext message)
	{
		switch (message.getCommandId()) {
			case BaseScreen.DLGID_SHOWSCREEN:
				screen.showScreen();
				break;
			case BaseScreen.DLGID_HIDESCREEN:
				screen.hideScreen();
				break;
			case BaseScreen.DLGID_MENUKEY:
				if (BaseScreen.focusOf(screen) instanceof BaseTextField
					&& ((BaseTextField)BaseScreen.focusOf(screen)).isInputEnabled()) {
					((BaseTextField)BaseScreen.focusOf(screen)).setMenuFocus(true);
				}
				break;
			case BaseScreen.DLGID_IMESTATEKEY:
				synchronized (BaseScreen.class) {
					if (BaseScreen.isFocusLocked(screen)
							|| BaseScreen.getActiveScreen() == null) {
						break;
					}

					BaseScreen.getActiveScreen().commitInput();
				}
				break;
			default:
				screen.onCommand(message);
				break;
		}
	}
}
