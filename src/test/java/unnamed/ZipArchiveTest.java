package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Random;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A sticker package zip made by java.util.zip (one deflated entry bigger than the reader's 4 kB
 * chunks, one stored entry) is unpacked by the program's own ZipArchive through JSR-75 files.
 */
public class ZipArchiveTest {
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void unpacksDeflatedAndStoredEntries() throws Exception {
        // Saved so that finally can put it back; otherwise later tests in the same JVM would
        // resolve files under a folder the rule deletes.
        String oldHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getRoot().getPath());
        try {
            File c = new File(home.getRoot(), ".microemulator/filesystem/c");
            c.mkdirs();
            // The fixed seed makes the data the same on every run.
            byte[] image = new byte[30000];
            new Random(7).nextBytes(image);
            // With every third byte zeroed, the data is still two-thirds random, so deflate leaves
            // it at well over 4 kB and the reader must go through several chunks.
            for (int i = 0; i < image.length; i += 3) {
                image[i] = 0;
            }
            byte[] meta = "{\"onSale\":true}".getBytes("UTF-8");
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(c, "pkg.zip")));
            out.putNextEntry(new java.util.zip.ZipEntry("1.png"));
            out.write(image);
            out.closeEntry();
            // A STORED entry needs its size and CRC before putNextEntry, because they go into the
            // local header; without them ZipOutputStream throws a ZipException.
            out.setMethod(ZipOutputStream.STORED);
            java.util.zip.ZipEntry stored = new java.util.zip.ZipEntry("productInfo.meta");
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(meta);
            stored.setSize(meta.length);
            stored.setCrc(crc.getValue());
            out.putNextEntry(stored);
            out.write(meta);
            out.closeEntry();
            out.close();

            // Two entries are expected, one deflated and one stored.
            ZipArchive zip = new ZipArchive("file:///c/pkg.zip");
            assertEquals(2, zip.getEntryCount());
            for (Enumeration e = zip.getEntries(); e.hasMoreElements();) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                zip.extract(entry, "file:///c/" + entry.getName());
            }
            zip.close();

            assertArrayEquals(image, Files.readAllBytes(new File(c, "1.png").toPath()));
            assertArrayEquals(meta, Files.readAllBytes(new File(c, "productInfo.meta").toPath()));
        } finally {
            System.setProperty("user.home", oldHome);
        }
    }

    /** A package zip cut short (a download that broke off before its central directory) is an error, not an empty archive. */
    @Test
    public void truncatedZipIsAnError() throws Exception {
        String oldHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getRoot().getPath());
        try {
            File c = new File(home.getRoot(), ".microemulator/filesystem/c");
            c.mkdirs();
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            ZipOutputStream out = new ZipOutputStream(bytes);
            out.putNextEntry(new java.util.zip.ZipEntry("1.png"));
            out.write(new byte[5000]);
            out.closeEntry();
            out.close();
            // The end-of-central-directory record takes the last 22 bytes when the zip has no
            // comment, so cutting 30 bytes removes it and the last 8 bytes of the central
            // directory.
            Files.write(new File(c, "cut.zip").toPath(), java.util.Arrays.copyOf(bytes.toByteArray(), bytes.size() - 30));

            ZipArchive zip = new ZipArchive("file:///c/cut.zip");
            // fail throws an AssertionError, which is an Error rather than an Exception, so the
            // catch below cannot swallow it; any other exception that is not an IOException fails
            // with its own text.
            try {
                int count = zip.getEntryCount();
                fail("a zip cut short read as an archive of " + count + " entries");
            } catch (Exception e) {
                assertTrue(e.toString(), e instanceof java.io.IOException);
            }
            // Still called after the failed read, so the file is not left open.
            zip.close();
        } finally {
            System.setProperty("user.home", oldHome);
        }
    }
}
