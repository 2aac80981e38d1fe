/*
 * Wraps one local phone contact as a list item, exposing its name directly and its numbers as a
 * string that stays empty until onAttach builds it with InviteLocalContactScreen.joinNumbers. The
 * pointer, detach and index-selection callbacks do nothing, so the item only renders and does not
 * react to input.
 */
package unnamed;

final class SmsInviteItem extends BaseListItemModel {
    private LocalPhoneContact record;
    private String numbers;

    public SmsInviteItem(InviteLocalContactScreen invitelocalcontactscreen, ItemList itemlist, LocalPhoneContact localphonecontact) {
        super(itemlist, 0);
        numbers = "";
        record = localphonecontact;
    }

    public final LocalPhoneContact getRecord() {
        return record;
    }

    public final String getDisplayName() {
        return record.name;
    }

    public final String getNumbers() {
        return numbers;
    }

    public final void onPointer(int i, int j, int k) {
    }

    public final void onAttach() {
        numbers = InviteLocalContactScreen.joinNumbers(record);
    }

    public final void onDetach() {
    }

    public final void onSelectIndex(int i) {
    }
}
