package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Sending a photo from the camera: the picture picker's Capture entry opens the camera screen, whose Capture soft key
 * takes a snapshot (the stand-in camera's picture), saves it and hands it back as a loaded picture.
 */
public class CameraPictureTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void captureGivesAPicture() throws Exception {
		HeadlessProgram.runInNewJvm(CameraPictureTest.class, folder.newFolder("phone"));
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			final Object[] picked = new Object[1];
			CallbackContext callback = new CallbackContext(0, new TaskVisitor() {
				public void visit(CallbackContext context) {
					picked[0] = context.getData();
				}
			});
			// the first screen's notice, answered OK
			for (long end = System.currentTimeMillis() + 10000; !(ScreenManager.top() instanceof Dialog)
					&& System.currentTimeMillis() < end; Thread.sleep(200)) {
			}
			if (ScreenManager.top() instanceof Dialog) {
				ScreenManager.top().hide();
			}
			new ChooserCommandListener("", false, callback, ContextMenu.getInstance()).visit(new CallbackContext(5501));
			for (long end = System.currentTimeMillis() + 20000; !(ScreenManager.top() instanceof CameraPictureHandler
					&& ScreenManager.top().isShown()); Thread.sleep(100)) {
				assertTrue("no camera screen", System.currentTimeMillis() < end);
			}
			CameraScreen camera = (CameraScreen) ScreenManager.top();
			Thread.sleep(500);
			camera.visit(new CallbackContext(2800));
			for (long end = System.currentTimeMillis() + 20000; picked[0] == null; Thread.sleep(100)) {
				assertTrue("no picture", System.currentTimeMillis() < end);
			}
			ImageContext picture = (ImageContext) picked[0];
			assertTrue(picture.isReady() && picture.getImage().getWidth() > 0);
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
