/*
 * A list screen that draws chat rows through ChatListComponentFactory and refreshes rows when
 * group or contact events arrive. registerEvents adds two ErrorContext handlers, typed 0 and 1, to
 * the group and contact-change channels, and unregisterEvents removes them. handle matches each
 * event's string data against item labels or group members and calls onSelect on every matching
 * item. Pair each registerEvents call with unregisterEvents to detach.
 */
package unnamed;

public final class ChatListScreen extends ItemList implements ContextHandler {
    
    /**
     * Type 0 selects the first branch of handle; it is added to the group channel.
     */
    private ErrorContext chatEvent = new ErrorContext(0, this);
    /**
     * Type 1 selects the second branch of handle; it is added to the contact-change channel.
     */
    private ErrorContext unreadEvent = new ErrorContext(1, this);
    
    public ChatListScreen() {
        

        WidgetPainter.setBounds(this, 0, 0, 0, 0);
        WidgetPainter.setInsets(this, 0, 0, 0, 0);

        WidgetPainter.setFontSize(this, 0);

        setRenderer(new ChatListComponentFactory(this));
    }
    
    public final void registerEvents() {
        GroupV2Dao groupDao = GroupV2Dao.getInstance();
        EventChannel chatChannel = groupDao.getEventChannel();
        chatChannel.addListener(chatEvent);

        EventChannel unreadChannel = ContactChangeListener.getInstance().getEventChannel();
        unreadChannel.addListener(unreadEvent);
    }

    public final void unregisterEvents() {
        BaseScreen screen = this.getParentScreen();

        // Listeners stay attached while the parent screen is shown; they are removed only when
        // there is no parent or it is hidden.
        if (screen == null || !screen.isShown()) {
            GroupV2Dao groupDao = GroupV2Dao.getInstance();
            EventChannel chatChannel = groupDao.getEventChannel();
            chatChannel.removeListener(chatEvent);

            EventChannel unreadChannel = ContactChangeListener.getInstance().getEventChannel();
            unreadChannel.removeListener(unreadEvent);

            Logger.logTagged("ChatList", "unregister events..");
        }
    }
    
    public final void updateLayoutMetrics() {
        BaseListModel model = this.getModel();

        // Removing index 0 until size is 0 empties the model; an empty model is left unchanged.
        while (model.size() > 0) {
            model.removeAt(0);
        }
    }
    
    public final void handle(ErrorContext event) {
        switch (event.getType()) {

            case 0:
                // The data must be a String or the cast throws ClassCastException; it is compared
                // with the labels of index-1 items, and every match, not just the first, gets
                // onSelect.
                String chatMid = (String) event.getData();
                BaseListModel model1 = this.getModel();
                int j = 0;
                do {
                    if (j >= model1.size()) {
                        break;
                    }
                    BaseListItemModel item = model1.getItem(j);
                    if (item.getIndex() == 1 && chatMid.equals(item.getLabel())) {
                        item.onSelect();
                    }
                    j++;
                } while (true);
                break;
            case 1:
                // For type 1, index-0 items are matched by label and index-2 items by member list;
                // items of other indices are skipped.
                String groupId = (String) event.getData();
                BaseListModel model = this.getModel();
                for (int i = 0; i < model.size(); i++) {
                    
                    BaseListItemModel item = model.getItem(i);
                    
                    if (item.getIndex() == 0) {
                        if (groupId.equals(item.getLabel())) {
                            item.onSelect();
                        }
                        continue;
                    }

                    if (item.getIndex() == 2) {
                        // Index-2 items must be ChatMemberListItem, otherwise this cast throws
                        // ClassCastException.
                        ChatMemberListItem group = (ChatMemberListItem) item;
                        if (group.containsMember(groupId)) {
                            item.onSelect();
                        }
                    }
                }
                break;
        }
    }
    
    /**
     * The screen argument is not read; the name always comes from the chat-start entry.
     */
    static String  getImageMapName(ChatListScreen screen) {
        return WelcomeImageNames.getImageFileName(WelcomeImageNames.INDEX_CHAT_START);
    }
}
