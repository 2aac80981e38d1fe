package unnamed;

final class DeviceListAdapter extends ListCellManager {
	
	/**
	 * A single row instance serves every item in the list.
	 */
	private DeviceRow row = null;
	
	public DeviceListAdapter(DeviceList owner) {
		row = new DeviceRow(owner, owner);
	}

	@Override
	public final ListCell createListCell(Cell item) {
		// Every item gets the same shared row.
		return row;
	}

	@Override
	public final int getCellType(Cell item) {
		// All items report cell type 5.
		return 5;
	}
	
    @Override
	public final int findCellIndex(Cell item) {
		return 70;
	}

	/**
	 * Returns true if the specified item is visible in the specified list
	 * 
	 * @param list
	 *            the list
	 * @param item
	 *            the item
	 */
	@Override
	public final boolean isCellVisible(ListWidget list, Cell item) {
		return true;
	}
}
