/*
 * Shows a chat room's messages as a zero-padded list whose rows come from MessageItemFactory, and
 * holds shared static styling: balloon backgrounds for right and left messages in normal and
 * select states, a three-state big-button background, and two buttons built from it. The static
 * block styles those buttons once per class load, and updateStatusText labels a message's status
 * widget on non-touch devices.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.ChatDto;

public final class ChatRoomScreen extends ListWidget
{

    public static FourCornerBackground ballonRightNormal = new FourCornerBackground("/img/c_ballon_right_normal.png", 0x72e27f, 0x72e27f, 0, 3, 13, 16, 13, 13);
    public static FourCornerBackground ballonRightSelect = new FourCornerBackground("/img/c_ballon_right_select.png", 0x64d372, 0x64d372, 0, 3, 13, 16, 13, 13);
    public static FourCornerBackground ballonLeftNormal = new FourCornerBackground("/img/c_ballon_left_normal.png", 0xe3e6e8, 0xe3e6e8, 3, 0, 16, 13, 13, 13);
    public static FourCornerBackground ballonLeftSelect = new FourCornerBackground("/img/c_ballon_left_select.png", 0xd5dbdf, 0xd5dbdf, 3, 0, 16, 13, 13, 13);
    public static FourCornerBackground ballonLeftGiftNormal = new FourCornerBackground("/img/c_ballon_left_gift_normal.png", 0xe3e6e8, 0xe3e6e8, 3, 0, 16, 13, 13, 13);
    public static FourCornerBackground ballonLeftGiftSelect = new FourCornerBackground("/img/c_ballon_left_gift_select.png", 0xd5dbdf, 0xd5dbdf, 3, 0, 16, 13, 13, 13);
    public static ThreeSliceBackground bigButtonImages = new ThreeSliceBackground("/img/bt_big02_normal.png", "/img/bt_big02_select.png", "/img/bt_big02_pressed.png", "", 10, 10, 34);
    public static ImageButton firstButton = new ImageButton(LocalizedStrings.getString(130), bigButtonImages);
    public static ImageButton secondButton = new ImageButton(LocalizedStrings.getString(129), bigButtonImages);

    public ChatRoomScreen()
    {
        WidgetUtils.setPadding(this, 0, 0, 0, 0);
        WidgetUtils.setBounds(this, 0, 0, 0, 0);
        WidgetUtils.setSpacing(this, 0);
        // The factory keeps this screen and hands it to every row view it creates.
        setListener(new MessageItemFactory(this));
    }

    /**
     * Sets the widget's name to string 204 for chats of type 1 and to string 28 for other types;
     * leaves it untouched when the item has no chat or the device is a touch screen.
     */
    public static void updateStatusText(MessageListItemModel messageItem, ImageWidget statusWidget)
    {
        if(AppConfig.touchScreen)
            return;
        String s = LocalizedStrings.getString(28);
        ChatDto chatdto;
        if((chatdto = messageItem.getChat()) == null)
            return;
        if(chatdto.getType() == 1)
            s = LocalizedStrings.getString(204);
        statusWidget.setName(s);
    }

    /**
     * Runs after the static field initializers above, because Java initializes statics in source
     * order, so both buttons already exist here.
     */
    static 
    {
        WidgetUtils.setPadding(firstButton, 0, 0, 5, 5);
        WidgetUtils.setPadding(secondButton, 0, 0, 5, 5);
        ThemeColors.applyStyle(firstButton, ColorStyles.colorWhite);
        ThemeColors.applyStyleToText(secondButton.getUnselectedStyle(), ColorStyles.colorDimGray);
        ThemeColors.applyStyleToText(secondButton.getSelectedStyle(), ColorStyles.colorWhite);
    }
}
