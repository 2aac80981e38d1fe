/*
 * A device list cell for sessions in the tertiary type group; it passes cell type 3 to DeviceItem.
 */
package unnamed;

/**
 * 第三
 */
final class TertiaryDeviceItem extends DeviceItem {

    TertiaryDeviceItem(DeviceManagerScreen owner, ListWidget parent, LoginSession device, 
            boolean isFirstItem, boolean isLastItem) {
        super(owner, parent, 3, device, isFirstItem, isLastItem);
    }
}
