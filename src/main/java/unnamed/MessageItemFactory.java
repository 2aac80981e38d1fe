/*
 * Supplies ChatRoomScreen's row views for message cells, keyed by cell index 0 to 15. Each index
 * has its own field, filled on first request with a view bound to the room screen and then
 * returned for every later cell of that index, so one instance is shared by all rows of a kind.
 * createListCell first builds any missing view in one switch, then picks the field to return in a
 * second. isCellVisible hides three indices and getCellType reports 7 for everything.
 */
package unnamed;

final class MessageItemFactory extends ListCellManager
{

    private ResendLabelRow resendLabelRow;
    private AutoResendRow autoResendRow;
    private VoiceMessageLayout voiceLayout;
    private ResendSimpleRow resendSimpleRow;
    private ResendBubbleRow resendBubbleRow;
    /**
     * Declared as ListCell but holds the TextBubbleLayout created for index 4.
     */
    private ListCell textBubbleLayout;
    private ToggleBubbleLayout toggleBubbleLayout;
    private PlayableMediaLayout playableMediaLayout;
    private ChatPaddingItem chatPaddingItem;
    private ChatSpacerItem chatSpacerItem;
    private ResendSpacerRow resendSpacerRow;
    private PreviousButtonItem previousButtonItem;
    private LinkBubbleLayout linkBubbleLayout;
    private ContentBubbleLayout contentBubbleLayout;
    private PairedTextLayout pairedTextLayout;
    private VoiceMessageItem voiceMessageItem;
    /**
     * Room screen passed to the constructor of every view this factory builds.
     */
    private ChatRoomScreen roomScreen;


    /**
     * Fields start null; the views are created only in createListCell.
     */
    MessageItemFactory(ChatRoomScreen chatRoomScreen)
    {
        roomScreen = chatRoomScreen;
        resendLabelRow = null;
        autoResendRow = null;
        voiceLayout = null;
        resendSimpleRow = null;
        resendBubbleRow = null;
        textBubbleLayout = null;
        toggleBubbleLayout = null;
        voiceMessageItem = null;
        playableMediaLayout = null;
        contentBubbleLayout = null;
        chatPaddingItem = null;
        chatSpacerItem = null;
        resendSpacerRow = null;
        previousButtonItem = null;
        linkBubbleLayout = null;
        pairedTextLayout = null;
    }

    /**
     * Cells must be MessageListItemModel: a null cell passes the cast and returns null, while a
     * cell of any other type throws ClassCastException.
     */
    public final ListCell createListCell(Cell listcell)
    {
        ListCell listcell1 = null;
        MessageListItemModel messageItem;
        if((messageItem = (MessageListItemModel)listcell) == null)
            return null;
        // This pass only creates the view for the index when its field is still null; indices
        // outside 0–15 create nothing.
        switch(messageItem.getIndex())
        {

        // default breaks out before any case, so indices without a case skip creation and reach
        // the second switch's null return.
        default:
            break;

        
        case 0: // '\0'
            if(resendLabelRow == null)
            {
                resendLabelRow = new ResendLabelRow(roomScreen);
                // Each new view's text is set to the empty string once, at creation; reuse does
                // not reset it.
                resendLabelRow.setText("");
            }
            break;

        case 1: // '\001'
            if(autoResendRow == null)
            {
                autoResendRow = new AutoResendRow(roomScreen);
                autoResendRow.setText("");
            }
            break;

        case 2: // '\002'
            if(resendSimpleRow == null)
            {
                resendSimpleRow = new ResendSimpleRow(roomScreen);
                resendSimpleRow.setText("");
            }
            break;

        case 3: // '\003'
            if(voiceLayout == null)
            {
                voiceLayout = new VoiceMessageLayout(roomScreen);
                voiceLayout.setText("");
            }
            break;

        case 4: // '\004'
            if(textBubbleLayout == null)
            {
                textBubbleLayout = new TextBubbleLayout(roomScreen);
                textBubbleLayout.setText("");
            }
            break;

        case 5: // '\005'
            if(toggleBubbleLayout == null)
            {
                toggleBubbleLayout = new ToggleBubbleLayout(roomScreen);
                toggleBubbleLayout.setText("");
            }
            break;

        case 6: // '\006'
            if(contentBubbleLayout == null)
            {
                contentBubbleLayout = new ContentBubbleLayout(roomScreen);
                contentBubbleLayout.setText("");
            }
            break;

        case 7: // '\007'
            if(voiceMessageItem == null)
            {
                voiceMessageItem = new VoiceMessageItem(roomScreen);
                voiceMessageItem.setText("");
            }
            break;

        case 8: // '\b'
            if(playableMediaLayout == null)
            {
                playableMediaLayout = new PlayableMediaLayout(roomScreen);
                playableMediaLayout.setText("");
            }
            break;

        case 9: // '\t'
            if(chatPaddingItem == null)
            {
                chatPaddingItem = new ChatPaddingItem(roomScreen);
                chatPaddingItem.setText("");
            }
            break;

        case 10: // '\n'
            if(chatSpacerItem == null)
            {
                chatSpacerItem = new ChatSpacerItem(roomScreen);
                chatSpacerItem.setText("");
            }
            break;

        case 11: // '\013'
            // PreviousButtonItem is the one view not given empty text on creation.
            if(previousButtonItem == null)
                previousButtonItem = new PreviousButtonItem(roomScreen);
            break;

        case 12: // '\f'
            if(resendSpacerRow == null)
            {
                resendSpacerRow = new ResendSpacerRow(roomScreen);
                resendSpacerRow.setText("");
            }
            break;

        case 13: // '\r'
            if(linkBubbleLayout == null)
            {
                linkBubbleLayout = new LinkBubbleLayout(roomScreen);
                linkBubbleLayout.setText("");
            }
            break;

        case 14: // '\016'
            if(pairedTextLayout == null)
            {
                pairedTextLayout = new PairedTextLayout(roomScreen);
                pairedTextLayout.setText("");
            }
            break;

        case 15: // '\017'
            if(resendBubbleRow == null)
            {
                resendBubbleRow = new ResendBubbleRow(roomScreen);
                resendBubbleRow.setText("");
            }
            break;
        }
        // Maps the same index to the field the first pass just ensured, so for 0–15 the returned
        // view is never null.
        switch(messageItem.getIndex())
        {
        case 0: // '\0'
            listcell1 = resendLabelRow;
            break;

        case 1: // '\001'
            listcell1 = autoResendRow;
            break;

        case 2: // '\002'
            listcell1 = resendSimpleRow;
            break;

        case 3: // '\003'
            listcell1 = voiceLayout;
            break;

        case 4: // '\004'
            listcell1 = textBubbleLayout;
            break;

        case 5: // '\005'
            listcell1 = toggleBubbleLayout;
            break;

        case 6: // '\006'
            listcell1 = contentBubbleLayout;
            break;

        case 7: // '\007'
            listcell1 = voiceMessageItem;
            break;

        case 8: // '\b'
            listcell1 = playableMediaLayout;
            break;

        case 9: // '\t'
            listcell1 = chatPaddingItem;
            break;

        case 10: // '\n'
            listcell1 = chatSpacerItem;
            break;

        case 11: // '\013'
            listcell1 = previousButtonItem;
            break;

        case 12: // '\f'
            listcell1 = resendSpacerRow;
            break;

        case 13: // '\r'
            listcell1 = linkBubbleLayout;
            break;

        case 14: // '\016'
            listcell1 = pairedTextLayout;
            break;

        case 15: // '\017'
            listcell1 = resendBubbleRow;
            break;

        default:
            return null;
        }
        // The same object comes back for every cell of an index, so state set on it for one row is
        // still there for the next row of that index.
        return listcell1;
    }

    /**
     * Null cells and indices 9, 10 and 12 are reported hidden; every other index, including ones
     * without a view, counts as visible.
     */
    public final boolean isCellVisible(ListWidget listwidget, Cell listcell)
    {
        if(listcell == null)
            return false;
        switch(listcell.getIndex())
        {
        case 9: // '\t'
        case 10: // '\n'
        case 12: // '\f'
            return false;
        }
        return true;
    }

    /**
     * Every cell reports type 7 regardless of index.
     */
    public final int getCellType(Cell listcell)
    {
        return 7;
    }
}
