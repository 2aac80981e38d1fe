package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The friends list, search by ID, recommendations and group invitations, creating a group and group details, after the program's own start (HeadlessProgram): user B (+81 9011112222, user ID
 * "bobid") registers first through the program's client, then the program registers as user A and
 * shows its main screen; each phase drives A's screens against the stand-in server.
 */
public class FriendJobsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void searchByIdAddsToTheFriendsList() throws Exception {
		HeadlessProgram.runInNewJvm(FriendJobsTest.class, folder.newFolder("phone"), "add");
	}

	@Test
	public void recommendedFriendIsAddedBack() throws Exception {
		HeadlessProgram.runInNewJvm(FriendJobsTest.class, folder.newFolder("phone"), "recommend");
	}

	@Test
	public void groupWithTheNewFriendIsCreated() throws Exception {
		HeadlessProgram.runInNewJvm(FriendJobsTest.class, folder.newFolder("phone"), "group");
	}

	@Test
	public void invitationsAreJoinedOrDeclinedAndTheGroupLeft() throws Exception {
		HeadlessProgram.runInNewJvm(FriendJobsTest.class, folder.newFolder("phone"), "join");
	}

	private static void typeInSearch(final Component field, String text) throws Exception {
		// a dialog on top ("added", the email offer) would take the tap
		HeadlessProgram.waitFor("the list is not on top", () -> ScreenManager.top() == field.getForm());
		// a tap opens the platform's text box (the display thread waits in it); its OK hands the text back
		int[] x = { field.getAbsoluteX() + field.getWidth() / 2 }, y = { field.getAbsoluteY() + field.getHeight() / 2 };
		DisplayManager.getInstance().pointerPressed(x, y);
		final GameEngine engine = (GameEngine) PlatformFactory.getPlatform();
		HeadlessProgram.waitFor("no text box", () -> engine.dialog != null && GameEngine.display.getCurrent() == engine.dialog);
		engine.dialog.setString(text);
		engine.canvas.commandAction(GameEngine.okCommand, engine.dialog);
		DisplayManager.getInstance().pointerReleased(x, y);
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			String tokenB = HeadlessProgram.registerOther("09011112222");
			final String b = HeadlessProgram.mid(tokenB);
			AuthManager.getInstance().saveAuth(tokenB, "+819011112222");
			TalkServiceClient bob = SharedManager.ensureInitialized().createApiRequest();
			bob.sendRegisterUserid(0, "bobid");
			assertTrue(bob.receiveRegisterUserid());
			HeadlessProgram.registerPhone();
			if (args[1].equals("recommend")) {
				// recommendations: B finds A (the program) by its user ID and adds A, so A finds B among the recommendations
				String tokenA = AuthManager.getInstance().getAuthToken(null);
				TalkServiceClient alice = SharedManager.ensureInitialized().createApiRequest();
				alice.sendRegisterUserid(0, "aliceid");
				assertTrue(alice.receiveRegisterUserid());
				AuthManager.getInstance().saveAuth(tokenB, "+819011112222");
				bob = SharedManager.ensureInitialized().createApiRequest();
				bob.sendFindContactByUserid("aliceid");
				bob.receiveFindContactByUserid();
				bob.sendFindAndAddContactsByMid(0, HeadlessProgram.mid(tokenA), null);
				bob.receiveFindAndAddContactsByMid();
				AuthManager.getInstance().saveAuth(tokenA, "+5491234567");
			}
			final String[] groups = new String[2];
			if (args[1].equals("join")) {
				// B invites A (the program) into two groups
				String tokenA = AuthManager.getInstance().getAuthToken(null);
				AuthManager.getInstance().saveAuth(tokenB, "+819011112222");
				for (int i = 0; i < 2; i++) {
					bob = SharedManager.ensureInitialized().createApiRequest();
					bob.sendCreateGroup(0, "g" + i, CommonUtils.singletonVector(HeadlessProgram.mid(tokenA)));
					groups[i] = bob.receiveCreateGroup().getId();
				}
				AuthManager.getInstance().saveAuth(tokenA, "+5491234567");
			}
			final LineMainScreen main = HeadlessProgram.mainScreen();
			if (args[1].equals("join")) {
				// group invitations: both invitations show on the add-friends tab; A joins one (2204) and declines the other (2205)
				HeadlessProgram.toAddFriendsTab(main);
				final AddFriendsPanel tab = main.getThirdTab();
				final GroupListModel rows = (GroupListModel) tab.getPanel().getModel();
				HeadlessProgram.waitFor("no invitations", () -> rows.findItem(2, groups[0]) != null && rows.findItem(2, groups[1]) != null);
				for (int i = 0; i < 2; i++) {
					CallbackContext answer = new CallbackContext(i == 0 ? 2204 : 2205);
					answer.setParam1(groups[i]);
					tab.visit(answer);
				}
				HeadlessProgram.waitFor("not joined/declined", () -> JoinedGroupSetDao.drainPending().readSet().size() == 1
						&& JoinedGroupSetDao.drainPending().readSet().contains(groups[0])
						&& InvitedGroupSetDao.drainPending().readSet().size() == 0 && rows.findItem(2, groups[0]) == null);
				// the friends tab's row of the joined group follows the stored group (A and B: 2 members)
				final GroupListModel friends = (GroupListModel) main.getPrimaryTab().getContentView().getModel();
				HeadlessProgram.waitFor("stale group count in the friends list", () -> friends.findItem(1, groups[0]) != null
						&& "2".equals(((GroupListItem) friends.findItem(1, groups[0])).getGroupIdText()));
				// group details: A removes B (3602, kickoutFromGroup), then leaves (ContactTasks' command 8, leaveGroup)
				GroupProfileScreen profile = new GroupProfileScreen(groups[0], false);
				profile.show();
				CallbackContext kick = new CallbackContext(3602);
				kick.setParam1(b);
				RequestFactory.createDefaultRequest(kick, profile);
				HeadlessProgram.waitFor("B was not removed", () -> GroupDao.drainPending().getGroup(groups[0], null).getMemberCount() == 1);
				CallbackContext leave = new CallbackContext(8);
				leave.setParam1(groups[0]);
				leave.setParam2(profile);
				RequestFactory.createDefaultRequest(leave, ContactTasks.getCallback());
				HeadlessProgram.waitFor("the group was not left", () -> JoinedGroupSetDao.drainPending().readSet().size() == 0);
			} else if (args[1].equals("recommend")) {
				// the add-friends tab (two steps right), opened once A has B's contact, lists B under the
				// recommendations; its menu's add (2206) adds B back
				HeadlessProgram.waitFor("B's contact not fetched", () -> ContactDao.drainPending().getContact(b) != null);
				HeadlessProgram.toAddFriendsTab(main);
				final AddFriendsPanel tab = main.getThirdTab();
				HeadlessProgram.waitFor("B is not recommended", () -> ((GroupListModel) tab.getPanel().getModel()).findItem(1, b) != null);
				// B's row tells how B added A: by user ID (string 418), not by phone number (419)
				HeadlessProgram.waitFor("B's row does not say 'added by ID'", () -> LocalizedStrings.getString(418).equals(
						((FriendListItem) ((GroupListModel) tab.getPanel().getModel()).findItem(1, b)).getStatusMessage()));
				CallbackContext add = new CallbackContext(2206);
				add.setParam1(b);
				add.setParam2("B");
				tab.visit(add);
				HeadlessProgram.waitFor("B was not added back", () -> ContactDao.isFriend(b)
						&& ((GroupListModel) tab.getPanel().getModel()).findItem(1, b) == null);
			} else {
				// search by ID: B's ID typed in the field's text box, whose OK searches (the field's submit, 4500), then its add button
				SearchFriendByIdScreen search = new SearchFriendByIdScreen();
				search.show();
				typeInSearch((Component) HeadlessProgram.field(search, "searchField"), "bobid");
				final Component add = (Component) HeadlessProgram.field(search, "cancelButton");
				HeadlessProgram.waitFor("B not found", () -> add.getParent() != null);
				search.handleEvent(new ActionEvent(add));
				HeadlessProgram.waitFor("the search screen did not close", () -> ScreenManager.top() == main);
				// B shows in A's friends list
				final GroupListModel friends = (GroupListModel) main.getPrimaryTab().getContentView().getModel();
				HeadlessProgram.waitFor("B is not in the friends list", () -> friends.findItem(2, b) != null);
				// B's row, not focused: the 24 px placeholder photo in its 48 px icon box is drawn without a frame round the box
				final javax.microedition.lcdui.Image shot = javax.microedition.lcdui.Image.createImage(AppConfig.screenWidth, AppConfig.screenHeight);
				final ListWidget list = main.getPrimaryTab().getContentView();
				DisplayManager.getInstance().invokeAndWait(() -> {
					list.selectIndex(0);
					list.paint(new Graphics2(shot.getGraphics()));
				});
				int[] edge = new int[2 * shot.getHeight()];
				shot.getRGB(edge, 0, 2, list.getX(), 0, 2, shot.getHeight());
				for (int y = 0; y < shot.getHeight(); y++) {
					assertTrue("a frame at the icon's left edge, y " + y, edge[2 * y] == edge[2 * y + 1]);
				}
				// friends list: text typed in the search field's text box (tap, OK) filters the list; emptied, all show again
				Component box = (Component) HeadlessProgram.field(main.getPrimaryTab(), "searchField");
				typeInSearch(box, "zz");
				HeadlessProgram.waitFor("the search did not filter", () -> friends.findItem(2, b) == null);
				typeInSearch(box, ContactDao.getDisplayName(b).toLowerCase());
				HeadlessProgram.waitFor("the search did not find B", () -> friends.findItem(2, b) != null);
				typeInSearch(box, "zz");
				typeInSearch(box, "");
				HeadlessProgram.waitFor("the cleared search did not list B", () -> friends.findItem(2, b) != null);
				// search by ID: a second search finds B as a friend already (the message row, no add button)
				final SearchFriendByIdScreen again = new SearchFriendByIdScreen();
				again.show();
				((BaseTextField) HeadlessProgram.field(again, "searchField")).setText("bobid");
				again.visit(new CallbackContext(4500));
				HeadlessProgram.waitFor("no already-a-friend message", () -> ((Component) HeadlessProgram.field(again, "addButton")).getParent() != null);
				again.hide();
				if (args[1].equals("group")) {
					// the friend menu's "create a group" (2508) with B, named, and its soft key (menu action 0)
					final CreateGroupScreen create = new CreateGroupScreen(b);
					create.show();
					HeadlessProgram.waitFor("no group screen", () -> ScreenManager.top() == create);
					((BaseTextField) HeadlessProgram.field(create, "nameField")).setText("team");
					create.onKeyAction(0);
					HeadlessProgram.waitFor("the group was not created", () -> ScreenManager.top() == main
							&& JoinedGroupSetDao.drainPending().readSet().size() == 1);
					final String id = (String) JoinedGroupSetDao.drainPending().readSet().elements().nextElement();
					Group group = GroupDao.drainPending().getGroup(id, null);
					assertTrue("team".equals(group.getName()) && ((Contact2) group.getInvitees().elementAt(0)).getMid().equals(b));
					// group details: GroupProfileScreen's name editor gives the new name (updateGroup)
					GroupProfileScreen profile = new GroupProfileScreen(id, false);
					profile.show();
					profile.onInputChanged(null, "team 2");
					HeadlessProgram.waitFor("the group was not renamed", () -> "team 2".equals(GroupDao.drainPending().getGroup(id, null).getName()));
					final GroupProfileScreen shown = profile;
					HeadlessProgram.waitFor("the new name is not shown", () -> "team 2".equals(((Component) HeadlessProgram.field(shown, "nameField")).getText())
							&& ((Component) HeadlessProgram.field(shown, "nameField")).getWidth() > 0);
					// group details: the invitation cancelled (3603, cancelGroupInvitation), then B invited again (the invite button's chooser result, inviteIntoGroup)
					CallbackContext cancel = new CallbackContext(3603);
					cancel.setParam1(b);
					RequestFactory.createDefaultRequest(cancel, profile);
					HeadlessProgram.waitFor("the invitation was not cancelled", () -> GroupDao.drainPending().getGroup(id, null).getInviteeCount() == 0);
					new SendVectorCallback(id).onResult(CommonUtils.singletonVector(b), null);
					HeadlessProgram.waitFor("B was not invited again", () -> GroupDao.drainPending().getGroup(id, null).getInviteeCount() == 1);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
