/*
 * A device list cell for sessions in the secondary type group; it passes cell type 2 to
 * DeviceItem.
 */
package unnamed;

/**
 * 第二类
 */
final class SecondaryDeviceItem extends DeviceItem {

    SecondaryDeviceItem(DeviceManagerScreen owner, ListWidget parent, LoginSession device,
            boolean isFirstItem, boolean isLastItem) {
        super(owner, parent, 2, device, isFirstItem, isLastItem);
    }
}
