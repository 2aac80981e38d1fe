/*
 * Settings row of type 4 that shows only a title.
 */
package unnamed;

public final class LabelListItem extends SettingListItem {

    public LabelListItem(ListWidget parent, String title, int maxLength){
        super(parent, 4, maxLength);
        setName(title);
    }
}
