/*
 * Settings row for text input. The title-only form builds a type 3 row with a max length of 0. The
 * other forms build a type 2 row with a stored value, a length limit and a numeric flag, which is
 * numeric by default.
 */
package unnamed;

public class InputListItem extends SettingListItem {

    public InputListItem(ListWidget parent, String title) {
        super(parent, 3, 0);
        setName(title);
    }

    public InputListItem(ListWidget parent, String title, String prefString, int maxLength) {
        this(parent, title, prefString, true, maxLength);
    }

    public InputListItem(ListWidget parent, String title, String prefString, boolean numeric, int maxLength) {
        super(parent, 2, maxLength);
        setName(title);
        setValue(prefString);
        setChecked(numeric);
    }
}
