/*
 * Runnable that leaves the blocking send screen and opens a chat. It hides the screen, builds a
 * new ChatScreen, fills it with the chat id, group info and from-other flag, shows it, and then
 * calls resetShowing(false).
 */
package unnamed;

final class DeferredShowTask implements Runnable {

    private final boolean fromOther;
    private final Group chatInfo;
    private final String chatId;
    private final BlockingSendJobScreen screen;

    DeferredShowTask(final BlockingSendJobScreen screen, String chatId, Group chatInfo, boolean fromOther) {
        this.screen = screen;
        this.chatId = chatId;
        this.chatInfo = chatInfo;
        this.fromOther = fromOther;
    }

    public void run() {
        screen.onHideScreen();
        ChatScreen chatScreen = new ChatScreen();
        ChatScreen.showChatFromOther(chatScreen, true, chatId, chatInfo, fromOther);
        chatScreen.show();
        ChatScreen.resetShowing(false);
    }
}
