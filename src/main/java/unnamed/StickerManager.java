/*
 * Finds sticker images and keeps the sticker-use history. Images are looked up as bundled
 * resources under /sticker/<type>/<id>.png for types 1 and 2, then as files in the app's stickers/
 * directory, where a missing gif triggers a fetch and a second check. History lives in a session
 * opened through PlatformBridge: putStickerHistory writes a timestamped copy keyed by the sticker,
 * getStickerHistory reads rows into a static Vector, and getHistoryCount returns the stored count.
 * DAO exceptions are caught and logged; reads return what was gathered or 0.
 */
package unnamed;

import com.nhn.lightrms.types.LongValue;

import java.io.InputStream;
import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.StickerDto;

public class StickerManager {
    
    /**
     * Null only before the first getStickerHistory call, which is the only call that runs the
     * table property setup.
     */
    private static Vector stickerHistory = null;
    
    public static boolean isValidType(int type) {
        // Only 1 and 2 pass; 0, negatives and 3 or more fail. isValidSetType checks the same
        // range.
        return type > 0 && type <= 2;
    }
    
    public static boolean isValidSetType(int type) {
        return type > 0 && type <= 2;
    }
    
    /**
     * packageId is not read; only type and stickerId form the path. A stream that opens counts as
     * found, even if closing it fails.
     */
    public static boolean hasStickerImage(int type, int packageId, int stickerId) {
        if (isValidType(type))
        try {
            InputStream imageStream = StickerManager.class.getResourceAsStream("/sticker/" + String.valueOf(type) + "/" + String.valueOf(stickerId) + ".png");
            if (imageStream == null)
                return false;
            try {
                imageStream.close();
            } catch (Exception closeException) {
            }
            return true;
        } catch (Exception e) {
            return false;
        }
        return false;
    }
    
    public static Vector getStickerHistory() {
        // The if guards only this try: the property setup (80-row limit, descending order) runs
        // while the Vector is still null, but the lines after it run on every call.
        if(stickerHistory == null)
            try {
                ChatHistoryTable chatHistoryTable = PlatformBridge.getInstance().openSession(DbTableNames.STICKER_HISTORY, DbTableNames.STICKER_HISTORY_LEGACY);
                LightRecordProperty property = chatHistoryTable.getProperty();
                property.limitSize = 80;
                property.ascendingOrder = false;
                chatHistoryTable.setProperty(property);
            } catch (DaoException e) {
                e.printStackTrace();
                Logger.log("StickerDto", (new StringBuffer("createStickerHistory error : ")).append(e).toString());
            }
        // The Vector is replaced on each call, so the history is reread every time and a Vector
        // returned earlier is not updated.
        stickerHistory = new Vector();
        long l = System.currentTimeMillis();
        // A logged count of -1 means the session or cursor failed to open; otherwise it counts
        // every row read, including rows with a null value.
        int i = -1;
        try {
            ChatHistoryTable chatHistoryTable = PlatformBridge.getInstance().openSession(DbTableNames.STICKER_HISTORY, DbTableNames.STICKER_HISTORY_LEGACY);
            Cursor cursor = chatHistoryTable.openCursor(true, true);
            i = 0;
            while (cursor.hasNext())
            {
                HistoryItem historyItem = cursor.next();
                i++;
                StickerDto stickerDto = (StickerDto) historyItem.getValue();
                // Rows whose value is null are counted but not added.
                if (stickerDto != null)
                    stickerHistory.addElement(stickerDto);
            }
        }// end of try chatHistoryTable
        catch (DaoException daoexception)
        {
            daoexception.printStackTrace();
            Logger.log("StickerDto", (new StringBuffer("getStickerHistory error : ")).append(daoexception).toString());
        } 
        
        finally {
            // Runs after success or a DAO failure, logging elapsed time, Vector size and rows
            // read.
            Logger.log("StickerDto", (new StringBuffer("getStickerHistory end : ")).append(Logger.elapsed(l)).append(", size=").append(stickerHistory.size()).append(", loopCount=").append( i).toString()); 
        }
        return stickerHistory;
    }
    
    
    public static int getHistoryCount() {
        try {
            ChatHistoryTable chatHistoryTable = PlatformBridge.getInstance().openSession(DbTableNames.STICKER_HISTORY, DbTableNames.STICKER_HISTORY_LEGACY);
            return chatHistoryTable.getCount();

        } catch (DaoException e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    public static void putStickerHistory(StickerDto stickerdto) {
        long l = System.currentTimeMillis();
        // The copy, not the argument, gets order 0 and the current time; the same time is passed
        // to put as a LongValue.
        StickerDto cloned = new StickerDto(stickerdto);
        cloned.setOrder(0);
        cloned.setUpdatedTime(l);
        ChatHistoryTable chatHistoryTable = null;
        try {
            chatHistoryTable = PlatformBridge.getInstance().openSession(DbTableNames.STICKER_HISTORY, DbTableNames.STICKER_HISTORY_LEGACY);
            chatHistoryTable.put(cloned.getKey(), cloned, new LongValue(l), null);
        } catch (DaoException e) {
            e.printStackTrace();
        } finally

        {
            // Logged even when the session open or put failed.
            Logger.log("StickerDto", (new StringBuffer(">>> put end : ")).append(cloned).append(", ").append(Logger.elapsed(l)).toString());
        }
    }
    
    /**
     * Produces <app dir>stickers/<id>.gif; getStickerDirectory also creates the directories on
     * each call.
     */
    public static final String getStickerGifPath(int stickerId) {
        StringBuffer sticker = new StringBuffer();
        sticker.append(getStickerDirectory());
        sticker.append(stickerId);
        sticker.append(".gif");
        return sticker.toString();
    }
    
    /**
     * Tries the bundled png first (types 1 and 2), then the cached gif; a missing gif calls
     * fetchSticker and checks the file again. Any exception is logged with type, package and id
     * and gives null.
     */
    public static final byte[] getStickerData(int type, int packageId, int stickerId) {
        try {

            // If the resource exists but loadStickerBytes returns null, the gif path below is
            // tried.
            if (hasStickerImage(type, packageId, stickerId)) {
                byte stickerImage[] = loadStickerBytes(type, packageId, stickerId);
                if (stickerImage != null)
                    return stickerImage;
            }
            String s = getStickerGifPath(stickerId);

            if (FileUtil2.fileExists(s) == false) {
                NotificationServiceFactory.fetchSticker(type, packageId, stickerId);

                if (FileUtil2.fileExists(s) == false)
                    return null;
            }
            byte fileData[] = FileUtil2.readFileBytes(s);
            return fileData;

        } catch (Exception exception) {

            Logger.print(exception.toString());
            Logger.logTagged("StickerFileManager getStickerData Exception >>>>", (new StringBuffer(String.valueOf(type))).append(" / ").append(packageId).append(" / ").append(stickerId).toString());
            return null;
        }

    }
    
    public static final byte[] loadStickerBytes(int type, int packageId, int stickerId) {
        try {

            if (isValidSetType(type)) {
                InputStream imageStream = StickerManager.class.getResourceAsStream("/sticker/" + String.valueOf(type) + "/" + String.valueOf(stickerId) + ".png");
                if (imageStream != null) {
                    byte ai[] = FileUtil2.readStreamToBytes(imageStream);
                    return ai;
                }
            }
            // Reached when the type is outside 1–2 or the resource is missing: reads <app
            // dir>stickers/<id>.png.
            byte fileData[] = FileUtil2.readFileBytes((new StringBuffer(String.valueOf(getStickerDirectory()))).append((new StringBuffer()).append(stickerId).append(".png").toString()).toString());

            return fileData;
        } catch (Exception exception) {
            Logger.print(exception.toString());
        }
        return null;

    }
    
    private static String getStickerDirectory() {
        String dirPath = new StringBuffer(String.valueOf(FileUtil2.getAppDirectory())).append("stickers/").toString();
        // The app directory is created before the stickers subdirectory so its parent exists.
        FileUtil2.createAppDirectory();
        FileUtil2.createDirectory(dirPath);
        return dirPath;
    }
}
