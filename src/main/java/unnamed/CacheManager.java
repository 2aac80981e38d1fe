/*
 * Manages on-device storage for chat media. It builds directory paths from the JSR-75 fileconn.dir
 * system properties, creates and deletes the cache directories, downloads audio, video and images
 * into them, and deletes older files when private storage runs low. Downloads share the static
 * downloading flag and lastDownloadTime: acquireDownloadSlot claims the flag, startPrivateDownload
 * submits a command-5405 context, visit runs downloadFileOnThread, and results return as done,
 * fail or cancel contexts. Several of those contexts are handled again in visit, which releases
 * the flag. The static initializer creates the directory tree before any other member runs.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;

/**
 * Implements TaskVisitor so that visit receives every CallbackContext this class creates with
 * itself as listener.
 */
public class CacheManager
    implements TaskVisitor
{

    /**
     * Time in milliseconds when a download slot was last granted. It starts at -1 so the first
     * request always passes the one-second spacing check.
     */
    private static long lastDownloadTime;
    /**
     * True while a download holds the slot. After class initialization it is only changed while
     * holding the CacheManager class lock.
     */
    private static boolean downloading;
    private static CacheManager instance = null;

    /**
     * Runs once when the class loads, so any static call finds the standard directories and the
     * private line directory already created.
     */
    static 
    {
        lastDownloadTime = -1L;
        downloading = false;
        createDirectories();
        CommonUtils.makeDirectory(getPrivateLineDir());
    }

    /**
     * Creates the instance lazily. The method is synchronized so that concurrent first calls share
     * a single instance.
     */
    public static synchronized CacheManager getInstance()
    {
        if(instance != null)
            return instance;
        else
            return instance = new CacheManager();
    }

    /**
     * The image directory is created before the profile directory, because the profile directory
     * is a subdirectory of it.
     */
    private static void createDirectories()
    {
        CommonUtils.makeDirectory(getLineRootDir());
        CommonUtils.makeDirectory(getImageDir());
        CommonUtils.makeDirectory(getPrivateTempDir());
        CommonUtils.makeDirectory(getProfileDir());
        CommonUtils.makeDirectory(getStickersDir());
    }

    /**
     * Deletes the private, image, profile, root and root-temp directories, then recreates the
     * standard set. Unlike clearAllCaches it does not recreate the private line directory;
     * ensurePrivateDir does that.
     */
    public static final void resetDirectories()
    {
        CommonUtils.deleteDirectory(getPrivateLineDir());
        CommonUtils.deleteDirectory(getImageDir());
        CommonUtils.deleteDirectory(getProfileDir());
        String lineRootDir;
        if((lineRootDir = getLineRootDir()) != null)
            CommonUtils.deleteDirectory(lineRootDir);
        CommonUtils.deleteDirectory(getTempDir());
        createDirectories();
    }

    public static final String getLineDirPath()
    {
        return getLineRootDir();
    }

    public static final String getStickersDir()
    {
        return (new StringBuffer(String.valueOf(getLineRootDir()))).append("stickers/").toString();
    }

    public static final void ensurePrivateDir()
    {
        CommonUtils.makeDirectory(getPrivateLineDir());
    }

    public static final String getPrivateLineDir()
    {
        return (new StringBuffer(String.valueOf(System.getProperty("fileconn.dir.private")))).append("line/").toString();
    }

    /**
     * Uses the photos directory when there is no usable memory card or AppConfig.usesCustomMask is
     * set, and otherwise the memory card. In both cases "LINE/" is appended.
     */
    public static final String getLineRootDir()
    {
        String baseDir;
        if(!isMemoryCardAvailable() || AppConfig.usesCustomMask)
            baseDir = System.getProperty("fileconn.dir.photos");
        else
            baseDir = System.getProperty("fileconn.dir.memorycard");
        return (new StringBuffer(String.valueOf(baseDir))).append("LINE/").toString();
    }

    /**
     * Signed builds that are not licensed keep images in private storage. All other builds keep
     * them under the photos directory.
     */
    private static String getImageDir()
    {
        if(AppConfig.isSigned() && !AppConfig.isLicensed())
            return (new StringBuffer(String.valueOf(System.getProperty("fileconn.dir.private")))).append("image/").toString();
        else
            return (new StringBuffer(String.valueOf(System.getProperty("fileconn.dir.photos")))).append("image/").toString();
    }

    /**
     * Returns true only when the memory-card property is set and opens (mode 1 is Connector.READ)
     * as an existing directory. An IOException is printed and the result is false.
     */
    public static final boolean isMemoryCardAvailable()
    {
        String memoryCardDir;
        if((memoryCardDir = System.getProperty("fileconn.dir.memorycard")) != null)
        {
            try
            {
                FileConnection fileconnection;
                if((fileconnection = (FileConnection)Connector.open(memoryCardDir, 1)).exists() && fileconnection.isDirectory())
                {
                    fileconnection.close();
                    return true;
                } else
                {
                    fileconnection.close();
                    return false;
                }
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            return false;
        } else
        {
            return false;
        }
    }

    public static final long getPrivateMemorySize()
    {
        return getDeviceMemorySize(System.getProperty("fileconn.dir.private"));
    }

    /**
     * Returns the free bytes of the drive holding dirPath, or -1 after an IOException. The finally
     * block logs the path and the result on every path that reaches it.
     */
    public static final long getDeviceMemorySize(String dirPath)
    {
        String path = dirPath;
        long availableSize = 0L;
        try
        {
            // Reduce a path with a drive letter to the drive root
            if(path.charAt(9) == ':')
                path = path.substring(0, 11);
            FileConnection fileconnection;
            availableSize = (fileconnection = (FileConnection)Connector.open(path, 1)).availableSize();
            fileconnection.close();
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
            availableSize = -1L;
        }
        finally
        {
            Logger.errorTagged("LineApplication", (new StringBuffer("getDeviceMemorySize : ")).append(path).append(" => ").append(availableSize).toString());
        }
        return availableSize;
    }

    public static final String getTempDir()
    {
        return (new StringBuffer(String.valueOf(getLineRootDir()))).append("temp/").toString();
    }

    public static final String getPrivateTempDir()
    {
        return (new StringBuffer(String.valueOf(System.getProperty("fileconn.dir.private")))).append("temp/").toString();
    }

    private static String getProfileDir()
    {
        return (new StringBuffer(String.valueOf(getImageDir()))).append("profile/").toString();
    }

    /**
     * Each chat gets its own folder, named by its chatId, under the image directory; images,
     * thumbnails and audio for that chat go there.
     */
    private static String getSubDir(String chatId)
    {
        return (new StringBuffer(String.valueOf(getImageDir()))).append(chatId).append("/").toString();
    }

    public static final String getProfileDirFor(String contactId)
    {
        return (new StringBuffer(String.valueOf(getProfileDir()))).append(contactId).append("/").toString();
    }

    /**
     * Creates the media directory as a side effect. The file name depends only on serverId, so the
     * same server object maps to one video file in every chat.
     */
    private static String buildVideoPath(String serverId)
    {
        String mediaDir = (new StringBuffer(String.valueOf(getLineRootDir()))).append("media/").toString();
        CommonUtils.makeDirectory(mediaDir);
        return (new StringBuffer(String.valueOf((new StringBuffer(String.valueOf(mediaDir))).append("linevideo_").toString()))).append(serverId).append(".mp4").toString();
    }

    /**
     * The thumbnail name is "V" plus messageId plus ".jpg", placed in the chat's folder.
     */
    public static final String getThumbPath(String chatId, String messageId)
    {
        return (new StringBuffer(String.valueOf(getSubDir(chatId)))).append("V").append(messageId).append(".jpg").toString();
    }

    /**
     * With preview, the name is "P" plus the id and has no extension. With preferOriginal, an
     * existing "O" file is preferred. Otherwise the name is "LINE_IMG" plus the id with ".jpg".
     */
    public static final String getImagePath(String chatId, String messageId, boolean preview, boolean preferOriginal)
    {
        String chatDir = getSubDir(chatId);
        if(preview)
            return (new StringBuffer(String.valueOf((new StringBuffer(String.valueOf(chatDir))).append("P").toString()))).append(messageId).toString();
        if(preferOriginal)
        {
            String originalPath;
            if(CommonUtils.fileExists(originalPath = (new StringBuffer(String.valueOf((new StringBuffer(String.valueOf(chatDir))).append("O").toString()))).append(messageId).append(".jpg").toString()))
                return originalPath;
        }
        return (new StringBuffer(String.valueOf((new StringBuffer(String.valueOf(chatDir))).append("LINE_IMG").toString()))).append(messageId).append(".jpg").toString();
    }

    /**
     * Creates dir if needed and names the file after the current time in milliseconds, so two
     * calls within one millisecond produce the same path.
     */
    private static String makeTimestampedImagePath(String dir)
    {
        CommonUtils.makeDirectory(dir);
        return (new StringBuffer(String.valueOf(dir))).append("LINE_").append(System.currentTimeMillis()).append(".jpg").toString();
    }

    public static String getNewImagePath()
    {
        return makeTimestampedImagePath(getTempDir());
    }

    public static void ensureSubDir(String chatId)
    {
        CommonUtils.makeDirectory(getSubDir(chatId));
    }

    /**
     * Grants at most one download at a time, at least 1000 ms apart, and never for an empty
     * serverId. For example, a slot granted at 5000 ms rejects a request at 5800 ms even if it is
     * free, and accepts one at 6000 ms once downloading is cleared. Whoever gets true must later
     * set downloading back to false.
     */
    private static boolean acquireDownloadSlot(String serverId)
    {
        // The time is read before taking the lock, so time spent waiting for the lock counts
        // toward the spacing.
        long now = System.currentTimeMillis();
        synchronized(CacheManager.class)
        {
            if(downloading)
                return false;
            if(now - lastDownloadTime < 1000L)
                return false;
            if(CommonUtils.isEmpty(serverId))
                return false;
            lastDownloadTime = now;
            downloading = true;
            return true;
        }
    }

    /**
     * Packs every argument into a command-5405 context, with this object as listener, and submits
     * it under "downloadFilePrivate". The 5405 case in visit reads params 1 to 10 in the same
     * order, so both places must change together. Param 1 is a blocking screen titled with string
     * 257.
     */
    private void startPrivateDownload(String type, String chatId, String serverId, String subPath, String filePath, long sizeLimit, CallbackContext doneContext, CallbackContext failContext, CallbackContext cancelContext)
    {
        UIBlockingScreen blockingScreen = UIBlockingScreen.create(LocalizedStrings.getString(257));
        CallbackContext downloadContext = new CallbackContext(5405);
        downloadContext.setParam1(blockingScreen);
        downloadContext.setParam2(type);
        downloadContext.setParam3(chatId);
        downloadContext.setParam4(serverId);
        downloadContext.setParam5(subPath);
        downloadContext.setParam6(filePath);
        downloadContext.setParam7(new Long(sizeLimit));
        downloadContext.setParam8(doneContext);
        downloadContext.setParam9(failContext);
        downloadContext.setParam10(cancelContext);
        downloadContext.setListener(this);
        CrashLogListener.getInstance().submit("downloadFilePrivate", downloadContext);
    }

    /**
     * Uses localPath if that file exists. Otherwise it uses a cached "A" plus messageId file, with
     * the configured audio record format as extension. Only when neither exists does it download
     * to that path, with no cancel context.
     */
    public final void downloadAudio(String chatId, String messageId, String serverId, String localPath, String subPath, long sizeLimit, CallbackContext doneContext)
    {
        if(CommonUtils.fileExists(localPath))
        {
            doneContext.setDataAndFire(localPath);
            return;
        }
        String audioPath = (new StringBuffer(String.valueOf((new StringBuffer(String.valueOf(getSubDir(chatId)))).append("A").toString()))).append(messageId).append(".").append(AppSettings.audioRecordFormat).toString();
        if(CommonUtils.fileExists(audioPath))
        {
            doneContext.setDataAndFire(audioPath);
            return;
        } else
        {
            downloadFile("audio", chatId, serverId, subPath, audioPath, sizeLimit, doneContext, null);
            return;
        }
    }

    /**
     * Checks localPath, then the serverId-based media path, and downloads only when both are
     * missing. A size limit of -1 skips the size check in downloadFileOnThread.
     */
    public final void downloadVideo(String chatId, String messageId, String serverId, String localPath, CallbackContext doneContext, CallbackContext cancelContext)
    {
        if(CommonUtils.fileExists(localPath))
        {
            doneContext.setDataAndFire(localPath);
            return;
        }
        String videoPath;
        if(CommonUtils.fileExists(videoPath = buildVideoPath(serverId)))
        {
            doneContext.setDataAndFire(videoPath);
            return;
        } else
        {
            downloadFile("video", chatId, serverId, "", videoPath, -1L, doneContext, cancelContext);
            return;
        }
    }

    /**
     * Empties the private temp directory, then copies imagePath to a new timestamped file in the
     * LINE root directory. It returns the copy result, or false on any exception.
     */
    static boolean isImageCached(String imagePath)
    {
        boolean copied;
        try
        {
            CommonUtils.deleteDirectory(getPrivateTempDir());
            copied = CommonUtils.copyFile(imagePath, makeTimestampedImagePath(getLineRootDir()));
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            return false;
        }
        catch(Exception exception)
        {
            return false;
        }
        return copied;
    }

    /**
     * If the slot is refused, shows string 341 and returns without touching the flag. The early
     * exits below release the flag themselves. Otherwise the download is queued, and the 5405 case
     * in visit releases the flag after the worker returns.
     */
    private void downloadFile(String type, String chatId, String serverId, String subPath, String filePath, long sizeLimit, CallbackContext doneContext, CallbackContext cancelContext)
    {
        if(!acquireDownloadSlot(serverId))
        {
            Dialog.showWithoutCancel(LocalizedStrings.getString(341));
            return;
        }
        if(CommonUtils.fileExists(filePath))
        {
            synchronized(CacheManager.class)
            {
                downloading = false;
            }
            doneContext.setDataAndFire(filePath);
            return;
        }
        if(CommonUtils.isEmpty(serverId))
        {
            if(type.equals("audio"))
                Dialog.showWithoutCancel(LocalizedStrings.getString(265));
            else
                Dialog.showWithoutCancel(LocalizedStrings.getString(208));
            synchronized(CacheManager.class)
            {
                downloading = false;
            }
            return;
        }
        CommonUtils.makeDirectory(getSubDir(chatId));
        // The command-5401 fail context carries the type, so visit can choose the audio-, image-
        // or generic-failure message.
        CallbackContext failContext = new CallbackContext(5401, this);
        failContext.setParam1(type);
        startPrivateDownload(type, chatId, serverId, subPath, filePath, sizeLimit, doneContext, failContext, cancelContext);
    }

    public final void downloadImage(String chatId, String messageId, String serverId)
    {
        // Its done context, command 5402, makes visit copy the downloaded image to a timestamped
        // file in the LINE root directory. The "r.300x300" sub-path is passed to the download
        // service.
        downloadFile("image", chatId, serverId, "r.300x300", getImagePath(chatId, messageId, false, false), -1L, new CallbackContext(5402, this), null);
    }

    /**
     * Claims the slot directly, so when the slot is busy or too recent it returns silently without
     * a dialog. A cached original or regular image is opened at once. Otherwise it downloads, and
     * commands 5403 (open the file) and 5404 (show string 168) release the flag.
     */
    public final void downloadImageIfNeeded(String chatId, String messageId, String serverId)
    {
        if(!acquireDownloadSlot(serverId))
            return;
        String imagePath;
        // With preferOriginal the path is the "O" file when it exists; otherwise it is the
        // "LINE_IMG" path, which is also the download target.
        if(CommonUtils.fileExists(imagePath = getImagePath(chatId, messageId, false, true)))
        {
            CommonUtils.openExternal(CommonUtils.addFilePrefix(imagePath));
            synchronized(CacheManager.class)
            {
                downloading = false;
            }
            return;
        }
        CommonUtils.makeDirectory(getSubDir(chatId));
        CallbackContext doneContext = new CallbackContext(5403, this);
        CallbackContext failContext = new CallbackContext(5404, this);
        doneContext.setParam1(imagePath);
        startPrivateDownload("image", chatId, serverId, "r.300x300", imagePath, -1L, doneContext, failContext, null);
    }

    /**
     * Runs from the 5405 case of visit. Free private storage is measured once and passed to the
     * service calls as a limit. A download URL is taken from the chat history entry for chatId and
     * serverId when one is stored. Video has its own result mapping. Other types go through an
     * optional size check and then downloadMedia, unless a URL download already ran.
     */
    private static void downloadFileOnThread(UIBlockingScreen blockingScreen, String type, String chatId, String serverId, String subPath, String filePath, long sizeLimit, CallbackContext doneContext, CallbackContext failContext, CallbackContext cancelContext)
    {
        long freeBytes = getPrivateMemorySize();
        try
        {
            String downloadUrl = null;
            if(chatId != null && chatId.length() > 0)
            {
                ChatHistoryDto chathistorydto;
                if((chathistorydto = ChatHistoryDao.getInstance().getHistoryByServerId(chatId, serverId)) != null)
                {
                    ChatHistoryParameters extra;
                    if(!CommonUtils.isEmpty((extra = chathistorydto.getExtraObject()).getDownloadUrl()))
                        downloadUrl = extra.getDownloadUrl();
                }
            }
            int result = 0;
            if(type.equals("video"))
            {
                int videoResult;
                if(!CommonUtils.isEmpty(downloadUrl))
                    videoResult = SharedService.getInstance().downloadToPath(downloadUrl, subPath, filePath, freeBytes, blockingScreen);
                else
                    videoResult = SharedService.getInstance().downloadMedia(type, serverId, "", filePath, freeBytes, blockingScreen);
                if(blockingScreen != null)
                    blockingScreen.hide();
                String message = LocalizedStrings.getString(335);
                // Maps service codes to messages: 0 is success, -4 gives string 336, -2 gives 264,
                // 1 gives 338, and -1 or any other code keeps 335.
                switch(videoResult)
                {
                case -4: 
                    message = LocalizedStrings.getString(336);
                    break;

                case -2: 
                    message = LocalizedStrings.getString(264);
                    break;

                case -1: 
                    message = LocalizedStrings.getString(335);
                    break;

                case 0: // '\0'
                    doneContext.setData(filePath);
                    MessageSender.dispatchContext("downloadFilePrivateOnThread::succ::video", doneContext, false);
                    return;

                case 1: // '\001'
                    message = LocalizedStrings.getString(338);
                    break;

                default:
                    break;
                }
                failContext.setData(message);
                MessageSender.dispatchContext("downloadFilePrivateOnThread::fail::video", failContext, false);
                return;
            }
            long objectSize = 0L;
            boolean downloadedByUrl = false;
            // Only audio asks the service for the object size. Non-audio downloads with a URL
            // happen here, before the size check.
            if(type.equals("audio"))
                objectSize = SharedService.getInstance().fetchObjectInfo(type, serverId, null).size;
            else
            if(!CommonUtils.isEmpty(downloadUrl))
            {
                downloadedByUrl = true;
                result = SharedService.getInstance().downloadToPath(downloadUrl, subPath, filePath, freeBytes, blockingScreen);
            }
            // The size check runs only for a positive size. objectSize is set only for audio, so
            // for other types only a -2 result from the URL download can fail here.
            if(sizeLimit > 0L)
            {
                String errorMessage = "";
                // For example, a 3,000,000-byte audio object with 2,000,000 free bytes fails with
                // string 264 before any download starts.
                if(objectSize > freeBytes || result == -2)
                    errorMessage = LocalizedStrings.getString(264);
                if(!CommonUtils.isEmpty(errorMessage))
                {
                    if(blockingScreen != null)
                        blockingScreen.hide();
                    failContext.setData(errorMessage);
                    MessageSender.dispatchContext("downloadFilePrivateOnThread::fail::etc", failContext, false);
                    return;
                }
            }
            // A URL download keeps its own result. Otherwise downloadMedia runs, with 0 passed
            // where the video branch passes the free-byte count.
            if(!downloadedByUrl)
                result = SharedService.getInstance().downloadMedia(type, serverId, subPath, filePath, 0L, blockingScreen);
            // Any non-zero result leaves the try block without dispatching. It reaches the fail
            // dispatch at the end with failContext data unchanged, so visit's 5401 case picks a
            // message by type.
            if(result == 0)
            {
                if(blockingScreen != null)
                    blockingScreen.hide();
                if(doneContext != null)
                    doneContext.setData(filePath);
                MessageSender.dispatchContext("downloadFilePrivateOnThread::succ::etc", doneContext, false);
                return;
            }
        }
        catch(CancelException cancelexception)
        {
            cancelexception.printStackTrace();
            MessageSender.dispatchContext("downloadFilePrivateOnThread::cancel::etc", cancelContext, false);
            return;
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
            failContext.setData(LocalizedStrings.getString(31));
        }
        finally
        {
            // Hides the screen on every exit, including paths that already hid it.
            if(blockingScreen != null)
                blockingScreen.hide();
        }
        MessageSender.dispatchContext("downloadFilePrivateOnThread::fail::etc", failContext, false);
    }

    /**
     * Each command id is created only inside this class: 5401 for a generic failure, 5402 for a
     * finished downloadImage, 5403 and 5404 for the downloadImageIfNeeded outcomes, and 5405 for
     * running a queued download.
     */
    public final void visit(CallbackContext context)
    {
        switch(context.getCommandId())
        {
        case 5401: // '\u1519'
            String type;
            // Audio and image failures use fixed messages (265 and 168). Other types, which here
            // is video, show the message set in downloadFileOnThread, or 335 if none was set.
            if((type = (String)context.getParam1()).equals("audio"))
                Dialog.showWithoutCancel(LocalizedStrings.getString(265));
            else
            if(type.equals("image"))
                Dialog.showWithoutCancel(LocalizedStrings.getString(168));
            else
            if(context.getData() != null && (context.getData() instanceof String))
            {
                Dialog.showWithoutCancel((String)context.getData());
            } else
            {
                Dialog.showWithoutCancel(LocalizedStrings.getString(335));
            }
            synchronized(CacheManager.class)
            {
                downloading = false;
            }
            return;

        // Copies the finished image and reports success (207) or failure (208). The flag is not
        // cleared here; the 5405 case clears it.
        case 5402: // '\u151A'
            if(isImageCached((String)context.getData()))
                Dialog.showWithoutCancel(LocalizedStrings.getString(207));
            else
                Dialog.showWithoutCancel(LocalizedStrings.getString(208));
            return;

        case 5403: // '\u151B'
            CommonUtils.openExternal(CommonUtils.addFilePrefix((String)context.getParam1()));
            synchronized(CacheManager.class)
            {
                downloading = false;
            }
            return;

        case 5404: // '\u151C'
            Dialog.showWithoutCancel(LocalizedStrings.getString(168));
            synchronized(CacheManager.class)
            {
                downloading = false;
            }
            return;

        case 5405: // '\u151D'
            // Unpacks params in the order startPrivateDownload set them. After the worker returns,
            // the flag is cleared whatever the outcome.
            UIBlockingScreen blockingScreen = (UIBlockingScreen)context.getParam1();
            String downloadType = (String)context.getParam2();
            String chatId = (String)context.getParam3();
            String serverId = (String)context.getParam4();
            String subPath = (String)context.getParam5();
            String filePath = (String)context.getParam6();
            long sizeLimit = ((Long)context.getParam7()).longValue();
            CallbackContext doneContext = (CallbackContext)context.getParam8();
            CallbackContext failContext = (CallbackContext)context.getParam9();
            CallbackContext cancelContext = (CallbackContext)context.getParam10();
            downloadFileOnThread(blockingScreen, downloadType, chatId, serverId, subPath, filePath, sizeLimit, doneContext, failContext, cancelContext);
            synchronized(CacheManager.class)
            {
                downloading = false;
            }
            return;
        }
    }

    /**
     * Removes one chat's folder, along with its cached images, thumbnails and audio.
     */
    public static void deleteSubDir(String chatId)
    {
        CommonUtils.deleteDirectory(getSubDir(chatId));
    }

    /**
     * Empties the image directory and both temp directories, then recreates the standard set and
     * the private line directory.
     */
    public static void clearAllCaches()
    {
        CommonUtils.deleteDirectory(getImageDir());
        CommonUtils.deleteDirectory(getPrivateTempDir());
        CommonUtils.deleteDirectory(getTempDir());
        createDirectories();
        CommonUtils.makeDirectory(getPrivateLineDir());
    }

    /**
     * Reports low storage when the private root exists and free space is under 20% of total. For
     * example, 15 of 100 MB free gives 15 < 20, so it is low. Any exception, including a zero
     * total size, yields false.
     */
    private static boolean isStorageLow()
    {
        boolean low = false;
        try
        {
            FileConnection fileconnection;
            if((fileconnection = (FileConnection)Connector.open(System.getProperty("fileconn.dir.private"), 1)).exists() && fileconnection.isDirectory() && (fileconnection.availableSize() * 100L) / fileconnection.totalSize() < 20L)
                low = true;
            fileconnection.close();
        }
        catch(Exception exception)
        {
        }
        return low;
    }

    /**
     * Walks dir recursively. It deletes each file last modified before cutoffTime at once and
     * returns the remaining files as path, size and time records. The directory is opened
     * read-write (mode 3) because entries are deleted. An exception stops the walk and returns
     * what was collected so far.
     */
    private static Vector listOldFiles(String dir, long cutoffTime)
    {
        Vector files = new Vector();
        try
        {
            FileConnection dirConnection;
            if((dirConnection = (FileConnection)Connector.open(dir, 3)).exists() && dirConnection.isDirectory())
            {
                Enumeration enumeration = dirConnection.list("*", false);
                while(enumeration.hasMoreElements()) 
                {
                    FileConnection entryConnection;
                    String path;
                    CachedFileInfo cachedfileinfo;
                    // List entries are names relative to dir, and directory names end with a slash,
                    // so concatenation gives a usable path.
                    if((entryConnection = (FileConnection)Connector.open(path = (new StringBuffer(String.valueOf(dir))).append(enumeration.nextElement().toString()).toString())).isDirectory())
                    {
                        entryConnection.close();
                        Vector subDirFiles;
                        // Files kept in subdirectories are merged into this level's list, so the
                        // caller gets a flat list of the whole tree.
                        if((subDirFiles = listOldFiles(path, cutoffTime)).size() > 0)
                            CommonUtils.addAllTo(subDirFiles, files);
                        continue;
                    }
                    cachedfileinfo = new CachedFileInfo(path, entryConnection.fileSize(), entryConnection.lastModified());
                    if(entryConnection.lastModified() < cutoffTime)
                        try
                        {
                            entryConnection.delete();
                            Logger.logTagged("FileUtil", (new StringBuffer("cleanDir removed file OK = ")).append(path).toString());
                        } catch (Exception ex){
                            Logger.logTagged("FileUtil", (new StringBuffer("cleanDir removed file FAIL = ")).append(path).append(", error : ").append(ex).toString());
                        }
                    else
                        files.addElement(cachedfileinfo);
                    entryConnection.close();
                }
            }
            dirConnection.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return files;
    }

    private static boolean freeSpace(String dir)
    {
        // Files older than seven days are deleted during the listing, before the storage check,
        // even when storage is not low.
        Vector files = listOldFiles(dir, CommonUtils.addDays(System.currentTimeMillis(), -7).getTime());
        if(!isStorageLow())
            return true;
        // Order deletion candidates: videos first, then images, then larger and older files
        for(int k = 0; k < files.size(); k++)
        {
            for(int l = k + 1; l < files.size(); l++)
            {
                CachedFileInfo first = (CachedFileInfo)files.elementAt(k);
                CachedFileInfo second = (CachedFileInfo)files.elementAt(l);
                boolean firstIsVideo = false;
                boolean secondIsVideo = false;
                boolean firstIsJpg = false;
                boolean secondIsJpg = false;
                if(first.path.indexOf(".mp4") > 0)
                    firstIsVideo = true;
                if(second.path.indexOf(".mp4") > 0)
                    secondIsVideo = true;
                if(first.path.indexOf(".jpg") > 0)
                    firstIsJpg = true;
                if(second.path.indexOf(".jpg") > 0)
                    secondIsJpg = true;
                // The pair stays in place only if first is at least as preferred on every
                // criterion: video, then jpg, then size, then age. Otherwise the two swap. For
                // example, with first "a.jpg" and second "b.mp4", the second is a video and the
                // first is not, so they swap.
                if((firstIsVideo || !secondIsVideo) && (firstIsJpg || !secondIsJpg) && first.size >= second.size && first.lastModified <= second.lastModified)
                    continue;
                files.setElementAt(second, k);
                files.setElementAt(first, l);
            }

        }

        int i;
        do
        {
            // Deletes up to five files from the front per pass and rechecks storage after each
            // pass. For example, 12 files are deleted as 5, 5 and 2. It returns false only when
            // every listed file is gone and storage is still low.
            for(i = 0; files.size() > 0 && i < 5; i++)
            {
                CachedFileInfo cachedfileinfo = (CachedFileInfo)files.elementAt(0);
                CommonUtils.deleteFile(cachedfileinfo.path);
                files.removeElementAt(0);
            }

            if(!isStorageLow())
                return true;
        } while(files.size() > 0);
        return false;
    }

    /**
     * Runs freeSpace on each immediate subdirectory and stops at the first one after which storage
     * is no longer low. Files directly in dir are not touched.
     */
    private static boolean cleanDirRecursive(String dir)
    {
        boolean freed = false;
        try
        {
            FileConnection dirConnection;
            if((dirConnection = (FileConnection)Connector.open(dir, 1)).exists() && dirConnection.isDirectory())
            {
                Enumeration enumeration = dirConnection.list("*", false);
                while(enumeration.hasMoreElements())
                {
                    String path;
                    FileConnection entryConnection;
                    if((entryConnection = (FileConnection)Connector.open(path = (new StringBuffer(String.valueOf(dir))).append(enumeration.nextElement().toString()).toString())).isDirectory())
                    {
                        entryConnection.close();
                        // A false result means storage is still low after trimming this
                        // subdirectory, so the loop moves on to the next one.
                        if(freeSpace(path))
                        {
                            freed = true;
                            break;
                        }
                    } else
                    {
                        entryConnection.close();
                    }
                }
            }
            dirConnection.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return freed;
    }

    /**
     * Removes only the temp directory under the LINE root; the private temp directory is kept.
     */
    public static void clearTempFiles()
    {
        CommonUtils.deleteDirectory(getTempDir());
    }

    /**
     * Cleans in escalating steps: both temp directories are always deleted, image subfolders are
     * trimmed if storage is still low, and private line subfolders are trimmed only if it is low
     * after that.
     */
    public static void cleanupOnLowStorage()
    {
        CommonUtils.deleteDirectory(getPrivateTempDir());
        CommonUtils.deleteDirectory(getTempDir());
        if(isStorageLow())
        {
            cleanDirRecursive(getImageDir());
            if(isStorageLow())
                cleanDirRecursive(getPrivateLineDir());
        }
    }

}
