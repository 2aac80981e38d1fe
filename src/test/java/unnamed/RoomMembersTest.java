package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Adding a chat-room member as a friend, after the program's own start (HeadlessProgram): users A and C register through the program's
 * client, the program registers as B; A makes a room with B and C, none of them friends of B. B opens
 * the room's member list (RoomMemberListScreen, the room menu's 3010) and adds C from its menu.
 */
public class RoomMembersTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void roomMemberIsAddedAsFriend() throws Exception {
		HeadlessProgram.runInNewJvm(RoomMembersTest.class, folder.newFolder("phone"));
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			String tokenA = HeadlessProgram.registerOther("09011112222");
			final String c = HeadlessProgram.mid(HeadlessProgram.registerOther("09033334444"));
			HeadlessProgram.registerPhone();
			String tokenB = AuthManager.getInstance().getAuthToken(null);
			// A makes the room with B and C, as ChatScreen's invite (3102) sends it
			AuthManager.getInstance().saveAuth(tokenA, "+819011112222");
			TalkServiceClient alice = SharedManager.ensureInitialized().createApiRequest();
			Vector members = new Vector();
			members.addElement(HeadlessProgram.mid(tokenB));
			members.addElement(c);
			alice.sendCreateRoom(0, members);
			final String room = alice.receiveCreateRoom().getMid();
			AuthManager.getInstance().saveAuth(tokenB, "+5491234567");
			HeadlessProgram.startServices();
			OperationManager.getInstance().register();
			AppConfig2.getOperationPoller().resumePolling("startInitTask");
			HeadlessProgram.waitFor("the room did not reach B", () -> ChatCache.getInstance().getChat(room) != null);
			// B keeps the room's other users as its members (the title counts B in): A and C
			assertTrue("B counts itself among the room's members", ChatMemberHelper.getMembers(room).size() == 2);
			RoomMemberListScreen screen = new RoomMemberListScreen(room);
			screen.show();
			final ListWidget list = (ListWidget) HeadlessProgram.field(screen, "memberList");
			HeadlessProgram.waitFor("no member rows", () -> list.getModel() != null && list.getModel().getCount() == 2);
			for (int i = 0; i < 2; i++) {
				if (((FriendListItem) list.getModel().getCell(i)).getText().equals(c)) {
					list.setSelectedIndex(i, true, 0, false);
				}
			}
			// the Options soft key's menu (action 0) on C's row, and its only item (add) selected
			screen.onKeyAction(0);
			HeadlessProgram.waitFor("no menu for C", () -> ScreenManager.top() instanceof ContextMenu);
			DisplayManager.getInstance().keyPressed(-5);
			DisplayManager.getInstance().keyReleased(-5);
			HeadlessProgram.waitFor("C was not added", () -> ContactDao.isFriend(c));
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
