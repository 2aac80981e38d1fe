package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;

/**
 * A chat history row, a key-value setting and a contact stored through the program's own DAOs
 * on JSR-75 files (the phone file system stand-in over MicroEmulator's), then read back by a
 * second start of the program in a new JVM.
 */
public class StorageRoundTripTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void whatOneStartStoresTheNextReadsBack() throws Exception {
        File home = folder.newFolder("phone");
        assertEquals("stored", start("store", home));
        assertEquals("read back", start("read", home));
    }

    private static String start(String phase, File home) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), StorageRoundTripTest.class.getName(), phase, home.getPath())
                .redirectErrorStream(true).start();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        java.io.InputStream in = p.getInputStream();
        for (int b; (b = in.read()) >= 0;) {
            out.write(b);
        }
        assertEquals(out.toString(), 0, p.waitFor());
        String text = out.toString().trim();
        return text.substring(text.lastIndexOf('\n') + 1);
    }

    /** One start of the program's storage, as LineApplication.initConfig opens it. */
    public static void main(String[] args) throws Exception {
        File home = new File(args[1]);
        new File(home, ".microemulator/filesystem/c/private").mkdirs();
        System.setProperty("user.home", home.getPath());
        System.setProperty("com.nokia.mid.imei", "000000000000000");
        System.setProperty("fileconn.dir.private", "file:///c/private/");
        new org.microemu.cldc.file.PhoneFileSystem().registerImplementation(new HashMap());
        NetworkTransport transport = NetworkTransport.getInstance();
        transport.setEnabled(false);
        transport.setEventSink(CrashLogListener.getInstance());
        ConnectionInfoManager.getInstance().setStore(new EncodedPreferences(new PreferenceFileStorage("connection_info", false)));
        try {
            run(args[0], transport);
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }

    private static void run(String phase, NetworkTransport transport) throws Exception {

        if (phase.equals("store")) {
            ChatHistoryDto history = ChatHistoryDao.createHistory("u1234", 0, 0);
            history.setContents("hello");
            history.setAuthorMid("u1234");
            ChatHistoryDao.getInstance().insertHistory(history, false, false);
            AppSettings.getInstance().put("authToken", "token-1");
            ContactDao.drainPending().saveContact(new Contact2("u1234", 0L, null, null, null, "Bob", "", "", "", "",
                    "", 0L, false, false, false, false, 0, 0L, "", "", null), 0);
            transport.close();
            System.out.println("\nstored");
        } else {
            ChatHistoryDto history = ChatHistoryDao.getInstance().getHistoryById("u1234", new Integer(1));
            assertNotNull(history);
            assertEquals("hello", history.getContents());
            assertEquals("token-1", AppSettings.getInstance().get("authToken", null));
            Contact2 contact = ContactDao.drainPending().loadContact("u1234", null);
            assertTrue(contact != null && "Bob".equals(contact.getDisplayName()));
            transport.close();
            System.out.println("\nread back");
        }
    }
}
