/*
 * Builds the file paths under which categories and records are stored on the device, and wraps
 * FileUtil and FileConnection calls that check for, create and delete those files. A static block
 * picks the storage root once, and every path is derived from it: light.base at the root, then one
 * directory per category holding category.base, one name.base per record and numbered name_id.idx
 * and name_id.rec pairs. Presence checks test either that a file exists or that its size is above
 * zero.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

//
// 선언된 카테고리에 대한 디렉터리를 따로 둔다.
// ex) todo/xxxx.base
//
public final class RecordStorePaths {

    /**
     * Only used to skip listed entries whose names end in a separator, which FileConnection.list
     * uses for subdirectories; falls back to "/" when the property is unset.
     */
    private static final String separator = System.getProperty("file.separator") != null ? System.getProperty("file.separator") : "/";

    // 카테고리 정보 > light.base 파일에 기록
    // 카테고리별 정보 > 각 카테고리 이름과 동일한 폴더에 아래 데이터를 기록
    // record 정보 > 각 record 이름에 .base 확장자로 기록
    public static String basePath = null;
    /**
     * Starts equal to basePath; light.base is built from rootPath, while all category paths use
     * the public, reassignable basePath.
     */
    private static String rootPath = null;

    // For Data saving path
    static {
        // Device-specific property; when it is absent or has another prefix, the private directory
        // branch is taken.
        String imei = System.getProperty("com.nokia.mid.imei");

        // 특정 IMEI 의 기기에서는 photos 디렉터리를 사용한다.
        if (imei != null && imei.startsWith("0044021337520")) {
            rootPath = System.getProperty("fileconn.dir.photos");

        } else {
            rootPath = System.getProperty("fileconn.dir.private");
        }

        basePath = new StringBuffer(String.valueOf(rootPath)).append("lightrms/").toString();
        rootPath = new StringBuffer(String.valueOf(rootPath)).append("lightrms/").toString();
    }

    public static byte[] newByteArray(int size) {
        return new byte[size];
    }


    // basePath 아래에 디렉터리를 만든다.
    public static void deleteFile(String filePath) {
        String path = new StringBuffer(basePath).append(filePath).toString();
        FileUtil.makeDirectory(path);
    }

    // directory path that contains record files and metadata
    private static String getCategoryDir(String categoryName) {
        return new StringBuffer(basePath).append(categoryName).append("/").toString();
    }

    public static String getLightBaseFile() {
        return new StringBuffer(rootPath).append("light.base").toString();
    }

    public static String getCategoryBaseFile(String categoryName) {
        return new StringBuffer(getCategoryDir(categoryName)).append("category.base").toString();
    }

    // record name 을 이용하여 파일 이름을 붙인다.
    public static String getRecordBaseFile(String categoryName, String recordName) {
        return new StringBuffer(getCategoryDir(categoryName)).append(recordName).append(".base").toString();
    }

    public static String getIndexFile(String categoryName, String recordName, int id) {
        return new StringBuffer(getCategoryDir(categoryName)).append(recordName).append("_").append(id).append(".idx").toString();
    }

    public static String getRecordFile(String categoryName, String recordName, int id) {
        return new StringBuffer(getCategoryDir(categoryName)).append(recordName).append("_").append(id).append(".rec").toString();
    }

    public static boolean categoryExists(String categoryName) {
        // A category counts as present only through its category.base file, not through its
        // directory.
        return FileUtil.exists(getCategoryBaseFile(categoryName));
    }

    public static boolean recordBaseExists(String categoryName, String recordName) {
        return FileUtil.exists(getRecordBaseFile(categoryName, recordName));
    }

    // removes the category directory
    public static void deleteCategoryDir(String categoryName) {
        String dir = getCategoryDir(categoryName);
        FileUtil.deleteDirectory(dir);
    }

    // removes all previously installed data
    public static void deleteAll() {

        // delete light base
        FileUtil.deleteFile(getLightBaseFile());

        // delete directory
        FileUtil.deleteDirectory(basePath);
        try {
            if (false) throw (IOException) null;
            // Recreates the now-empty base directory so later writes find it in place.
            FileUtil.makeDirectory(basePath); // create for next time
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every index and value file of recordName in the category directory is deleted. Record
     * "r1" does not match "r10_0.idx".
     */
    public static void deleteRecordFiles(String categoryName, String recordName) {
        FileUtil.deleteFile(getRecordBaseFile(categoryName, recordName));
        FileConnection dirConn = null;
        try {
            String categoryDir = getCategoryDir(categoryName);
            dirConn = (FileConnection) Connector.open(categoryDir, Connector.READ_WRITE);
            // The pattern "r1_*" also matches files of a record such as "r1_x", so each name is
            // rechecked below.
            String prefix = new StringBuffer(String.valueOf(recordName)).append("_*").toString();
            Enumeration fileToBeDeleted = dirConn.list(prefix, false);
            while (fileToBeDeleted.hasMoreElements()) {
                String filename = (String) fileToBeDeleted.nextElement();
                // Subdirectories are skipped, and only exact id files of this record are deleted.
                if (!filename.endsWith(separator) && isRecordDataFile(filename, recordName)) {
                    String target = new StringBuffer(categoryDir).append(filename).toString();
                    FileUtil.deleteFile(target);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so the directory connection is always closed.
            CommonUtils.closeQuietly(dirConn);
        }
    }

    // true when filename is recordName + "_" + id + ".idx" or ".rec"
    private static boolean isRecordDataFile(String filename, String recordName) {
        String head = new StringBuffer(String.valueOf(recordName)).append("_").toString();
        if (!filename.startsWith(head)) return false;
        // For "r1_10.idx" with record "r1", rest is "10.idx", end is 2 and both digits pass, so it
        // returns true.
        String rest = filename.substring(head.length());
        if (!(rest.endsWith(".idx") || rest.endsWith(".rec"))) return false;
        int end = rest.length() - 4;
        // A leading minus is allowed, so "r1_-3.rec" matches; "r1_.idx" gives end 0 and is
        // rejected.
        int start = (end > 0 && rest.charAt(0) == '-') ? 1 : 0;
        if (end <= start) return false;
        for (int i = start; i < end; i++) {
            if (!Character.isDigit(rest.charAt(i))) return false;
        }
        return true;
    }

    public static boolean hasRecordBase(String categoryName, String recordName) {
        String file = getRecordBaseFile(categoryName, recordName);
        long fileSize = FileUtil.fileSize(file);
        // A size of zero or below counts as no record base.
        return fileSize <= 0 ? false : true;
    }

    public static boolean hasRecordFiles(String categoryName, String recordName, int id) {
        // All three files must have a size above zero; checks stop at the first that does not.
        if (!hasRecordBase(categoryName, recordName)) return false;

        String file = getIndexFile(categoryName, recordName, id);
        long fileSize = FileUtil.fileSize(file);
        if (fileSize <= 0) return false;

        file = getRecordFile(categoryName, recordName, id);
        fileSize = FileUtil.fileSize(file);
        return fileSize <= 0 ? false : true;
    }
}
