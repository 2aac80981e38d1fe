/*
 * Setting item in two forms: a type 3 heading with only a name, or a type 2 name and value entry.
 */
package unnamed;

/**
 * メニューの選択肢を表す。
 */
public class TitleListItem extends SettingListItem {
	public TitleListItem(ListWidget owner, String name) {
		super(owner, 3, 0);
		setName(name);
	}

	public TitleListItem(ListWidget owner, String name, String value,
			int alignment) {
		super(owner, 2, alignment);
		setName(name);
		setValue(value);
		// Name and value entries always start checked.
		setChecked(true);
	}

}
