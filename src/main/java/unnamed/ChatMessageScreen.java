/*
 * List screen for chat messages. The constructor zeroes its bounds, insets and font size through
 * WidgetPainter and installs a ChatMessageItemFactory built with this screen. The left and right
 * balloon skins and the resend and delete buttons are static, so all instances share them.
 * bindMessageText sets a MessageText to one of two resource strings, chosen by chat type.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.ChatDto;

public final class ChatMessageScreen extends ItemList {

    public static BalloonSkin rightNormalBalloon = new BalloonSkin("/img/c_ballon_right_normal.png", 11658086, 10066329, 0, 3, 13, 16, 13, 13);

    public static BalloonSkin rightSelectBalloon = new BalloonSkin("/img/c_ballon_right_select.png", 9556295, 10000536, 0, 3, 13, 16, 13, 13);

    public static BalloonSkin leftNormalBalloon = new BalloonSkin("/img/c_ballon_left_normal.png", 16316664, 11974326, 3, 0, 16, 13, 13, 13);

    public static BalloonSkin leftSelectBalloon = new BalloonSkin("/img/c_ballon_left_select.png", 15395822, 11974326, 3, 0, 16, 13, 13, 13);

    public static ImageButton resendButton = new ImageButton(StringUtils.getString(135),
            new ButtonImages("/img/bt_resend.png", "/img/lwuit/bt_big01_select.png", "/img/bt_resend_pressed.png", "", 10, 10, 31));

    public static ImageButton deleteButton = new ImageButton(StringUtils.getString(134),
            new ButtonImages("/img/bt_delete.png", "/img/lwuit/bt_big01_select.png", "/img/bt_delete_pressed.png", "", 10, 10, 31));

    public ChatMessageScreen() {
        WidgetPainter.setBounds(this, 0, 0, 0, 0);
        WidgetPainter.setInsets(this, 0, 0, 0, 0);
        WidgetPainter.setFontSize(this, 0);
        setRenderer(new ChatMessageItemFactory(this));
    }

    /**
     * The text is resource string 220 for chats of type NumericType.VALUE_1 and string 28
     * otherwise. An item with no chat leaves messageText untouched. When z is true and the text
     * reports itself scrollable, it is passed to the cell's dispatchEvent.
     */
    public static void bindMessageText(MessageListItem item, boolean z, BaseListCell cell, MessageText messageText) {
        String text = StringUtils.getString(28);
        ChatDto chat = item.getChat();
        if (chat == null) {
            return;
        }
        if (chat.getType() == NumericType.VALUE_1) {
            text = StringUtils.getString(220);
        }
        messageText.setText(text);
        if (z && messageText.isScrollable()) {
            cell.dispatchEvent((Scrollable) messageText);
        }
    }
}
