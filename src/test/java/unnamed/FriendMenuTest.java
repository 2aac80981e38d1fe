package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The friend menu, after the program's own start (HeadlessProgram): user B registers through the program's
 * client, the program registers as user A with B as a friend, and the friends list's menu on B's
 * row favourites (2506), renames (2507), blocks (2504) and hides (2503) B, each seen in the list and
 * at the server; Blocked Users and Hidden Users then list B, and their unblock and unhide bring B back;
 * B hidden again and removed in Hidden Users leaves that list, and B blocked again and removed in
 * Blocked Users leaves that one (friends settings); B, found then by ID and added, is a friend again.
 * In the friends list, Start chat (2500) opens the friend chooser with no row focused, B's chat on B's row.
 */
public class FriendMenuTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void friendMenuFavouritesRenamesHidesBlocksAndUnblocks() throws Exception {
		HeadlessProgram.runInNewJvm(FriendMenuTest.class, folder.newFolder("phone"));
	}

	private static Contact2 atServer(String mid) {
		return SharedManager.ensureInitialized().createApiRequest().getContact(mid);
	}

	/** Selects B's row in the friends group (2), the list focused. */
	private static void select(final FriendListPanel panel, final String b) throws Exception {
		final GroupListModel model = (GroupListModel) panel.getContentView().getModel();
		DisplayManager.getInstance().invokeAndWait(new Runnable() {
			public void run() {
				panel.getContentView().requestFocus();
				panel.getContentView().selectIndex(model.indexOf(model.findItem(2, b)));
			}
		});
		HeadlessProgram.waitFor("B's row not selected", () -> panel.getContentView().getSelectedItem() == model.findItem(2, b));
	}

	/** Selects B's row and picks the menu item; confirmations answered OK. */
	private static void pick(final FriendListPanel panel, final String b, int command) throws Exception {
		select(panel, b);
		Thread answer = new Thread() {
			public void run() {
				for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
					if (ScreenManager.top() instanceof Dialog && Dialog.getOkButton((Dialog) ScreenManager.top()) != null) {
						Dialog.getOkButton((Dialog) ScreenManager.top()).fireAction();
						return;
					}
					Thread.yield();
				}
			}
		};
		answer.start();
		panel.visit(new CallbackContext(command));
		answer.join();
	}

	/** Opens Hidden (or Blocked) Users, selects B's row and picks the menu item. */
	private static void usersMenu(final SimpleContactListScreen hidden, final String b, int command) throws Exception {
		hidden.show();
		HeadlessProgram.waitFor(hidden + " does not list B", () -> hidden.contactList.getSize() > 0 && b.equals(hidden.contactList.getModel().getCell(0).getText()));
		DisplayManager.getInstance().invokeAndWait(new Runnable() {
			public void run() {
				hidden.contactList.selectIndex(0);
			}
		});
		HeadlessProgram.waitFor("B's hidden row not selected", () -> hidden.contactList.getSelectedIndex() == 0);
		hidden.visit(new CallbackContext(command));
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			String tokenB = HeadlessProgram.registerOther("09011112222");
			final String b = HeadlessProgram.mid(tokenB);
			AuthManager.getInstance().saveAuth(tokenB, "+819011112222");
			TalkServiceClient bob = SharedManager.ensureInitialized().createApiRequest();
			bob.sendRegisterUserid(0, "bobid");
			bob.receiveRegisterUserid();
			HeadlessProgram.registerPhone();
			TalkServiceClient a = SharedManager.ensureInitialized().createApiRequest();
			a.sendFindAndAddContactsByMid(0, b, null);
			a.receiveFindAndAddContactsByMid();
			final LineMainScreen main = HeadlessProgram.mainScreen();
			final FriendListPanel panel = main.getPrimaryTab();
			final GroupListModel model = (GroupListModel) panel.getContentView().getModel();
			HeadlessProgram.waitFor("B is not in the friends list", () -> model.findItem(2, b) != null);
			// friends list: Down on B's row, the last, hands the focus to the search field; Options then offers B's
			// menu (6 items, not the 4 of no row) exactly when the list still draws B's row focused
			select(panel, b);
			DisplayManager.getInstance().keyPressed(-2);
			DisplayManager.getInstance().keyReleased(-2);
			Thread.sleep(500);
			final boolean[] drawn = new boolean[1];
			final int[] items = new int[1];
			DisplayManager.getInstance().invokeAndWait(new Runnable() {
				public void run() {
					ListWidget list = panel.getContentView();
					list.paint(new Graphics2(javax.microedition.lcdui.Image.createImage(AppConfig.screenWidth, AppConfig.screenHeight).getGraphics()));
					drawn[0] = list.getListener().createListCell(model.findItem(2, b)).focusGranted;
					ContextMenu menu = ContextMenu.getInstance();
					panel.visit(new CallbackContext(2405));
					items[0] = ((ListWidget) ((Container) menu.getContentPane().getComponentAt(0)).getComponentAt(0)).getSize();
					menu.hide();
				}
			});
			assertEquals("B's row drawn focused: " + drawn[0] + ", menu items: " + items[0], drawn[0], items[0] == 6);
			// friends list: Start chat (2500) with no friend's row focused opens the friend chooser, no chat for an empty id
			panel.visit(new CallbackContext(2500));
			HeadlessProgram.waitFor("no friend chooser", () -> ScreenManager.top() instanceof ChooseFriendScreen);
			assertNull("a chat stored under no id", ChatCache.getInstance().getChat(""));
			ScreenManager.top().hide();
			// favourite: B joins the favourites group (0), the server keeps the flag (8)
			pick(panel, b, 2506);
			HeadlessProgram.waitFor("B is no favourite", () -> model.findItem(0, b) != null && (atServer(b).getSettings() & 8) != 0);
			// rename: the name typed in the rename screen becomes B's name in the list and at the server
			pick(panel, b, 2507);
			HeadlessProgram.waitFor("no rename screen", () -> DisplayManager.getInstance().getCurrentForm() instanceof TextEntryScreen);
			final TextEntryScreen rename = (TextEntryScreen) ScreenManager.top();
			rename.inputField.setText("Bee");
			DisplayManager.getInstance().invokeAndWait(new Runnable() {
				public void run() {
					rename.onCommand(0);
				}
			});
			HeadlessProgram.waitFor("B is not renamed", () -> "Bee".equals(atServer(b).getDisplayNameOverridden())
					&& "Bee".equals(ExtendedContactDao.drainPending().getContactById(b, null).getTitle()));
			// friends list: Start chat on B's row opens B's chat (left for the Friends tab again)
			select(panel, b);
			panel.visit(new CallbackContext(2500));
			HeadlessProgram.waitFor("B's chat did not open", () -> ScreenManager.top() instanceof ChatScreen && b.equals(ChatCache.getInstance().currentChatId));
			DisplayManager.getInstance().invokeAndWait(new Runnable() {
				public void run() {
					ScreenManager.top().hide();
					LineMainScreen.selectTabIndex(main, 0);
				}
			});
			// block: B leaves the list, the server has B blocked (status 2), Blocked Users lists B
			pick(panel, b, 2504);
			HeadlessProgram.waitFor("B is not blocked", () -> model.findItem(2, b) == null && atServer(b).getStatus() == ErrorCode.VALUE_2
					&& new BlockedContactsScreen().onNoUpdate().contains(b)
					&& ContactDao.drainPending().loadContact(b, null).getStatus() == ErrorCode.VALUE_2);
			// unblock from Blocked Users (its menu's first item, 4603): B is a friend in the list again
			CallbackContext unblock = new CallbackContext(4603);
			unblock.setParam1(b);
			new BlockedContactsScreen().execute(unblock, null);
			HeadlessProgram.waitFor("B is not unblocked", () -> model.findItem(2, b) != null && atServer(b).getStatus() == ErrorCode.VALUE_1);
			// hide: B leaves the list, the server keeps the flag (4)
			pick(panel, b, 2503);
			HeadlessProgram.waitFor("B is not hidden", () -> model.findItem(2, b) == null && (atServer(b).getSettings() & 4) != 0);
			// unhide from Hidden Users (its menu's first item, 100): B is back in the list
			usersMenu(new HiddenContactsManageScreen(), b, 100);
			HeadlessProgram.waitFor("B is not unhidden", () -> model.findItem(2, b) != null && (atServer(b).getSettings() & 4) == 0);
			// friends settings: hidden again and removed in Hidden Users (its menu's second item, 200): Hidden Users, opened
			// anew, no longer lists B, and B is no friend
			pick(panel, b, 2503);
			HeadlessProgram.waitFor("B is not hidden again", () -> model.findItem(2, b) == null && (atServer(b).getSettings() & 4) != 0);
			usersMenu(new HiddenContactsManageScreen(), b, 200);
			HeadlessProgram.waitFor("Hidden Users still lists B", () -> !new HiddenContactsManageScreen().onNoUpdate().contains(b)
					&& !ContactDao.isFriend(b) && model.findItem(2, b) == null);
			// friends settings: added and blocked again, then removed in Blocked Users (200): Blocked Users no longer lists B,
			// nor after the blocked set is fetched anew (Restore All Friends, a restart)
			a.sendFindAndAddContactsByMid(0, b, null);
			a.receiveFindAndAddContactsByMid();
			HeadlessProgram.waitFor("B is no friend again", () -> model.findItem(2, b) != null);
			pick(panel, b, 2504);
			HeadlessProgram.waitFor("B is not blocked again", () -> new BlockedContactsScreen().onNoUpdate().contains(b));
			usersMenu(new BlockedContactsScreen(), b, 200);
			HeadlessProgram.waitFor("Blocked Users still lists B", () -> !new BlockedContactsScreen().onNoUpdate().contains(b));
			FriendListStore.getInstance().fetchContactSet();
			assertFalse("Blocked Users lists B after a refresh", new BlockedContactsScreen().onNoUpdate().contains(b));
			// search by ID: B, removed from Blocked Users, found by ID (the field's submit, 4500) and added (Add Friends):
			// a friend in the list and at the server again
			final SearchFriendByIdScreen search = new SearchFriendByIdScreen();
			search.show();
			((BaseTextField) HeadlessProgram.field(search, "searchField")).setText("bobid");
			search.visit(new CallbackContext(4500));
			final ImageButton add = (ImageButton) HeadlessProgram.field(search, "cancelButton");
			HeadlessProgram.waitFor("B not found by ID", () -> add.getParent() != null);
			DisplayManager.getInstance().invokeAndWait(() -> add.fireAction());
			HeadlessProgram.waitFor("B found by ID is not added", () -> model.findItem(2, b) != null
					&& atServer(b).getStatus() == ErrorCode.VALUE_1);
			// friends settings: Restore All Friends (5601) with contact sync off, cancelled as its last step ends: the next one ends too
			CallbackContext noSync = new CallbackContext(2705);
			noSync.setParam1("false");
			new AutoAddFriendsScreen().execute(noSync, null);
			HeadlessProgram.waitFor("contact sync still on", () -> !SettingsDao.drainPending().load().getPrivacySyncContacts());
			// the listener cancels when asked a fourth time (a restore asks after steps 0 to 2, three times)
			final int[] asked = new int[1];
			final int[] cancelAt = { 4 };
			final TransferListener cancelling = new TransferListener() {
				public void onProgress(Object o, long l, long l1) {
				}

				public void onRange(Object o, long l, long l1) {
				}

				public boolean accepts(Object o) {
					return ++asked[0] >= cancelAt[0];
				}
			};
			jp.quatenex.line.s40.LineInitialization.getInstance().execute(new CallbackContext(5601), cancelling);
			// the next restore, cancelled only if it asks ten times, runs its steps and ends
			asked[0] = 0;
			cancelAt[0] = 10;
			jp.quatenex.line.s40.LineInitialization.getInstance().execute(new CallbackContext(5601), cancelling);
			assertTrue("a restore after a cancelled one loops without its steps", asked[0] < 10);
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
