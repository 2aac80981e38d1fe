package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The settings tab's list after the program's start: its content is as tall as its rows, so keys
 * scroll it to the rows below its view, and reaching its last row (the list callback's command 8)
 * tells its listener and keeps the rows.
 */
public class SettingsListTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void rowsBelowTheViewAreReachedAndKept() throws Exception {
		HeadlessProgram.runInNewJvm(SettingsListTest.class, folder.newFolder("phone"));
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			final DebugScreen tab = new DebugScreen(null);
			ListWidget list = (ListWidget) tab.getComponentAt(0);
			int rows = list.getModel().getCount();
			assertTrue(rows > 10 && list.getContentSize().getHeight() > 10 * 20);
			new ListActionListener(list).visit(new CallbackContext(8));
			assertEquals(rows, list.getModel().getCount());
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
