package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Official accounts, after the program's own start (HeadlessProgram, registered with +54): the add-friends tab
 * (its Options in the left soft key) opens OfficialAccountScreen from its Official Accounts entry;
 * the home country's accounts are listed by name, the country choice switches to Japan, the United
 * States and Argentina, each listing its account; Argentina's account is added (buddy detail, then
 * the add) and its chat opens with the Back soft key in place.
 */
public class OfficialAccountTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void accountOfAnotherCountryIsAddedAndChatted() throws Exception {
		HeadlessProgram.runInNewJvm(OfficialAccountTest.class, folder.newFolder("phone"));
	}

	/** The first account row of the screen's list, or null. */
	private static FriendListItem firstAccount(OfficialAccountScreen screen) throws Exception {
		CellModel rows = ((ListWidget) HeadlessProgram.field(screen, "resultList")).getModel();
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getCell(i) instanceof FriendListItem) {
				return (FriendListItem) rows.getCell(i);
			}
		}
		return null;
	}

	/** The country choice (its menu entry, 6013), the country picked; waits until its first account is listed. */
	private static void pickCountry(final OfficialAccountScreen screen, String country, final String account) throws Exception {
		screen.visit(new CallbackContext(6013));
		HeadlessProgram.waitFor("no country choice", () -> ScreenManager.top() instanceof ItemSelectHandler);
		ItemSelectHandler countries = (ItemSelectHandler) ScreenManager.top();
		countries.hide();
		for (int i = 0; i < countries.countries.size(); i++) {
			if (((Country) countries.countries.elementAt(i)).getCode().equals(country)) {
				countries.onCountryIndexPicked(i);
			}
		}
		HeadlessProgram.waitFor(country + "'s account not listed", () -> firstAccount(screen) != null && account.equals(firstAccount(screen).getDisplayText()));
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			HeadlessProgram.registerPhone();
			// the email offer, a dialog over the list, would take the keys
			AppSettings.getInstance().setShownIdentityRegisterRecommendation(true);
			final LineMainScreen main = HeadlessProgram.mainScreen();
			HeadlessProgram.toAddFriendsTab(main);
			assertEquals(AppConfig.optionsLabel, main.getSoftKeyBar().getItem(0).text);
			AddFriendsPanel tab = main.getThirdTab();
			tab.onChanged((SelectableItem) HeadlessProgram.field(tab, "headerFold"));
			HeadlessProgram.waitFor("no official accounts", () -> ScreenManager.top() instanceof OfficialAccountScreen);
			final OfficialAccountScreen screen = (OfficialAccountScreen) ScreenManager.top();
			// the home country's list (the phone's carrier country: the account list is named)
			HeadlessProgram.waitFor("no account listed", () -> firstAccount(screen) != null
					&& !UiImages.anonymousName.equals(firstAccount(screen).getDisplayText()));
			// Japan, its last row focused by keys, then United States: the header's row, told of no new place when the
			// list's focus moved on the new list, took the stale place's "Select Another Country" row and crashed
			pickCountry(screen, "JP", "Stand-in News");
			for (int i = 0; i < 3; i++) {
				DisplayManager.getInstance().keyPressed(-2);
				DisplayManager.getInstance().keyReleased(-2);
				Thread.sleep(500);
			}
			pickCountry(screen, "US", "Stand-in Weather");
			pickCountry(screen, "AR", "Stand-in Radio");
			// the row menu's add (6010), then its chat (6011)
			final String mid = firstAccount(screen).getText();
			CallbackContext add = new CallbackContext(6010);
			add.setParam1(mid);
			add.setParam2("Stand-in Radio");
			screen.visit(add);
			HeadlessProgram.waitFor("the account was not added", () -> ContactDao.isFriend(mid));
			final CallbackContext chat = new CallbackContext(6011);
			chat.setParam1(mid);
			// on the display thread, as the menu's select comes, held there a second: the chat's start (a worker) leaves
			// the tabs to that thread, which lays out the Chats list and sets its model (the worker switched to Chats
			// itself and now and then laid the list out while its model was set: NullPointerException in saveCells)
			final Object[] selected = new Object[1];
			DisplayManager.getInstance().invokeAndWait(new Runnable() {
				public void run() {
					screen.visit(chat);
					try {
						Thread.sleep(1000);
						selected[0] = HeadlessProgram.field(main, "selectedTab");
					} catch (Exception e) {
					}
				}
			});
			assertEquals("Chats selected off the display thread", 2, selected[0]);
			HeadlessProgram.waitFor("no chat", () -> ScreenManager.top() instanceof ChatScreen);
			assertEquals(AppConfig.backLabel, ScreenManager.top().getSoftKeyBar().getItem(2).text);
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
