/*
 * Sets the list item type to 1 for a ChoiceItem that holds a LoginSession.
 */
package unnamed;

final class ChoiceItemType1 extends ChoiceItem {
    ChoiceItemType1(DeviceManagerScreen owner, ItemList list, LoginSession session, boolean firstFlag, boolean secondFlag) {
        super(owner, list, 1, session, firstFlag, secondFlag);
    }
}
