package unnamed;

final class StickerPanelPageFactory extends ListCellManager {
	private StickerPanel stickerPanel;
	private HorizontalButtonRow page;
	
	StickerPanelPageFactory(StickerPanel owner) {
		stickerPanel = owner;
		page = null;
	}

	/**
	 * Only index 0 yields a cell. That row is built once and reused, so it keeps stickerPanel.value from
	 * that moment. A null cell or any other index yields null.
	 */
	public final ListCell createListCell(Cell cell) {
		ListCell listCell = null;
		if (cell == null) {
			return null;
		}
		switch (cell.getIndex()) {
		case 0:
			if (page == null) {
				page = new HorizontalButtonRow(stickerPanel, stickerPanel.value);				
			}
			listCell = page;
			break;
		}
		return listCell;
	}
	
	public final int getCellType(Cell cell) {
		return 6;
	}	
	
	public final boolean isCellVisible(ListWidget list, Cell cell) {
		if (cell == null) {
			return false;
		}
	
		boolean visible = true;
		return visible;
	}

}
