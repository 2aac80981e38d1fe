/*
 * Holds one chat row's display strings and a lazily loaded image, all taken from a ChatDto.
 * fillFields copies the chat's last-update time, last message and unread count into string fields.
 * onActivate and setChat call it with a redraw, while selecting the row refills it without one.
 * The image comes from the subclass's loadImage whenever it is marked stale or is missing, and
 * onDeselect drops it so the next getImage reloads it.
 */
package unnamed;

import java.util.Date;

import jp.quatenex.line.s40.database.dao.model.ChatDto;

public abstract class ChatListItem extends Cell {
	private String timeText;
	private String lastMessage;
	private String unreadCount;
	protected String name;
	protected String subtitle;
	protected Image2 image;
	protected boolean imageStale;
	protected ChatDto chat;

	public ChatListItem(ListWidget owner, int number, ChatDto chat) {
		super(owner, number, chat.getTitle());

		this.timeText = "";
		this.lastMessage = "";
		this.unreadCount = "";
		this.name = "";
		this.subtitle = "";
		this.image = null;
		// Starts stale so that the first getImage call goes through loadImage.
		this.imageStale = true;

		this.chat = chat;
	}

	public final String getTimeText() {
		return timeText;
	}

	public final String getLastMessage() {
		return lastMessage;
	}

	public final ChatDto getChat() {
		return chat;
	}

	public final String getUnreadCount() {
		return unreadCount;
	}

	public final void clearUnreadCount() {
		unreadCount = "";
	}

	public final String getName() {
		return name;
	}

	/**
	 * Returns whatever loadImage left in image after a reload triggered by staleness or null; if
	 * loadImage leaves it null, null is returned.
	 */
	public final Image2 getImage() {
		if (imageStale || image == null) {
			loadImage();
		}
		return image;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void onLayout(int index, int action) {
		// Action 100 starts a profile preview download for the chat title, except for chats of
		// type 2; the flag passed is true for every type other than 1.
		if (action == 100) {
			if (chat.getType() == 2) {
				return;
			}

			ProfileImageManager instance = ProfileImageManager.getInstance();
			instance.downloadPreview(chat.getTitle(), chat.getType() != 1);
		} else if (!AppConfig.touchScreen) {
			init();

			ListWidget listItem = getParent();
			if (listItem != null) {
				CellListener listener = listItem.getSelectionListener();
				if (listener != null) {
					listener.onItemSelected(this, index);
				}
			}
		}
	}

	public void init() {
	}

	public final void onDetach() {
	}

	public final void onSelectionChanged(boolean selected) {
		if (selected) {
			fillFields(false);
		} else {
			loadImage();
		}
	}

	public final void onDeselect() {
		image = null;
		imageStale = true;
	}

	public final void onActivate() {
		fillFields(true);
	}

	public void fillFields(boolean visible) {
		if (chat == null) {
			return;
		}

		Date date = chat.getLastUpdated();

		// A zero timestamp is replaced by the current time, so an epoch date formats as now; a
		// null date is passed on unchanged.
		if (date != null && date.getTime() == 0) {
			date = new Date();
		}
		// Set last update time string.
		timeText = CommonUtils.formatRelativeDate(date, "");

		if (chat.getLastMessage() != null) {
			lastMessage = chat.getLastMessage();
		} else {
			lastMessage = "";
		}

		// The chat's unread messages (ChatCache counts them), shown only when positive.
		int count = chat.getUnreadCount();
		if (count > 0) {
			unreadCount = Integer.toString(count);
		} else {
			unreadCount = "";
		}

		// Redraws only when the caller asks, so onSelectionChanged refreshes the text without
		// triggering one.
		if (visible) {
			requestRedraw();
		}
	}

	public final void onChildChanged(Cell row) {
		// Adopts the other row's chat without refilling the text fields; the cast throws
		// ClassCastException if row is not a ChatListItem.
		ChatListItem item = (ChatListItem) row;
		chat = item.chat;
	}

	public final void setChat(ChatDto chat) {
		// Clears the subtitle before refilling so that text from the previous chat isn't kept.
		subtitle = "";
		this.chat = chat;

		fillFields(true);
	}

	protected abstract void loadImage();
}
