/*
 * Sets the list item type to 3 for a ChoiceItem that holds a LoginSession.
 */
package unnamed;

final class ChoiceItemType3 extends ChoiceItem {
    ChoiceItemType3(DeviceManagerScreen owner, ItemList list, LoginSession session, boolean firstFlag, boolean secondFlag) {
        super(owner, list, 3, session, firstFlag, secondFlag);
    }
}
