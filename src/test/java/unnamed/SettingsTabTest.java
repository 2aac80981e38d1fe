package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * My profile's user ID entry (RegisterLineIdScreen: isUseridAvailable, then registerUserid), the privacy settings' public user ID switch (PrivacySettingScreen's row: SyncController.updateSearchSetting) and the
 * auto-add switch (AutoAddFriendsScreen's request 2705), the push notification switch (also refused by the phone), after the program's own start (Main headless in
 * MicroEmulator, in a new JVM: HeadlessProgram) against the stand-in server; the effect is read back
 * from the server.
 */
public class SettingsTabTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void publicUserIdSwitchReachesTheServer() throws Exception {
		HeadlessProgram.runInNewJvm(SettingsTabTest.class, folder.newFolder("phone"), "privacy");
	}

	@Test
	public void userIdIsCheckedThenRegistered() throws Exception {
		HeadlessProgram.runInNewJvm(SettingsTabTest.class, folder.newFolder("phone"), "userid");
	}

	@Test
	public void pushNotificationsSwitchOnAndOff() throws Exception {
		HeadlessProgram.runInNewJvm(SettingsTabTest.class, folder.newFolder("phone"), "push");
	}

	@Test
	public void autoAddSwitchReachesTheServer() throws Exception {
		HeadlessProgram.runInNewJvm(SettingsTabTest.class, folder.newFolder("phone"), "autoadd");
	}

	/** args: the phone folder, the part to run. */
	public static void main(String[] args) throws Exception {
		String phase = args[1];
		if (phase.equals("push")) {
			// a phone whose platform version has three parts (set after the emulator has set its own)
			org.microemu.app.util.MIDletSystemProperties.getProperty("microedition.platform");
			System.setProperty("microedition.platform", "Nokia305/10.0.2");
		}
		HeadlessProgram.start(args[0]);
		try {
			// the start's notice about push notifications, closed
			for (long end = System.currentTimeMillis() + 10000; !(ScreenManager.top() instanceof Dialog)
					&& System.currentTimeMillis() < end; Thread.sleep(200)) {
			}
			ScreenManager.top().hide();
			// the push phase reads the program's log (the registration screen starts the notifications)
			Logger.printToStdout = phase.equals("push");
			HeadlessProgram.registerPhone();
			TalkServiceClient mine = SharedManager.ensureInitialized().getTalkClient();
			if (phase.equals("privacy")) {
				MyProfileDao.drainPending().save(mine.getProfile());
				assertTrue(mine.getProfile().isAllowSearchByUserid());
				// the Privacy screen and its public user ID row (onItemSelected, type 0)
				new PrivacySettingScreen().show();
				SyncController.updateSearchSetting();
				for (long end = System.currentTimeMillis() + 10000; mine.getProfile().isAllowSearchByUserid(); Thread.sleep(200)) {
					assertTrue("public user ID still on at the server", System.currentTimeMillis() < end);
				}
			} else if (phase.equals("push")) {
				// NotificationSettingScreen's row, with the notifications off: the enabler registers and the flag turns on
				AppSettings.getInstance().setAccountInitialized(true);
				AppSettings.getInstance().setNotificationEnabled(false);
				NotificationSettingScreen screen = new NotificationSettingScreen();
				screen.show();
				if (NnaRegistrar.getInstance().getTalkClient() == null) {
					NnaRegistrar.getInstance().start(false);
				}
				screen.execute(new CallbackContext(), null);
				assertTrue(AppSettings.getInstance().isNotificationEnabled());
				for (long end = System.currentTimeMillis() + 10000;; Thread.sleep(200)) {
					try {
						HeadlessProgram.printed("notification token of ", 1);
						break;
					} catch (AssertionError notYet) {
						assertTrue("no notification token at the server", System.currentTimeMillis() < end);
					}
				}
				// and the row again: the enabler unregisters and the flag turns off
				screen.execute(new CallbackContext(), null);
				assertTrue(!AppSettings.getInstance().isNotificationEnabled());
				// notifications switched off on the phone: the refused registration leaves the switch off
				java.nio.file.Files.write(new java.io.File(args[0], ".microemulator/filesystem/c/phone/notifications.txt").toPath(),
						"disabled=true\n".getBytes(), java.nio.file.StandardOpenOption.APPEND);
				screen.execute(new CallbackContext(), null);
				screen.onRefreshChanged(true);
				assertTrue(!AppSettings.getInstance().isNotificationEnabled());
				// and the start asked for no notification id of a session it had not opened
				boolean npe = true;
				try {
					HeadlessProgram.printed("NullPointerException", 0);
				} catch (AssertionError none) {
					npe = false;
				}
				assertTrue("the start's notification id request failed", !npe);
			} else if (phase.equals("userid")) {
				// Settings > Profile's user ID row (type 2) opens the entry; the first Done checks the ID, the second registers it
				MyProfileScreen profile = new MyProfileScreen();
				profile.show();
				for (long end = System.currentTimeMillis() + 10000; ScreenManager.top() != profile; Thread.sleep(200)) {
					assertTrue("no profile screen", System.currentTimeMillis() < end);
				}
				Thread.sleep(500);
				profile.onItemSelected(null, 2);
				for (long end = System.currentTimeMillis() + 10000; !(ScreenManager.top() instanceof RegisterLineIdScreen); Thread.sleep(200)) {
					assertTrue("the user ID row opened no entry", System.currentTimeMillis() < end);
				}
				RegisterLineIdScreen screen = (RegisterLineIdScreen) ScreenManager.top();
				screen.onTextApplied("Eight8");
				Thread.sleep(1500);
				screen.onTextApplied("Eight8");
				for (long end = System.currentTimeMillis() + 10000; !"eight8".equals(mine.getProfile().getUserid()); Thread.sleep(200)) {
					assertTrue("user ID not registered at the server", System.currentTimeMillis() < end);
				}
			} else {
				AutoAddFriendsScreen screen = new AutoAddFriendsScreen();
				CallbackContext off = new CallbackContext();
				off.setCommandId(2705);
				off.setParam1("false");
				screen.execute(off, null);
				mine.sendGetSettings();
				assertEquals(false, mine.receiveGetSettings().getPrivacySyncContacts());
			}
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
