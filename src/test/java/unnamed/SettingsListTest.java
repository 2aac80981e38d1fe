package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The settings tab's list after the program's start: its content is as tall as its rows, so keys
 * scroll it to the rows below its view, and reaching its last row (the list callback's command 8)
 * tells its listener and keeps the rows. A row already held in its cached image is not laid out
 * again: the layout pass before a key's build leaves updateCells nothing to notify.
 */
public class SettingsListTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void rowsBelowTheViewAreReachedAndKept() throws Exception {
		HeadlessProgram.runInNewJvm(SettingsListTest.class, folder.newFolder("phone"));
	}

	@Test
	public void cachedRowIsNotLaidOutAgain() throws Exception {
		HeadlessProgram.runInNewJvm(SettingsListTest.class, folder.newFolder("phone"), "cell");
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			if (args.length > 1) {
				final int[] notified = new int[1];
				ListCell row = new ListCell(null) {
					public void prepareCells(Cell cell, int anchor, boolean visible) {
						CellLabel label = new CellLabel("a");
						label.setWidthRangeForItems(100, new Widget[] { new CellLabel("b") });
						addCell(label, (sender, c, index, selected) -> notified[0]++);
					}

					public boolean usesCachedImage() {
						return true;
					}
				};
				ListCellCache cache = new ListCellCache();
				Cell cell = new Cell(null, 0);
				row.layoutCells(cache, cell, 0, false);
				row.updateCells(cell, 0, false);
				cache.getOrCreateImage(10, 10, 0);
				row.layoutCells(cache, cell, 0, false);
				row.updateCells(cell, 0, false);
				assertEquals(1, notified[0]);
				System.out.println("\ndone");
				System.exit(0);
			}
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
