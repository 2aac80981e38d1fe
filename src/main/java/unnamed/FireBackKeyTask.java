/*
 * Runs a new BackKeyDispatcher through EventDispatcher.runGuarded under a fixed tag.
 */
package unnamed;

final class FireBackKeyTask
	implements Runnable
{
	public final void run()
	{
		EventDispatcher.runGuarded("BaseScreen::FireBackKey",
									new BackKeyDispatcher(this));
	}
}
