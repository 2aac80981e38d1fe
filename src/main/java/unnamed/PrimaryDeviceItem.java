/*
 * A device list cell for sessions in the primary type group; it passes cell type 1 to DeviceItem.
 */
package unnamed;

final class PrimaryDeviceItem extends DeviceItem {

    PrimaryDeviceItem(DeviceManagerScreen owner, ListWidget parent, LoginSession device, 
            boolean isFirstItem, boolean isLastItem) {
        super(owner, parent, 1, device, isFirstItem, isLastItem);
    }
}
