package unnamed;

final class BackKeyDispatcher
	implements Runnable
{
	BackKeyDispatcher(FireBackKeyTask task)
	{
	}
		
	public final void run()
	{
		try {
			BaseScreen screen;
			// Acts on the top screen at run time, not on the screen that posted the task.
			if ((screen = ScreenManager.getInstance().getTopScreen()) == null) {
				return;
			}
			else {
				if (screen.getCommandBar() == null) {
					return;
				}
				// command 2 is the back command
				screen.getCommandBar().activateItem(2);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// Exceptions are logged so a failed back key does not propagate.
			Logger.logTagged("BaseScreen", "#### FireBackey function crashed..");
		}
	}
}
