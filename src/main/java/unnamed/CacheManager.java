package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;

/**
 * Builds cache paths from file connection roots and runs one download at a time; visit handles the
 * download callback commands.
 */
public class CacheManager
    implements TaskVisitor
{

    /**
     * -1 means no download has started, so the first throttle check always passes.
     */
    private static long lastDownloadTime;
    /**
     * Read and written only while holding the CacheManager class lock.
     */
    private static boolean downloading;
    private static CacheManager instance = null;

    /**
     * Runs when the class is first used, so the first reference touches the file system.
     */
    static 
    {
        lastDownloadTime = -1L;
        downloading = false;
        createDirectories();
        CommonUtils.makeDirectory(getPrivateLineDir());
    }

    /**
     * Lazily created under the class lock, so only one instance exists.
     */
    public static synchronized CacheManager getInstance()
    {
        if(instance != null)
            return instance;
        else
            return instance = new CacheManager();
    }

    private static void createDirectories()
    {
        CommonUtils.makeDirectory(getLineRootDir());
        CommonUtils.makeDirectory(getImageDir());
        CommonUtils.makeDirectory(getPrivateTempDir());
        CommonUtils.makeDirectory(getProfileDir());
        CommonUtils.makeDirectory(getStickersDir());
    }

    /**
     * The private line directory is deleted here but not recreated by createDirectories;
     * ensurePrivateDir restores it.
     */
    public static final void resetDirectories()
    {
        CommonUtils.deleteDirectory(getPrivateLineDir());
        CommonUtils.deleteDirectory(getImageDir());
        CommonUtils.deleteDirectory(getProfileDir());
        String s;
        if((s = getLineRootDir()) != null)
            CommonUtils.deleteDirectory(s);
        CommonUtils.deleteDirectory(getTempDir());
        createDirectories();
    }

    public static final String getLineDirPath()
    {
        return getLineRootDir();
    }

    public static final String getStickersDir()
    {
        String s;
        return s = (new StringBuffer(String.valueOf(getLineRootDir()))).append("stickers/").toString();
    }

    public static final void ensurePrivateDir()
    {
        CommonUtils.makeDirectory(getPrivateLineDir());
    }

    public static final String getPrivateLineDir()
    {
        String s;
        return s = (new StringBuffer(String.valueOf(System.getProperty("fileconn.dir.private")))).append("line/").toString();
    }

    public static final String getLineRootDir()
    {
        String s1;
        // Photos storage is used when there is no card or usesCustomMask is set.
        if(!isMemoryCardAvailable() || AppConfig.usesCustomMask)
            s1 = System.getProperty("fileconn.dir.photos");
        else
            s1 = System.getProperty("fileconn.dir.memorycard");
        String s;
        // A missing property yields a path starting with "null".
        return s = (new StringBuffer(String.valueOf(s1))).append("LINE/").toString();
    }

    private static String getImageDir()
    {
        // Signed but unlicensed builds keep images in private storage; all others use photos
        // storage.
        if(AppConfig.isSigned() && !AppConfig.isLicensed())
            return (new StringBuffer(String.valueOf(System.getProperty("fileconn.dir.private")))).append("image/").toString();
        else
            return (new StringBuffer(String.valueOf(System.getProperty("fileconn.dir.photos")))).append("image/").toString();
    }

    public static final boolean isMemoryCardAvailable()
    {
        String s;
        if((s = System.getProperty("fileconn.dir.memorycard")) != null)
        {
            Object obj = null;
            String s1 = s;
            try
            {
                FileConnection fileconnection;
                // Opened read-only. Only an existing directory counts, and an I/O failure counts
                // as no card.
                if((fileconnection = (FileConnection)Connector.open(s1, 1)).exists() && fileconnection.isDirectory())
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

    public static final long getDeviceMemorySize(String s1)
    {
        String s = s1;
        long l = 0L;
        try
        {
            // Reduce a path with a drive letter to the drive root
            if(s.charAt(9) == ':')
                s = s.substring(0, 11);
            FileConnection fileconnection;
            l = (fileconnection = (FileConnection)Connector.open(s, 1)).availableSize();
            fileconnection.close();
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
            // -1 signals that the size could not be read; the finally block logs either way.
            l = -1L;
        }
        finally
        {
            Logger.errorTagged("LineApplication", (new StringBuffer("getDeviceMemorySize : ")).append(s).append(" => ").append(l).toString());
        }
        return l;
    }

    public static final String getTempDir()
    {
        String s;
        return s = (new StringBuffer(String.valueOf(getLineRootDir()))).append("temp/").toString();
    }

    public static final String getPrivateTempDir()
    {
        String s;
        return s = (new StringBuffer(String.valueOf(System.getProperty("fileconn.dir.private")))).append("temp/").toString();
    }

    private static String getProfileDir()
    {
        return (new StringBuffer(String.valueOf(getImageDir()))).append("profile/").toString();
    }

    private static String getSubDir(String s)
    {
        return (new StringBuffer(String.valueOf(getImageDir()))).append(s).append("/").toString();
    }

    public static final String getProfileDirFor(String s)
    {
        String s1;
        return s1 = (new StringBuffer(String.valueOf(getProfileDir()))).append(s).append("/").toString();
    }

    /**
     * Example: id "42" gives root + "media/linevideo_42.mp4". The media directory is created as a
     * side effect.
     */
    private static String buildVideoPath(String s)
    {
        String s2 = (new StringBuffer(String.valueOf(getLineRootDir()))).append("media/").toString();
        CommonUtils.makeDirectory(s2);
        String s1;
        return s1 = (new StringBuffer(String.valueOf((new StringBuffer(String.valueOf(s2))).append("linevideo_").toString()))).append(s).append(".mp4").toString();
    }

    public static final String getThumbPath(String s, String s1)
    {
        String s2 = getSubDir(s);
        String s3;
        // Example: thumbnail for id "7" in subdirectory "x" is image dir + "x/V7.jpg".
        return s3 = (new StringBuffer(String.valueOf(s2))).append("V").append(s1).append(".jpg").toString();
    }

    /**
     * With flag, the name is "P" plus the id and has no extension. With flag1, an existing "O"
     * file is preferred. Otherwise the name is "LINE_IMG" plus the id with ".jpg".
     */
    public static final String getImagePath(String s, String s1, boolean flag, boolean flag1)
    {
        String s2 = getSubDir(s);
        if(flag)
            return (new StringBuffer(String.valueOf((new StringBuffer(String.valueOf(s2))).append("P").toString()))).append(s1).toString();
        if(flag1)
        {
            String s3;
            if(CommonUtils.fileExists(s3 = (new StringBuffer(String.valueOf((new StringBuffer(String.valueOf(s2))).append("O").toString()))).append(s1).append(".jpg").toString()))
                return s3;
        }
        return (new StringBuffer(String.valueOf((new StringBuffer(String.valueOf(s2))).append("LINE_IMG").toString()))).append(s1).append(".jpg").toString();
    }

    /**
     * Names carry the current milliseconds, so two calls in the same millisecond return the same
     * path.
     */
    private static String makeTimestampedImagePath(String s)
    {
        CommonUtils.makeDirectory(s);
        String s1;
        return s1 = (new StringBuffer(String.valueOf(s))).append("LINE_").append(System.currentTimeMillis()).append(".jpg").toString();
    }

    public static String getNewImagePath()
    {
        return makeTimestampedImagePath(getTempDir());
    }

    public static void ensureSubDir(String s)
    {
        CommonUtils.makeDirectory(getSubDir(s));
    }

    /**
     * Admits one download at a time, spaced at least 1000 ms after the last admitted start, and
     * rejects an empty id. The time is read before taking the lock. Every true result must be
     * followed by resetting downloading on every exit path, or all later downloads are refused.
     */
    private static boolean acquireDownloadSlot(String s)
    {
        long l = System.currentTimeMillis();
        synchronized(CacheManager.class)
        {
            if(downloading)
                return false;
            if(l - lastDownloadTime < 1000L)
                return false;
            if(CommonUtils.isEmpty(s))
                return false;
            lastDownloadTime = l;
            downloading = true;
            return true;
        }
    }

    /**
     * Packs every argument into a 5405 context, params 1 to 10. The order must match the unpacking
     * in visit case 5405, which runs the download and then releases the slot.
     */
    private void startPrivateDownload(String s, String s1, String s2, String s3, String s4, long l, CallbackContext callbackcontext, CallbackContext callbackcontext1, CallbackContext callbackcontext2)
    {
        UIBlockingScreen uiblockingscreen = UIBlockingScreen.create(LocalizedStrings.getString(257));
        CallbackContext callbackcontext3 = new CallbackContext(5405);
        callbackcontext3.setParam1(uiblockingscreen);
        callbackcontext3.setParam2(s);
        callbackcontext3.setParam3(s1);
        callbackcontext3.setParam4(s2);
        callbackcontext3.setParam5(s3);
        callbackcontext3.setParam6(s4);
        callbackcontext3.setParam7(new Long(l));
        callbackcontext3.setParam8(callbackcontext);
        callbackcontext3.setParam9(callbackcontext1);
        callbackcontext3.setParam10(callbackcontext2);
        callbackcontext3.setListener(this);
        CrashLogListener.getInstance().submit("downloadFilePrivate", callbackcontext3);
    }

    /**
     * Checks the given path, then the cached "A" file with the configured audio format, before
     * downloading. A null cancel context is passed.
     */
    public final void downloadAudio(String s, String s1, String s2, String s3, String s4, long l, CallbackContext callbackcontext)
    {
        if(CommonUtils.fileExists(s3))
        {
            callbackcontext.setDataAndFire(s3);
            return;
        }
        String s9;
        String s10 = s9 = s;
        String s11;
        String s12 = s11 = getSubDir(s);
        String s13 = s11 = (new StringBuffer(String.valueOf(s12))).append("A").toString();
        String s14 = s11 = (new StringBuffer(String.valueOf(s13))).append(s1).append(".").append(AppSettings.audioRecordFormat).toString();
        String s5 = s11;
        String s6 = s11;
        if(CommonUtils.fileExists(s11))
        {
            callbackcontext.setDataAndFire(s6);
            return;
        } else
        {
            downloadFile("audio", s, s2, s4, s6, l, callbackcontext, null);
            return;
        }
    }

    /**
     * A size of -1 skips the free-space check in downloadFileOnThread.
     */
    public final void downloadVideo(String s, String s1, String s2, String s3, CallbackContext callbackcontext, CallbackContext callbackcontext1)
    {
        if(CommonUtils.fileExists(s3))
        {
            callbackcontext.setDataAndFire(s3);
            return;
        }
        String s4;
        if(CommonUtils.fileExists(s4 = buildVideoPath(s2)))
        {
            callbackcontext.setDataAndFire(s4);
            return;
        } else
        {
            downloadFile("video", s, s2, "", s4, -1L, callbackcontext, callbackcontext1);
            return;
        }
    }

    /**
     * Clears the private temp directory and copies the file to a timestamped name in the line
     * root. Returns the copy result, and any exception gives false.
     */
    static boolean isImageCached(String s)
    {
        boolean flag;
        try
        {
            CommonUtils.deleteDirectory(getPrivateTempDir());
            flag = CommonUtils.copyFile(s, makeTimestampedImagePath(getLineRootDir()));
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            return false;
        }
        catch(Exception exception)
        {
            return false;
        }
        return flag;
    }

    /**
     * After the slot is acquired, each early return clears downloading itself. The 5401 context
     * carries the type in param1 so visit can choose the failure message.
     */
    private void downloadFile(String s, String s1, String s2, String s3, String s4, long l, CallbackContext callbackcontext, CallbackContext callbackcontext1)
    {
        if(!acquireDownloadSlot(s2))
        {
            Dialog.showWithoutCancel(LocalizedStrings.getString(341));
            return;
        }
        if(CommonUtils.fileExists(s4))
        {
            synchronized(CacheManager.class)
            {
                downloading = false;
            }
            callbackcontext.setDataAndFire(s4);
            return;
        }
        if(CommonUtils.isEmpty(s2))
        {
            if(s.equals("audio"))
                Dialog.showWithoutCancel(LocalizedStrings.getString(265));
            else
                Dialog.showWithoutCancel(LocalizedStrings.getString(208));
            synchronized(CacheManager.class)
            {
                downloading = false;
            }
            return;
        }
        String s5 = s1;
        CommonUtils.makeDirectory(getSubDir(s1));
        CallbackContext callbackcontext2 = new CallbackContext(5401, this);
        callbackcontext2.setParam1(s);
        startPrivateDownload(s, s1, s2, s3, s4, l, callbackcontext, callbackcontext2, callbackcontext1);
    }

    public final void downloadImage(String s, String s1, String s2)
    {
        // Success goes to 5402, which copies the file into the line root.
        downloadFile("image", s, s2, "r.300x300", getImagePath(s, s1, false, false), -1L, new CallbackContext(5402, this), null);
    }

    /**
     * Returns silently when a download is already running or was started under a second ago. An
     * existing file is opened directly and the slot is released.
     */
    public final void downloadImageIfNeeded(String s, String s1, String s2)
    {
        if(!acquireDownloadSlot(s2))
            return;
        String s3;
        if(CommonUtils.fileExists(s3 = getImagePath(s, s1, false, true)))
        {
            CommonUtils.openExternal(CommonUtils.addFilePrefix(s3));
            synchronized(CacheManager.class)
            {
                downloading = false;
            }
            return;
        }
        String s5 = s;
        CommonUtils.makeDirectory(getSubDir(s));
        CallbackContext callbackcontext = new CallbackContext(5403, this);
        CallbackContext callbackcontext1 = new CallbackContext(5404, this);
        callbackcontext.setParam1(s3);
        startPrivateDownload("image", s, s2, "r.300x300", s3, -1L, callbackcontext, callbackcontext1, null);
    }

    /**
     * Runs on the worker thread with the values unpacked in visit case 5405. The free size of
     * private storage is the byte limit passed to the downloads. A chat history entry's download
     * URL, when present, is used instead of the object id.
     */
    private static void downloadFileOnThread(UIBlockingScreen uiblockingscreen, String s, String s1, String s2, String s3, String s4, long l, CallbackContext callbackcontext, CallbackContext callbackcontext1, CallbackContext callbackcontext2)
    {
        long l1 = getPrivateMemorySize();
        try
        {
            String s5 = null;
            if(s1 != null && s1.length() > 0)
            {
                ChatHistoryDto chathistorydto;
                if((chathistorydto = ChatHistoryDao.getInstance().getHistoryByServerId(s1, s2)) != null)
                {
                    ChatHistoryParameters uploadinfo;
                    if(!CommonUtils.isEmpty((uploadinfo = chathistorydto.getExtraObject()).getDownloadUrl()))
                        s5 = uploadinfo.getDownloadUrl();
                }
            }
            int j = 0;
            if(s.equals("video"))
            {
                int i;
                if(!CommonUtils.isEmpty(s5))
                    i = SharedService.getInstance().downloadToPath(s5, s3, s4, l1, uiblockingscreen);
                else
                    i = SharedService.getInstance().downloadMedia(s, s2, "", s4, l1, uiblockingscreen);
                if(uiblockingscreen != null)
                    uiblockingscreen.hide();
                String s8 = LocalizedStrings.getString(335);
                // Only 0 counts as success. -2 shares its message with the too-large case below,
                // and unlisted codes keep the default message.
                switch(i)
                {
                case -4: 
                    s8 = LocalizedStrings.getString(336);
                    break;

                case -2: 
                    s8 = LocalizedStrings.getString(264);
                    break;

                case -1: 
                    s8 = LocalizedStrings.getString(335);
                    break;

                case 0: // '\0'
                    callbackcontext.setData(s4);
                    MessageSender.dispatchContext("downloadFilePrivateOnThread::succ::video", callbackcontext, false);
                    return;

                case 1: // '\001'
                    s8 = LocalizedStrings.getString(338);
                    break;

                default:
                    break;
                }
                callbackcontext1.setData(s8);
                MessageSender.dispatchContext("downloadFilePrivateOnThread::fail::video", callbackcontext1, false);
                return;
            }
            long l2 = 0L;
            boolean flag = false;
            if(s.equals("audio"))
                l2 = SharedService.getInstance().fetchObjectInfo(s, s2, null).size;
            else
            if(!CommonUtils.isEmpty(s5))
            {
                flag = true;
                j = SharedService.getInstance().downloadToPath(s5, s3, s4, l1, uiblockingscreen);
            }
            // The size check runs only for a positive size. l2 is set only for audio, so for other
            // types only a -2 result from the URL download can fail here.
            if(l > 0L)
            {
                String s10 = "";
                if(l2 > l1 || j == -2)
                    s10 = LocalizedStrings.getString(264);
                if(!CommonUtils.isEmpty(s10))
                {
                    if(uiblockingscreen != null)
                        uiblockingscreen.hide();
                    callbackcontext1.setData(s10);
                    MessageSender.dispatchContext("downloadFilePrivateOnThread::fail::etc", callbackcontext1, false);
                    return;
                }
            }
            // When no URL download was made, the object is fetched by id with a limit of 0.
            if(!flag)
                j = SharedService.getInstance().downloadMedia(s, s2, s3, s4, 0L, uiblockingscreen);
            boolean flag1 = j == 0;
            if(flag1)
            {
                if(uiblockingscreen != null)
                    uiblockingscreen.hide();
                if(callbackcontext != null)
                    callbackcontext.setData(s4);
                MessageSender.dispatchContext("downloadFilePrivateOnThread::succ::etc", callbackcontext, false);
                return;
            }
        }
        catch(CancelException cancelexception)
        {
            cancelexception.printStackTrace();
            MessageSender.dispatchContext("downloadFilePrivateOnThread::cancel::etc", callbackcontext2, false);
            return;
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
            callbackcontext1.setData(LocalizedStrings.getString(31));
        }
        finally
        {
            // This runs after the dismiss calls above as well, so dismiss may be called twice.
            if(uiblockingscreen != null)
                uiblockingscreen.hide();
        }
        // Reached on a nonzero result or an IOException; the cancel path has already returned.
        MessageSender.dispatchContext("downloadFilePrivateOnThread::fail::etc", callbackcontext1, false);
    }

    /**
     * Each handled command except 5402 releases the download slot after acting.
     */
    public final void visit(CallbackContext callbackcontext)
    {
        switch(callbackcontext.getCommandId())
        {
        case 5401: // '\u1519'
            String s;
            if((s = (String)callbackcontext.getParam1()).equals("audio"))
                Dialog.showWithoutCancel(LocalizedStrings.getString(265));
            else
            if(s.equals("image"))
                Dialog.showWithoutCancel(LocalizedStrings.getString(168));
            else
            if(callbackcontext.getData() != null && (callbackcontext.getData() instanceof String))
            {
                String s1 = (String)callbackcontext.getData();
                Dialog.showWithoutCancel(s1);
            } else
            {
                Dialog.showWithoutCancel(LocalizedStrings.getString(335));
            }
            synchronized(CacheManager.class)
            {
                downloading = false;
            }
            return;

        case 5402: // '\u151A'
            String s2 = (String)callbackcontext.getData();
            if(isImageCached(s2))
                Dialog.showWithoutCancel(LocalizedStrings.getString(207));
            else
                Dialog.showWithoutCancel(LocalizedStrings.getString(208));
            return;

        case 5403: // '\u151B'
            String s3 = (String)callbackcontext.getParam1();
            CommonUtils.openExternal(CommonUtils.addFilePrefix(s3));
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
            UIBlockingScreen uiblockingscreen = (UIBlockingScreen)callbackcontext.getParam1();
            String s4 = (String)callbackcontext.getParam2();
            String s5 = (String)callbackcontext.getParam3();
            String s6 = (String)callbackcontext.getParam4();
            String s7 = (String)callbackcontext.getParam5();
            String s8 = (String)callbackcontext.getParam6();
            long l = ((Long)callbackcontext.getParam7()).longValue();
            CallbackContext callbackcontext1 = (CallbackContext)callbackcontext.getParam8();
            CallbackContext callbackcontext2 = (CallbackContext)callbackcontext.getParam9();
            CallbackContext callbackcontext3 = (CallbackContext)callbackcontext.getParam10();
            downloadFileOnThread(uiblockingscreen, s4, s5, s6, s7, s8, l, callbackcontext1, callbackcontext2, callbackcontext3);
            synchronized(CacheManager.class)
            {
                downloading = false;
            }
            return;
        }
    }

    public static void deleteSubDir(String s)
    {
        CommonUtils.deleteDirectory(getSubDir(s));
    }

    /**
     * Deleting the image directory also removes profile and per-chat subdirectories beneath it.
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
     * Low means under 20 percent free. For example, 150 free of 1000 gives 15, which is low. Any
     * exception, including a zero total size, yields false.
     */
    private static boolean isStorageLow()
    {
        boolean flag = false;
        try
        {
            String s;
            FileConnection fileconnection;
            long l;
            if((fileconnection = (FileConnection)Connector.open(s = System.getProperty("fileconn.dir.private"), 1)).exists() && fileconnection.isDirectory() && (l = (fileconnection.availableSize() * 100L) / fileconnection.totalSize()) < 20L)
                flag = true;
            fileconnection.close();
        }
        catch(Exception exception)
        {
        }
        return flag;
    }

    /**
     * Opened read-write because expired files are deleted during the walk. Files older than the
     * cutoff are deleted, and the rest are returned with subdirectory results merged in. An error
     * ends the walk and returns what was collected.
     */
    private static Vector listOldFiles(String s, long l)
    {
        Vector vector = new Vector();
        try
        {
            FileConnection fileconnection;
            if((fileconnection = (FileConnection)Connector.open(s, 3)).exists() && fileconnection.isDirectory())
            {
                Enumeration enumeration = fileconnection.list("*", false);
                while(enumeration.hasMoreElements()) 
                {
                    FileConnection fileconnection1;
                    String s1;
                    CachedFileInfo cachedfileinfo;
                    // List entries are names relative to s, and directory names end with a slash,
                    // so concatenation gives a usable path.
                    if((fileconnection1 = (FileConnection)Connector.open(s1 = (new StringBuffer(String.valueOf(s))).append(enumeration.nextElement().toString()).toString())).isDirectory())
                    {
                        fileconnection1.close();
                        Vector vector1;
                        if((vector1 = listOldFiles(s1, l)).size() > 0)
                            CommonUtils.addAllTo(vector1, vector);
                        continue;
                    }
                    cachedfileinfo = new CachedFileInfo(s1, fileconnection1.fileSize(), fileconnection1.lastModified());
                    if(fileconnection1.lastModified() < l)
                        try
                        {
                            fileconnection1.delete();
                            Logger.logTagged("FileUtil", (new StringBuffer("cleanDir removed file OK = ")).append(s1).toString());
                        } catch (Exception ex){
                            Logger.logTagged("FileUtil", (new StringBuffer("cleanDir removed file FAIL = ")).append(s1).append(", error : ").append(ex).toString());
                        }
                    else
                        vector.addElement(cachedfileinfo);
                    fileconnection1.close();
                }
            }
            fileconnection.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return vector;
    }

    /**
     * Files older than seven days are deleted before storage is checked, so they go even when
     * space is sufficient. Returns true once storage is no longer low.
     */
    private static boolean freeSpace(String s)
    {
        Vector vector1 = listOldFiles(s, CommonUtils.addDays(System.currentTimeMillis(), -7).getTime());
        if(!isStorageLow())
            return true;
        Vector vector = vector1;
        // Order deletion candidates: videos first, then images, then larger and older files
        for(int k = 0; k < vector.size(); k++)
        {
            for(int l = k + 1; l < vector.size(); l++)
            {
                CachedFileInfo cachedfileinfo = (CachedFileInfo)vector.elementAt(k);
                CachedFileInfo cachedfileinfo1 = (CachedFileInfo)vector.elementAt(l);
                boolean flag = false;
                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                if(cachedfileinfo.path.indexOf(".mp4") > 0)
                    flag = true;
                if(cachedfileinfo1.path.indexOf(".mp4") > 0)
                    flag1 = true;
                if(cachedfileinfo.path.indexOf(".jpg") > 0)
                    flag2 = true;
                if(cachedfileinfo1.path.indexOf(".jpg") > 0)
                    flag3 = true;
                // The pair stays as is only when entry k is a video or l is not, k is a jpg or l
                // is not, k is no smaller, and k is no newer. Otherwise they swap.
                if((flag || !flag1) && (flag2 || !flag3) && cachedfileinfo.size >= cachedfileinfo1.size && cachedfileinfo.lastModified <= cachedfileinfo1.lastModified)
                    continue;
                vector.setElementAt(cachedfileinfo1, k);
                vector.setElementAt(cachedfileinfo, l);
            }

        }

        Vector vector2 = vector;
        int i;
        do
        {
            // Deletes up to five entries from the front, then rechecks free space.
            for(i = 0; vector2.size() > 0 && i < 5; i++)
            {
                CachedFileInfo cachedfileinfo2 = (CachedFileInfo)vector2.elementAt(0);
                CommonUtils.deleteFile(cachedfileinfo2.path);
                vector2.removeElementAt(0);
            }

            if(!isStorageLow())
                return true;
        } while(vector2.size() > 0);
        return false;
    }

    /**
     * Runs freeSpace on each immediate subdirectory and stops at the first one after which storage
     * is no longer low. Files directly in s are not touched.
     */
    private static boolean cleanDirRecursive(String s)
    {
        boolean flag = false;
        try
        {
            FileConnection fileconnection;
            if((fileconnection = (FileConnection)Connector.open(s, 1)).exists() && fileconnection.isDirectory())
            {
                Enumeration enumeration = fileconnection.list("*", false);
                while(enumeration.hasMoreElements())
                {
                    String s1;
                    FileConnection fileconnection1;
                    if((fileconnection1 = (FileConnection)Connector.open(s1 = (new StringBuffer(String.valueOf(s))).append(enumeration.nextElement().toString()).toString())).isDirectory())
                    {
                        fileconnection1.close();
                        if(freeSpace(s1))
                        {
                            flag = true;
                            break;
                        }
                    } else
                    {
                        fileconnection1.close();
                    }
                }
            }
            fileconnection.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return flag;
    }

    public static void clearTempFiles()
    {
        CommonUtils.deleteDirectory(getTempDir());
    }

    /**
     * Temp directories go first. The private line directory is cleaned only if storage is still
     * low after the image directory.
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
