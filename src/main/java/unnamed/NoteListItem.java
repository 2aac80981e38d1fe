/*
 * Setting item of type 4 whose name holds the given message.
 */
package unnamed;

/**
 * メッセージタイプの項目を表す。
 */
public final class NoteListItem extends SettingListItem {

	public NoteListItem(ListWidget owner, String message, int style) {
		super(owner, 4, style);
		setName(message);
	}

}
