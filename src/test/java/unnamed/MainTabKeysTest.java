package unnamed;

import static org.junit.Assert.assertSame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The main screen's tab bar after the program's own start (HeadlessProgram): Right/Left move along
 * the tabs and the select key opens the focused one; after each switch the selected tab keeps the
 * keys (it lost them to the bar's container, so the next Right went into the panel's list), and
 * Back on the main screen leaves its tabs tappable.
 */
public class MainTabKeysTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void rightLeftAndSelectOpenTheFocusedTab() throws Exception {
		HeadlessProgram.runInNewJvm(MainTabKeysTest.class, folder.newFolder("phone"));
	}

	/** Presses and releases the keys as the phone's canvas hands them on, then lets the EDT run them. */
	private static void keys(int... codes) throws Exception {
		for (int i = 0; i < codes.length; i++) {
			DisplayManager.getInstance().keyPressed(codes[i]);
			DisplayManager.getInstance().keyReleased(codes[i]);
			Thread.sleep(500);
		}
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			HeadlessProgram.registerPhone();
			// the email offer, a dialog over the main screen, would take the keys
			AppSettings.getInstance().setShownIdentityRegisterRecommendation(true);
			final LineMainScreen main = HeadlessProgram.mainScreen();
			Thread.sleep(1000);
			int right = -4, left = -3, select = -5;
			keys(right, select);
			assertSame(main, main.getSecondaryTab().getForm());
			assertSame(MainTabBarScreen.getTabs()[1], main.getCurrentItem());
			keys(right, select);
			assertSame(main, main.getThirdTab().getForm());
			keys(left, left, select);
			assertSame(main, main.getPrimaryTab().getForm());
			assertSame(MainTabBarScreen.getTabs()[0], main.getCurrentItem());
			// Back on the main screen, the only one, kept it: a tap on a tab still switches
			keys(-7);
			Component chats = MainTabBarScreen.getTabs()[1];
			int x = chats.getAbsoluteX() + 10, y = chats.getAbsoluteY() + 10;
			DisplayManager.getInstance().pointerPressed(new int[] { x }, new int[] { y });
			DisplayManager.getInstance().pointerReleased(new int[] { x }, new int[] { y });
			Thread.sleep(1000);
			assertSame(main, main.getSecondaryTab().getForm());
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
