package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The shared popup menu (friend row, chat row, chat room Options) after the program's own start
 * (HeadlessProgram): shown with six rows after a two-row menu, its list is laid out six rows high; it
 * kept the two-row height, so the other four rows stayed blank. And a style's empty font (the default)
 * draws in the default font, the one labels are wrapped with (the friend search's 'You cannot add yourself' kept
 * the previous label's bold font and ran past the screen edge); a wrapped label in a BoxLayout is as high
 * as its lines at its width on the first layout (the User ID hint kept one line).
 */
public class MenuAndLabelLayoutTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void longerMenuAfterShortOneShowsEveryRow() throws Exception {
		HeadlessProgram.runInNewJvm(MenuAndLabelLayoutTest.class, folder.newFolder("phone"));
	}

	@Test
	public void emptyFontDrawsInTheDefaultFont() throws Exception {
		HeadlessProgram.runInNewJvm(MenuAndLabelLayoutTest.class, folder.newFolder("phone"), "font");
	}

	@Test
	public void userIdHintWrapsOnFirstLayout() throws Exception {
		HeadlessProgram.runInNewJvm(MenuAndLabelLayoutTest.class, folder.newFolder("phone"), "userid");
	}

	private static void show(final ContextMenu menu, int rows) throws Exception {
		for (int i = 0; i < rows; i++) {
			menu.addItem("row " + i, 1);
		}
		menu.show();
		HeadlessProgram.waitFor("menu not shown", () -> DisplayManager.getInstance().getCurrentForm() == menu);
		Thread.sleep(500);
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			if (args.length > 1 && args[1].equals("userid")) {
				// My profile's User ID screen: its hint under the field is two lines at 240 px
				final RegisterLineIdScreen screen = new RegisterLineIdScreen();
				screen.show();
				HeadlessProgram.waitFor("no User ID screen", () -> DisplayManager.getInstance().getCurrentForm() == screen);
				// its first layout (the headless display paints nothing, which lays out on the phone)
				DisplayManager.getInstance().invokeAndWait(() -> screen.requestLayout());
				int line = screen.titleLabel.getStyle().getFont().length();
				assertTrue("hint " + screen.titleLabel.getHeight() + " px high", screen.titleLabel.getHeight() >= 2 * line);
			} else if (args.length > 1) {
				javax.microedition.lcdui.Graphics g = javax.microedition.lcdui.Image.createImage(1, 1).getGraphics();
				g.setFont(javax.microedition.lcdui.Font.getFont(0, 1, 16));
				new Graphics2(g).setFont(NativeHandle.empty());
				assertSame(javax.microedition.lcdui.Font.getDefaultFont(), g.getFont());
			} else {
				final ContextMenu menu = ContextMenu.getInstance();
				show(menu, 2);
				menu.hide();
				HeadlessProgram.waitFor("menu not hidden", () -> DisplayManager.getInstance().getCurrentForm() != menu);
				show(ContextMenu.getInstance(), 6);
				Component list = ((Container) menu.getContentPane().getComponentAt(0)).getComponentAt(0);
				assertTrue("list " + list.getHeight() + " px high", list.getHeight() >= 6 * 35);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
