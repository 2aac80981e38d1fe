/*
 * Activates item 2 on the soft key bar of the top screen, returning early when the screen or bar
 * is null, and logs any exception instead of throwing it.
 */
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
			Form screen;
			if ((screen = ScreenManager.top()) == null) {
				return;
			}
			else {
				if (screen.getSoftKeyBar() == null) {
					return;
				}
				// command 2 is the back command
				screen.getSoftKeyBar().activateItem(2);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			Logger.logTagged("BaseScreen", "#### FireBackey function crashed..");
		}
	}
}
