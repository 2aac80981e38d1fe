/*
 * Builds the application's storage paths from the JSR-75 fileconn system properties and does its
 * file I/O over FileConnection: creating, copying, reading, writing and recursively deleting files
 * and folders. Loading the class creates the standard folders. Several cleanup methods recreate
 * folders after deleting them, so later path builders still point at existing directories. Storage
 * recovery first empties the temp folders. Then, while free space stays under 20 percent, it
 * deletes ever newer files inside each subfolder of the image folder and, if still needed, of the
 * line folder. Failures are mostly logged and swallowed, showing up as false, null, zero or a
 * partial result.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import jp.quatenex.line.s40.AppSettings;

public final class FileUtil2 {
    static {
        createAppDirectories();
        createDirectory(getLineDirectory());
    }

    /**
     * Swaps each of eight reserved characters for a space, so the length is unchanged; for example
     * "a:b?.jpg" becomes "a b .jpg". Slash is not replaced, so path separators survive.
     */
    public static String sanitizeFileName(String srcFileName) {
        srcFileName = srcFileName.replace('*', ' ');
        srcFileName = srcFileName.replace('\\', ' ');
        srcFileName = srcFileName.replace(':', ' ');
        srcFileName = srcFileName.replace('?', ' ');
        srcFileName = srcFileName.replace('"', ' ');
        srcFileName = srcFileName.replace('<', ' ');
        srcFileName = srcFileName.replace('>', ' ');
        srcFileName = srcFileName.replace('|', ' ');

        return srcFileName;
    }
    
    /**
     * Opens the path and calls mkdir only when nothing exists there; a null path is ignored, and
     * an IOException is logged rather than thrown.
     */
    public static void createDirectory(final String path) {
        if (path == null) {
            return;
        }
        
        try {
            final FileConnection conn = (FileConnection) Connector.open(path);
            if (!conn.exists()) {
                conn.mkdir();
            }
            conn.close();
        } catch (final IOException e) {
            Logger.log(e.toString());
        }
    }
    
    /**
     * The image folder is created before its profile subfolder, because the profile path is built
     * inside it.
     */
    private static void createAppDirectories() {
        createDirectory(getPhotosLineDirectory());
        createDirectory(getImageDirectory());
        createDirectory(getPrivateTempDirectory());
        createDirectory(getProfileDirectory());
    }
    
    /**
     * Deletes the app data folders and recreates the standard set; the private line folder is
     * deleted but not recreated here, which createLineDirectory does. Deleting the image folder
     * also removes the profile folder inside it.
     */
    public static final void clearAppDirectories() {
        deleteDirectory(getLineDirectory());
        deleteDirectory(getImageDirectory());
        deleteDirectory(getProfileDirectory());
        deleteDirectory(getPhotosTempDirectory());
        createAppDirectories();
    }
    
    /**
     * Uses the memory card root plus a fixed subfolder when a card is present and the display
     * manager mode is not 3; otherwise returns the photos property as is, which can be null.
     */
    public static final String getPhotoDirectory() {
        if ((isMemoryCardAvailable() == true) && DisplayManager.getInstance().getMode() != 3) {
            String sdCardRoot = System.getProperty("fileconn.dir.memorycard");
            sdCardRoot = new StringBuffer(String.valueOf(sdCardRoot)).append("LINE/").toString();
            return sdCardRoot;
        }
        return System.getProperty("fileconn.dir.photos");
    }
    
    public static final void createLineDirectory() {
        createDirectory(getLineDirectory());
    }
    
    public static final String getLineDirectory() {
        String lineDir;
        lineDir = System.getProperty("fileconn.dir.private");
        // String.valueOf turns a missing property into the text "null", so the result is never
        // null; the other getters built this way behave the same.
        lineDir = new StringBuffer(String.valueOf(lineDir)).append("line/").toString();
        
        return lineDir;
    }
    
    public static final String getPhotosLineDirectory() {
        String lineDir;
        lineDir = System.getProperty("fileconn.dir.photos");
        lineDir = new StringBuffer(String.valueOf(lineDir)).append("LINE/").toString();
        
        return lineDir;
    }

    /**
     * The image folder is the parent of the per-chat, per-album and profile folders, so deleting
     * it clears all of them.
     */
    private static String getImageDirectory() {
        String imgDir;
        imgDir = System.getProperty("fileconn.dir.private");
        imgDir = new StringBuffer(String.valueOf(imgDir)).append("image/").toString();
        
        return imgDir;
    }
    
    /**
     * True only when the memory card property is set and opens as an existing directory; a missing
     * property or an open error gives false.
     */
    public static final boolean isMemoryCardAvailable() {
        FileConnection fc = null;
        String memorycardDir = System.getProperty("fileconn.dir.memorycard");
        if (memorycardDir != null) {
            try {
                fc = (FileConnection) Connector.open(memorycardDir,
                        Connector.READ);
                if (fc.exists() && fc.isDirectory()) {
                    fc.close();
                    return true;
                } else {
                    fc.close();
                    return false;
                }
            } catch (final IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the free byte count reported for the private folder's root, or 0 on I/O error. When
     * the tenth character is a colon, the path is cut to its first 11 characters before opening,
     * so availableSize is read from that shorter path.
     */
    public static final long getAvailableDeviceMemory() {
        long availableMemory = 0;

        try {
            String root = System.getProperty("fileconn.dir.private");
            Logger.logTagged("LineApplication", "checkAvailableDeviceMemory : " + root);
            if (root.charAt(9) == ':') {
                root = root.substring(0, 11);
            }
            final FileConnection fileConnection = (FileConnection) Connector
                    .open(root, Connector.READ);
            availableMemory = fileConnection.availableSize();
            fileConnection.close();
        } catch (final IOException e) {
            e.printStackTrace();
        }

        return availableMemory;
    }
    
    /**
     * Lives inside the photos subfolder, so that folder must exist first; createAppDirectories
     * does not make this one, but createNewTempFile does on demand.
     */
    public static final String getPhotosTempDirectory() {
        String tempDir = getPhotosLineDirectory();
        tempDir = new StringBuffer(tempDir).append("temp/").toString();
        
        return tempDir;
    }
    
    public static final String getPrivateTempDirectory() {
        String tempDir;
        tempDir = System.getProperty("fileconn.dir.private");
        tempDir = new StringBuffer(String.valueOf(tempDir)).append("temp/").toString();
        
        return tempDir;
    }
    
    private static String getProfileDirectory() {
        final String profileDir = new StringBuffer(getImageDirectory())
                .append("profile/").toString();
        
        return profileDir;
    }
    
    /**
     * Returns the text after the last slash, or "" when there is no slash or the last slash is at
     * index 0; "/a/b.jpg" gives "b.jpg" and "/b.jpg" gives "".
     */
    public static final String getFileNameFromPath(final String path) {
        final int lastSlashIndex = path.lastIndexOf('/');
        if (lastSlashIndex > 0) {
            return path.substring(lastSlashIndex + 1);
        }
        
        return "";
    }
    
    /**
     * Per-chat folder inside the image folder, ending in a slash so file names can be appended
     * directly; chatID is appended as given.
     */
    public static final String getImageDirectoryFor(final String chatID) {
        final String imageDir = new StringBuffer(getImageDirectory()).append(
                chatID).append("/").toString();
        return imageDir;
    }
    
    /**
     * Folder for the given id under the profile folder, ending in a slash like the chat folder.
     */
    public static final String getProfileDirectoryFor(final String mid) {
        final String imageDir = new StringBuffer(getProfileDirectory()).append(
                mid).append("/").toString();
        
        return imageDir;
    }    
    
    /**
     * Builds <image>/<albumId>/A<oid>.<audioRecordFormat>; for example, album "x" and oid "1"
     * give .../image/x/A1.<format>. The album directory is not created here.
     */
    public static final String getAlbumImagePath(final String albumId,
            final String oid) {
        
        final String albumDir = new StringBuffer(getImageDirectory()).append(
                albumId).append("/").toString();
        
        String path = new StringBuffer(albumDir).append("A").toString();
        path = new StringBuffer(path).append(oid).append(".")
                .append(AppSettings.audioRecordFormat).toString();
        return path;
    }
    

    /**
     * Picks one of three names in the chat folder: prev gives "P" plus oid with no extension.
     * Otherwise, if originalImg is set and "O" plus oid plus ".jpg" exists, that path is returned;
     * else a fixed-prefix name plus oid plus ".jpg". For chat "c1", oid "9", prev false,
     * originalImg true and no original file, the result is the prefixed name for "9" in
     * .../image/c1/.
     */
    public static final String getChatImagePath(final String chatID,
            final String oid, final boolean prev, final boolean originalImg) {
        final String imageDir = new StringBuffer(getImageDirectory()).append(
                chatID).append("/").toString();
        String path;
        if (prev) {
            path = new StringBuffer(imageDir).append("P").toString();
            path = new StringBuffer(path).append(oid).toString();
        } else {
            if (originalImg == true) {
                String origImgPath = null;
                origImgPath = new StringBuffer(imageDir).append("O").toString();
                origImgPath = new StringBuffer(origImgPath).append(oid).append(
                        ".jpg").toString();

                // Only this branch touches the file system; every other name is returned whether
                // or not the file exists.
                if (fileExists(origImgPath)) {
                    return origImgPath;
                }
            }

            path = new StringBuffer(imageDir).append("LINE_IMG").toString();
            path = new StringBuffer(path).append(oid).append(".jpg").toString();
        }
        
        return path;
    }
    
    /**
     * Ensures the folder exists, then names the file from the current time in milliseconds; only
     * the path is returned, and no file is created.
     */
    private static String createNewImageFile(final String folder) {
        createDirectory(folder);
        return new StringBuffer(folder).append("LINE_").append(
                System.currentTimeMillis()).append(".jpg").toString();
        
    }
    
    public static String createNewPhotoFile() {
        return createNewImageFile(getPhotosLineDirectory());
    }
    
    public static String createNewTempFile() {
        return createNewImageFile(getPhotosTempDirectory());
    }
    
    /**
     * Copies in 1 KB chunks into a newly created destination. A missing, unreadable or directory
     * source, or an existing destination, is rejected by throwing IOException internally, which
     * the outer catch turns into a logged false. True means every byte was written and all streams
     * were closed.
     */
    public static boolean copyFile(final String srcPath, final String destPath) {
        try {
            final FileConnection src = (FileConnection) Connector
                    .open(srcPath);
            if (!src.exists() || !src.canRead()) {
                src.close();
                throw new IOException("source is not exist.");
            }

            if (src.isDirectory()) {
                src.close();
                throw new IOException("source is not file.");
            }

            final FileConnection dest = (FileConnection) Connector
                    .open(destPath);
            if (dest.exists()) {
                src.close();
                dest.close();
                throw new IOException("dest file is aleady exist");
            }

            dest.create();

            final DataInputStream fis = src.openDataInputStream();
            final DataOutputStream fos = dest.openDataOutputStream();

            final byte[] buf = new byte[1024];
            int len;
            try {
                while ((len = fis.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
            } catch (final IOException ioe) {
                // On a read or write error all four handles are closed before rethrowing, so the
                // outer catch only logs; the partly written destination file stays on disk.
                fis.close();
                fos.close();
                src.close();
                dest.close();
                throw ioe;
            }

            fis.close();
            fos.flush();
            fos.close();
            src.close();
            dest.close();

            return true;
        } catch (final IOException e) {
            Logger.log(e.toString() + e.getMessage());
        } catch (final IllegalArgumentException e) {
            // Connector.open throws IllegalArgumentException for a malformed URL; both paths go
            // into the log line.
            Logger.log(e.toString() + e.getMessage() + " : " + srcPath + ", " +
                    destPath);
        }
        return false;
    }    
    
    /**
     * Null or empty paths give false without opening anything. Any I/O or argument error also
     * gives false, and finally closes the connection even after the return inside try.
     */
    public static boolean fileExists(final String abspath) {        
        if (CommonUtils.isEmpty(abspath)) {
            return false;
        }
        
        FileConnection conn = null;
        try {
            conn = (FileConnection) Connector.open(abspath, Connector.READ);
            return conn.exists();
        } catch (final IOException e) {
            Logger.log(e.toString());
        } catch (final IllegalArgumentException e) {
            Logger.log(e.toString());
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (final IOException e) {
                Logger.log(e.toString());
            }
        }
        return false;
    }
    
    /**
     * Reads the whole file into an array sized from fileSize, looping because read may return
     * fewer bytes than asked. Returns null when the file is absent or an exception occurs before
     * the buffer is assigned; if the stream ends early, the tail of the array stays zero.
     */
    public static byte[] readFileBytes(final String path) {
        byte[] data = null;
        FileConnection conn = null;
        DataInputStream in = null;
        try {
            conn = (FileConnection) Connector.open(path, Connector.READ);
            if (conn.exists()) {
                in = conn.openDataInputStream();
                final int size = (int) conn.fileSize();
                final byte[] buffer = new byte[size];

                int totalBytesRead = 0;
                int br;
                while (totalBytesRead < buffer.length) {
                    br = in.read(buffer, totalBytesRead, buffer.length
                            - totalBytesRead);
                    if (br < 0) {
                        break;
                    }
                    totalBytesRead = totalBytesRead + br;
                }
                data = buffer;
            } else {
                return null;
            }
        } catch (final Exception exception) {
            Logger.log("Error : " + path + " => " + exception.toString());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                
                if (conn != null) {
                    conn.close();
                }
            } catch (final IOException e) {
                Logger.log(e.toString());
            }
        }
        
        return data;
    }
    
    /**
     * Returns 0 for a null or empty path and for any failure, so 0 alone cannot tell an empty file
     * from an error.
     */
    public static long getFileSize(final String path) {
        if (path != null && path.length() > 0) {
            FileConnection conn = null;
            try {
                conn = (FileConnection) Connector.open(path, Connector.READ);
                return conn.fileSize();
            } catch (final Exception e) {
                Logger.log(e.toString());
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }                
                } catch (final IOException e) {
                    Logger.log(e.toString());
                }
            }
        }
        
        return 0;
    }    
    
    /**
     * Collects the rest of the stream in 1 KB chunks. An IOException ends the loop and the bytes
     * read so far are returned; the stream is not closed here.
     */
    public static byte[] readStreamToBytes(final InputStream is) {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        
        try {
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
        } catch (IOException ioe) {
            ioe.getMessage();
        }
        
        return bos.toByteArray();
    }
    
    /*
     * 一度読み込んだStreamからもう一度読み込み直すことができない
     */
    public static String readStreamToString(final InputStream is) {
        // Reads in 100-byte chunks until end of stream, then decodes the whole buffer as UTF-8 at
        // once, so a multi-byte character split across chunks still decodes correctly. An
        // IOException stops reading but keeps what was read.
        final int NUM_BUFFER = 100;
        byte[] buf;
        int nRead;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            buf = new byte[NUM_BUFFER];
            do {
                nRead = is.read(buf);
                if (nRead > 0) {
                    out.write(buf, 0, nRead);
                }
            } while (nRead != -1);
        } catch (final IOException e) {
            System.out.println(e);
        }

        try {
            return new String(out.toByteArray(), "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            return "";
        }
    }
    
    /**
     * Opens read-write and creates the file if absent. An existing file is truncated to 0 first,
     * so data shorter than the old content leaves no stale tail. Errors are logged, not reported
     * to the caller.
     */
    public static void writeFileBytes(final String absPath, final byte[] data) {
        DataOutputStream dis = null;        
        FileConnection conn = null;
        try {
            conn = (FileConnection) Connector.open(absPath,
                    Connector.READ_WRITE);
            if (!conn.exists()) {
                conn.create();
            } else {
                conn.truncate(0);
            }
    
            dis = conn.openDataOutputStream();
            dis.write(data);

        } catch (final Exception e) {
            Logger.log(e.toString());
        } finally {
            try {
                if (dis != null) {
                    dis.close();
                }

                if (conn != null) {
                    conn.close();
                }
            } catch (final IOException e) {
                Logger.log(e.toString());
            }
        }
    }
    
    /**
     * Creates the chat folder, then writes the bytes to the chat's "P" plus oid path, replacing
     * any earlier file there.
     */
    public static void saveChatImage(final byte[] data, 
            final String chatID, final String oid, 
            final boolean preview, final boolean originalImg) {
        final String dir = getImageDirectoryFor(chatID);
        String path = getChatImagePath(chatID, oid, true, false);
        
        createDirectory(dir);
        // write the preview image
        writeFileBytes(path, data);
    }
    
    public static void deleteImageDirectory(final String chatId) {
        deleteDirectory(getImageDirectoryFor(chatId));
    }
    
    /**
     * Deletes the image folder and both temp folders, then recreates the standard folders and the
     * private line folder. Deleting the image folder also discards every chat, album and profile
     * file under it.
     */
    public static void cleanupTempAndCache() {
        deleteDirectory(getImageDirectory());
        deleteDirectory(getPrivateTempDirectory());
        deleteDirectory(getPhotosTempDirectory());
        createAppDirectories();
        createDirectory(getLineDirectory());
    }
    

    /**
     * Low means under 20 percent free on the private folder's volume, using integer division: 150
     * free of 1000 gives 15, which is low, while 200 gives 20, which is not. An IOException leaves
     * the answer false.
     */
    private static boolean isStorageLow() {
        boolean low = false;
        final String rootPath = System.getProperty("fileconn.dir.private");
        try {
            final FileConnection conn = (FileConnection) Connector.open(
                    rootPath, Connector.READ);
            if (conn.exists() && conn.isDirectory()) {
                final long freeSpace = conn.availableSize();
                final long totalSpace = conn.totalSize();

                // Calculate free space percentage
                final long percentFree = (freeSpace * 100) / totalSpace;

                if (percentFree < 20) {
                    low = true;
                }
            }
            conn.close();
        } catch (final IOException e) {
        }
        return low;
    }
    
    /**
     * Walks the tree depth first and deletes only files whose lastModified is before ms; folders
     * are kept even when emptied. Child paths are built by appending list names to dir, which
     * needs dir to end in a slash; list returns folder names with a trailing slash.
     */
    private static void deleteFilesOlderThan(final String dir, final long ms) {     
        try {
            final FileConnection fc = (FileConnection) Connector.open(dir,
                    Connector.READ_WRITE);
            if (fc.exists() && fc.isDirectory()) {
                final Enumeration dirEnum = fc.list("*", false);
                while (dirEnum.hasMoreElements()) {
                    final String tempStr = dirEnum.nextElement().toString();
                    final String tempFilePath = new StringBuffer(dir).append(
                            tempStr).toString();

                    final FileConnection entry = (FileConnection) Connector.open(tempFilePath);
                    if (entry.isDirectory()) {
                        entry.close();
                        deleteFilesOlderThan(tempFilePath, ms);
                    } else { // delete the file if it was modified before the cutoff
                        if (entry.lastModified() < ms) {
                            deleteFile(tempFilePath);
                        }                        
                        entry.close();
                    }
                }
            }
            fc.close();
        } catch (final IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    /**
     * Returns true at once if storage is not low. Otherwise it makes up to seven passes, with i
     * from -7 to -1, taking each cutoff from CommonUtils.addDays on the current time. Each pass
     * deletes files older than the cutoff and returns true as soon as storage is no longer low;
     * false means all seven passes were not enough.
     */
    private static boolean freeSpaceByDeletingOldFiles(final String dirToDel) {
        if (!isStorageLow()) {
            return true;
        } else {            
            for (int i = -7; i < 0; i++) {
                final long timeInMillis = CommonUtils.addDays(System.currentTimeMillis(),
                        i).getTime();
                deleteFilesOlderThan(dirToDel, timeInMillis);
                if (!isStorageLow()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Only subfolders of dirToClean are processed, in list order; files directly inside it are
     * skipped. The loop stops at the first subfolder after which storage is not low.
     */
    private static boolean cleanOldFilesInDirectory(final String dirToClean) {
        // Iterating this way, will automatically prioritizing image directory
        // cleanup, over line cleanup. Return value will say whether enough
        // storage could be recovered by deleting files in this directory
        boolean recovered = false;
        try {
            final FileConnection fc = (FileConnection) Connector.open(dirToClean,
                    Connector.READ);
            if (fc.exists() && fc.isDirectory()) {
                final Enumeration dirEnum = fc.list("*", false);
                while (dirEnum.hasMoreElements()) {
                    final String tempStr = dirEnum.nextElement().toString();
                    
                    final String tempFilePath = new StringBuffer(dirToClean)
                        .append(tempStr).toString();
                    
                    final FileConnection entry = (FileConnection) Connector.open(tempFilePath);
                    if (entry.isDirectory()) {
                        entry.close();
                        if (freeSpaceByDeletingOldFiles(tempFilePath)) {
                            recovered = true;
                            break;
                        }
                    } else {
                        entry.close();
                    }
                }
            }
            fc.close();
        } catch (final IOException ioe) {
            ioe.printStackTrace();
        }
        return recovered;
    }
    
    public static void clearPhotosTemp() {
        deleteDirectory(getPhotosTempDirectory());
    }
    
    public static void clearPrivateTemp() {
        deleteDirectory(getPrivateTempDirectory());
    }
    
    /**
     * Both temp folders are always deleted, low storage or not. Only then is free space checked:
     * old files go from image subfolders first, and from getLineDirectory's subfolders only if
     * space is still under 20 percent.
     */
    public static void cleanupStorageIfLow() {      
        deleteDirectory(getPrivateTempDirectory());
        deleteDirectory(getPhotosTempDirectory());
        if (isStorageLow()) {
            cleanOldFilesInDirectory(getImageDirectory());
            if (isStorageLow()) {
                // Cleaning the line directory too if still
                // not enough storage is recovered
                cleanOldFilesInDirectory(getLineDirectory());
            } 
        }
    }
 
    /**
     * Deletes every entry, hidden ones included, depth first, then the folder itself, because
     * FileConnection.delete rejects a non-empty directory. A missing path or a plain file is left
     * alone; an IOException ends this level and is printed.
     */
    public static void deleteDirectory(final String dir) {
        final FileConnection fc;
        try {
            fc = (FileConnection) Connector.open(dir,
                    Connector.READ_WRITE);
            if (fc.exists() && fc.isDirectory()) {
                final Enumeration dirEnum = fc.list("*", true);
                while (dirEnum.hasMoreElements()) {
                    final String tempStr = dirEnum.nextElement().toString();
                    
                    final String tempFilePath = new StringBuffer(dir).append(
                            tempStr).toString();
                    final FileConnection entry = (FileConnection) Connector.open(tempFilePath);
                    if (entry.isDirectory()) {
                        entry.close();
                        deleteDirectory(tempFilePath);
                    } else {
                        entry.close();
                        deleteFile(tempFilePath);
                    }
                }
                fc.delete();                
                Logger.logTagged("FileUtil", ">>> Dir removed : " + dir);
            }
            fc.close();
        } catch (final IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    /**
     * Null or empty paths and missing files are skipped silently; I/O errors are logged with a
     * tag.
     */
    public static void deleteFile(final String path) {
        FileConnection conn = null;
        try {
            if (path == null || path.length() <= 0) {
                return;
            }

            conn = (FileConnection) Connector.open(path);
            if (conn.exists()) {
                conn.delete();
                Logger.logTagged("FileUtil", ">>> File removed : " + path);
            }
        } catch (final IOException e) {
            Logger.logTagged("deleteFile-", e.toString());
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Reads the whole file into memory and decodes it with Image2.createFromBytes; when scale is
     * positive it returns Image2.scaleToSize(img, scale, true) instead. Any exception, an
     * OutOfMemoryError, or a null decode result gives null.
     */
    public static Image2 loadImageFromFileSystem(final String fileName,
            final int scale) {
        InputStream is = null;
        FileConnection fc = null;

        try {
            fc = (FileConnection) Connector.open(fileName, Connector.READ);
            is = fc.openInputStream();
            final byte[] bytes = new byte[(int) fc.fileSize()];
            int read = 0;
            int br;
            // Loops because one read may return fewer bytes than requested; a read of 0 or -1 ends
            // it early and leaves the rest of the array zero.
            while (read < bytes.length
                    && (br = is.read(bytes, read, bytes.length - read)) > 0) {
                read += br;
            }

            Logger.logTagged("ImageLoader::loadFromFileSystem", fileName +
                    ", Read file size : " + read);

            is.close();
            fc.close();

            final Image2 img = Image2.createFromBytes(bytes, 0,
                    bytes.length);

            if (img != null) {
                if (scale > 0) {
                    return Image2.scaleToSize(img, scale, true);
                } else {
                    return img;
                }
            }
        } catch (final OutOfMemoryError oe) {
            oe.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            // These run even when an exception skips the explicit close calls above.
            CommonUtils.closeQuietly(is);
            CommonUtils.closeQuietly(fc);
        }

        return null;
    }
}
