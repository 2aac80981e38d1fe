package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;


/**
 * Searching a friend by ID, after the program's own start (Main headless in MicroEmulator, in a new JVM as StartTest does):
 * SearchFriendByIdScreen with an unknown ID typed, a tap on its search button (through the display's
 * pointer, as the phone hands it on) asks the stand-in server and shows the not-found label.
 */
public class SearchFriendByIdTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void tapOnSearchFindsNoUnknownId() throws Exception {
		HeadlessProgram.runInNewJvm(SearchFriendByIdTest.class, folder.newFolder("phone"));
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			for (long end = System.currentTimeMillis() + 10000; !(ScreenManager.top() instanceof Dialog)
					&& System.currentTimeMillis() < end; Thread.sleep(200)) {
			}
			ScreenManager.top().hide();
			for (long end = System.currentTimeMillis() + 10000; !(ScreenManager.top() instanceof RegisterFirstScreen); Thread.sleep(200)) {
				assertTrue("no first screen", System.currentTimeMillis() < end);
			}
			AuthManager.getInstance().saveAuth(HeadlessProgram.registerOther("09011112222"), "+819011112222");
			SearchFriendByIdScreen screen = new SearchFriendByIdScreen();
			screen.show();
			((BaseTextField) HeadlessProgram.field(screen, "searchField")).setText("nobody");
			Component button = (Component) HeadlessProgram.field(screen, "searchButton");
			Component notFound = (Component) HeadlessProgram.field(screen, "notFoundLabel");
			for (long end = System.currentTimeMillis() + 10000; ScreenManager.top() != screen || button.getWidth() == 0; Thread.sleep(200)) {
				assertTrue("search screen not shown", System.currentTimeMillis() < end);
			}
			Thread.sleep(500);
			int x = button.getScreenX() + button.getWidth() / 2, y = button.getScreenY() + button.getHeight() / 2;
			DisplayManager.getInstance().pointerPressed(new int[] { x }, new int[] { y });
			DisplayManager.getInstance().pointerReleased(new int[] { x }, new int[] { y });
			for (long end = System.currentTimeMillis() + 10000; notFound.getParent() == null; Thread.sleep(200)) {
				assertTrue("no not-found label after the tap", System.currentTimeMillis() < end);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
