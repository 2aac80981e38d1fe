package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;

/**
 * A chat history row, a key-value setting, a contact and a chat list row (deleted, then brought
 * back by a new message) stored through the program's own DAOs on JSR-75 files (the phone file
 * system stand-in over MicroEmulator's), then read back by a second start of the program in a new
 * JVM.
 */
public class StorageRoundTripTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void whatOneStartStoresTheNextReadsBack() throws Exception {
        File home = folder.newFolder("phone");
        HeadlessProgram.runInNewJvm(StorageRoundTripTest.class, home, "store");
        HeadlessProgram.runInNewJvm(StorageRoundTripTest.class, home, "read");
    }

    /**
     * After contact syncs on three workers (each refreshes the display names), the recommended-account
     * refresh and an operation write invitations while the badge reads a setting: none hangs.
     */
    @Test
    public void invitationWritesAndASettingReadAfterContactSyncsEnd() throws Exception {
        HeadlessProgram.runInNewJvm(StorageRoundTripTest.class, folder.newFolder("phone"), "together");
    }

    /** One start of the program's storage, as LineApplication.initConfig opens it. */
    public static void main(String[] args) throws Exception {
        new File(args[0], ".microemulator/filesystem/c/private").mkdirs();
        HeadlessProgram.setProperties(args[0]);
        new org.microemu.cldc.file.PhoneFileSystem().registerImplementation(new HashMap());
        NetworkTransport transport = NetworkTransport.getInstance();
        transport.setEnabled(false);
        transport.setEventSink(CrashLogListener.getInstance());
        ConnectionInfoManager.getInstance().setStore(new EncodedPreferences(new PreferenceFileStorage("connection_info", false)));
        try {
            run(args[1], transport);
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.out.println("\ndone");
        System.exit(0);
    }

    private static void run(String phase, NetworkTransport transport) throws Exception {

        if (phase.equals("together")) {
            final NullSafeMap names = new NullSafeMap();
            names.put("1", "Bob");
            final ObjectSet official = new ObjectSet();
            official.add("u1");
            Thread[] paths = { new Thread() { public void run() { LocalNameRefresher.updateDisplayNames(names); } },
                    new Thread() { public void run() { LocalNameRefresher.updateDisplayNames(names); } },
                    new Thread() { public void run() { LocalNameRefresher.updateDisplayNames(names); } },
                    new Thread() { public void run() { RecommendOfficialContactsStore.getInstance().write(official); } },
                    new Thread() { public void run() { RecommendContactSetDao.getInstance().add("u2"); } },
                    new Thread() { public void run() { InvitationDao.getInstance().countRecent(); } } };
            for (int i = 0; i < paths.length; i++) {
                paths[i].start();
                // the syncs end before the three paths start together
                if (i < 3) {
                    paths[i].join();
                }
            }
            for (int i = 3; i < paths.length; i++) {
                paths[i].join(20000);
                assertTrue("hangs: " + paths[i], !paths[i].isAlive());
            }
            assertEquals(2, InvitationDao.getInstance().countRecent());
        } else if (phase.equals("store")) {
            // signed in: a chat row's measure reads the user id from the token
            AppSettings.getInstance().put("authToken", "u1:token-1");
            ChatHistoryDto history = ChatHistoryDao.createHistory("u1234", 0, 0);
            history.setContents("hello");
            history.setAuthorMid("u1234");
            ChatHistoryDao.getInstance().insertHistory(history, false, true);
            // the chat deleted on the Chats tab, then brought back by the partner's next message
            ChatCache.getInstance().deleteChat("u1234");
            ChatHistoryDto next = ChatHistoryDao.createHistory("u1234", 0, 0);
            next.setContents("again");
            next.setAuthorMid("u1234");
            ChatHistoryDao.getInstance().insertHistory(next, false, true);
            ContactDao.drainPending().saveContact(new Contact2("u1234", 0L, null, null, null, "Bob", "", "", "", "",
                    "", 0L, false, false, false, false, 0, 0L, "", "", null), 0);
            transport.close();
        } else {
            ChatHistoryDto history = ChatHistoryDao.getInstance().getHistoryById("u1234", new Integer(1));
            assertNotNull(history);
            assertEquals("hello", history.getContents());
            ChatDto chat = ChatCache.getInstance().getChat("u1234");
            assertTrue("the chat brought back after its delete is gone", chat != null && "again".equals(chat.getLastMessage()));
            assertEquals("u1:token-1", AppSettings.getInstance().get("authToken", null));
            Contact2 contact = ContactDao.drainPending().loadContact("u1234", null);
            assertTrue(contact != null && "Bob".equals(contact.getDisplayName()));
            transport.close();
        }
    }
}
