/*
 * Sets the list item type to 2 for a ChoiceItem that holds a LoginSession.
 */
package unnamed;

final class ChoiceItemType2 extends ChoiceItem {
    ChoiceItemType2(DeviceManagerScreen owner, ItemList list, LoginSession session, boolean firstFlag, boolean secondFlag) {
        super(owner, list, 2, session, firstFlag, secondFlag);
    }
}
