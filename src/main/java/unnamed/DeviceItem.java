/*
 * A list cell that holds one LoginSession; subclasses differ only in the cell type they pass up,
 * and its layout, init and detach hooks do nothing.
 */
package unnamed;

class DeviceItem extends Cell {
	
    private LoginSession device;
    
	public DeviceItem(DeviceManagerScreen owner, ListWidget widget, int cellType, LoginSession device, 
			boolean isFirstItem, boolean isLastItem) {
		super(widget, cellType);
        this.device = device;
	}
    
    public final LoginSession getDevice() {
        return this.device;
    }

	@Override
    public final void onLayout(int a, int b) {
        
    }
    
	public final void init() {
	}

    public final void onDetach() {
    }
}
