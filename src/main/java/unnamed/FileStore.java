/*
 * Maps categories and named bases onto a file tree under one storage root, and answers existence,
 * delete and reset requests through FileUtil. Each category is a directory holding a category.base
 * marker. Each base in it has a name.base file plus numbered name_id.idx and name_id.rec pairs.
 * The root is fixed once in the static initializer from file-connection system properties, and
 * every path helper builds on it.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class FileStore {
  /**
   * Falls back to "/" when no file.separator is reported; listing uses it to recognise directory
   * entries.
   */
  private static final String separator = System.getProperty("file.separator") != null ? System
      .getProperty("file.separator")
      : "/";

  public static String rootDir = null;

  private static String baseDir = null;

  static {
    // determine base directory for storage
    final String imei = System.getProperty("com.nokia.mid.imei");
    // Devices whose IMEI property starts with this prefix store under the photos directory instead
    // of the private one.
    if (imei != null && imei.startsWith("0044021337520")) {
      baseDir = System.getProperty("fileconn.dir.photos");
    } else {
      baseDir = System.getProperty("fileconn.dir.private");
    }
    // Both fields get the same path here; light.base resolves through baseDir, every other path
    // through rootDir.
    rootDir = baseDir + "lightrms/";
    baseDir += "lightrms/";
  }

  public static void createDir(final String name) {
    FileUtil.createDirectory(rootDir + name);
  }

  private static String dirFor(final String category) {
    return rootDir + category + "/";
  }

  public static String lightBasePath() {
    return baseDir + "light.base";
  }

  public static String categoryBasePath(final String category) {
    return dirFor(category) + "category.base";
  }

  public static String basePath(final String category, final String name) {
    return dirFor(category) + name + ".base";
  }

  /**
   * For category "c", name "n" and record 3 this yields rootDir + "c/n_3.idx"; recordPath differs
   * only in its .rec suffix.
   */
  public static String indexPath(final String category, final String name, final int recordId) {
    return dirFor(category) + name + "_" + recordId + ".idx";
  }

  public static String recordPath(final String category, final String name, final int recordId) {
    return dirFor(category) + name + "_" + recordId + ".rec";
  }

  public static boolean hasCategory(final String category) {
    return FileUtil.exists(categoryBasePath(category));
  }

  public static boolean hasBase(final String category, final String name) {
    return FileUtil.exists(basePath(category, name));
  }

  public static void removeCategory(final String category) {
    FileUtil.deleteRecursive(dirFor(category));
  }

  public static boolean baseExists(final String category, final String name) {
    final String baseFile = basePath(category, name);
    final long baseSize = FileUtil.fileSize(baseFile);
    // Any size of zero or below counts as absent, so an empty base file fails the check.
    if (baseSize <= 0) {
      return false;
    }
    return true;
  }

  public static boolean recordExists(final String category, final String name, final int record) {
    // A record exists only when its base, index and record files all have content; checking stops
    // at the first one that does not.
    if (!baseExists(category, name)) {
      return false;
    }
    final String idxFile = indexPath(category, name, record);
    final long idxSize = FileUtil.fileSize(idxFile);
    if (idxSize <= 0) {
      return false;
    }
    String recFile = recordPath(category, name, record);
    long recSize = FileUtil.fileSize(recFile);
    if (recSize <= 0) {
      return false;
    }
    return true;
  }

  public static void resetStorage() {
    FileUtil.deleteFile(lightBasePath());
    // The whole tree under rootDir is removed, then only the empty root directory is recreated.
    FileUtil.deleteRecursive(rootDir);
    try {
      // createDirectory declares no IOException; keeps the handler legal
      if (false) {
        throw (IOException) null;
      }
      FileUtil.createDirectory(rootDir);
    } catch (final IOException e) {
      e.printStackTrace();
    }
  }

  public static byte[] allocate(final int size) {
    return new byte[size];
  }

  public static void removeMatching(final String category, final String name) {
    FileUtil.deleteFile(basePath(category, name));
    try {
      final String dirName = dirFor(category);
      final FileConnection dir = (FileConnection) Connector.open(dirName,
          Connector.READ_WRITE);
      try {
        // Lists non-hidden entries starting with name, so name "a" also matches "ab_1.rec".
        for (Enumeration e = dir.list(name + "*", false); e.hasMoreElements();) {
          final String file = (String) e.nextElement();
          // Entries ending in the separator are subdirectories and are left in place.
          if (!file.endsWith(separator)) {
            FileUtil.deleteFile(dirName + file);
          }
        }
      } finally {
        dir.close();
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }
  }
}
