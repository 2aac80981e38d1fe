package unnamed;

import jp.quatenex.line.s40.LineApplication;

/**
 * Task that switches to the chat screen for one contact and hides the screen it was started from.
 */
final class SessionStarter implements TaskVisitor {

    private final UIBlockingScreen owner;
    private final String name;
    private final Group contacts;
    private final boolean justShow;

    SessionStarter(String contactName, Group contacts, boolean justShow, UIBlockingScreen owner) {
        this.name = contactName;
        this.contacts = contacts;
        this.justShow = justShow;
        this.owner = owner;
    }

    @Override
	public final void visit(CallbackContext cbContext) {
        ChatScreen all;
        // The chat screen is a lazily created singleton
        synchronized (ChatScreen.class) {
            if (ChatScreen.getInstance() == null) {
                ChatScreen.setInstance(all = new ChatScreen());
            } else {
                all = ChatScreen.getInstance();
            }
        }
        // The chats tab is selected before the chat is filled and shown, as showChat does, on the
        // display thread: the tab switch lays out the chat list, whose model that thread sets.
        EventDispatcher.runGuardedDeferred("SessionStarter::showDefaultTab", new Runnable() {
            public void run() {
                LineApplication.getInstance().getMainScreen().showDefaultTab(1);
            }
        }, true);
        ChatScreen.loadChatKeepingState(all, true, name, contacts, justShow);
        owner.hide();
        all.show();
        ChatScreen.resetShowing(false);
    }
}
