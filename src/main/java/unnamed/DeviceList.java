/*
 * A list widget for the device screen with zero padding, bounds and spacing, whose cells come from
 * a DeviceListAdapter; getOwner hands rows the owning screen.
 */
package unnamed;

final class DeviceList extends ListWidget {
	
	private DeviceManagerScreen owner = null;
	
	public DeviceList(DeviceManagerScreen owner) {
		this.owner = owner;
		WidgetUtils.setPadding(this, 0, 0, 0, 0);
		WidgetUtils.setBounds(this, 0, 0, 0, 0);
		WidgetUtils.setSpacing(this, 0);
		this.setListener(new DeviceListAdapter(this));
	}

	static DeviceManagerScreen getOwner(DeviceList deviceList) {
		return deviceList.owner;
	}
}
