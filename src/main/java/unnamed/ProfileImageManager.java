/*
 * Serves profile and group pictures for an id at a requested pixel size. Downloaded bytes are kept
 * on disk per id and size class, next to a text file holding the picture status they were fetched
 * for. requestProfileImage queues work on a task queue thread created on first use, and visit runs
 * it there. visit reuses the stored file when its text matches the current status, otherwise
 * downloads and stores it, then posts a result context that visit handles again to call back. A
 * separate preview path goes through RequestFactory: execute downloads, and the response hooks
 * clear a static loading flag that acquireLoadSlot sets.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import jp.quatenex.line.s40.LineApplication;

public final class ProfileImageManager implements ResponseHandler, TaskVisitor
{
	private static ProfileImageManager instance = null;

	private final Image2 personPhoto = CommonUtils.loadImage("/img/img_person_photo02.png", true);
	/**
	 * A 28 by 28 copy of personPhoto, made once when the instance is built.
	 */
	private final Image2 scaledPersonPhoto = personPhoto.scale(28, 28);
	private final Image2 groupPhoto = CommonUtils.loadImage("/img/img_group_photo02.png", true);
	private final Image2 noGroupPhoto = CommonUtils.loadImage("/img/img_nogroup_photo02.png", true);

	/**
	 * Size classes name the stored files, so TYPE_MEDIUM uses profile_1.jpg and profile_1.txt, and
	 * they choose the download call.
	 */
	private static final int TYPE_SMALL = 0;
	private static final int TYPE_MEDIUM = 1;
	private static final int TYPE_ORIGINAL = 2;

	/**
	 * Command ids read back through CallbackContext.getCommandId by visit, execute and the
	 * response hooks.
	 */
	private static final int NOTIFY_PROFILE_IMAGE_RESULT = 1502;
	private static final int REQUEST_PROFILE_IMAGE = 1501;
	private static final int TID_DOWNLOAD_PREVIEW = 1500;

	private TaskQueueThread handler;
	/**
	 * Static and guarded by the class lock. loading stays true from a granted acquireLoadSlot
	 * until resetLoading clears it.
	 */
	private static boolean loading = false;
	private static Class profileImageClass = null;

	/**
	 * Starts at -1 so the first acquireLoadSlot call passes the one-second gap check.
	 */
	private static long lastLoadTime = -1L;

	/**
	 * Creates the instance on the first call, which is when the default pictures are loaded.
	 */
	public static ProfileImageManager getInstance()
	{
		if (instance == null)
		{
			instance = new ProfileImageManager();
		}
		return instance;
	}

	private static void resetLoading(boolean value)
	{
		// The Class object is cached so this method and acquireLoadSlot synchronize on the same
		// monitor.
		Class cls = profileImageClass;
		if (cls == null)
		{
			try
			{
				cls = Class.forName("unnamed.ProfileImageManager");
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			profileImageClass = cls;
		}
		synchronized (cls)
		{
			loading = false;
		}
	}

	/**
	 * Builds the directory string followed by profile_, the type and .jpg, with no separator added
	 * after the directory. For example, type 2 gives a name ending in profile_2.jpg.
	 */
	private static final String getProfileImagePath(String mid, int type)
	{
		String profileDir = CacheManager.getProfileDirFor(mid);
		String basePath = new StringBuffer(String.valueOf(profileDir)).append("profile_").toString();
		String sized = new StringBuffer(basePath).append(type).toString();
		return new StringBuffer(sized).append(".jpg").toString();
	}

	/**
	 * Same naming as the image path but ending in .txt. This file holds the picture status the
	 * stored image belongs to.
	 */
	private static final String getProfileTextPath(String mid, int type)
	{
		String profileDir = CacheManager.getProfileDirFor(mid);
		String basePath = new StringBuffer(String.valueOf(profileDir)).append("profile_").toString();
		String sized = new StringBuffer(basePath).append(type).toString();
		return new StringBuffer(sized).append(".txt").toString();
	}

	/**
	 * For example, 100 gives TYPE_MEDIUM, 101 gives TYPE_ORIGINAL, and 50 or less gives
	 * TYPE_SMALL.
	 */
	private static int toSizeType(int size)
	{
		if (size > 100)
		{
			return TYPE_ORIGINAL;
		}
		else
		{
			if (size > 50)
			{
				return TYPE_MEDIUM;
			}
		}
		return TYPE_SMALL;
	}

	/**
	 * When a picture status exists, deletes the stored jpg of all three size classes and leaves
	 * the text files. loadCachedImagePath then finds no image, so the next request downloads
	 * again.
	 */
	public final void prefetchProfileImages(String id, boolean isGroup)
	{
		String url = getProfileImageUrl(id, isGroup);
		if (!CommonUtils.isEmpty(url))
		{
			String smallPath = getProfileImagePath(id, TYPE_SMALL);
			CommonUtils.deleteFile(smallPath);

			String mediumPath = getProfileImagePath(id, TYPE_MEDIUM);
			CommonUtils.deleteFile(mediumPath);

			String originalPath = getProfileImagePath(id, TYPE_ORIGINAL);
			CommonUtils.deleteFile(originalPath);
		}
	}

	/**
	 * True only when the text file exists, is non-empty and decodes as UTF-8 to exactly the given
	 * status. A null or empty read counts as a mismatch.
	 */
	private static boolean isCachedTextMatching(String mid, String url, int type)
	{
		String textPath = getProfileTextPath(mid, type);
		if (!CommonUtils.fileExists(textPath))
		{
			return false;
		}
		byte[] textBytes = CommonUtils.readFileBytes(textPath);
		if (textBytes == null || textBytes.length <= 0)
		{
			return false;
		}
		try
		{
			String cachedUrl = new String(textBytes, "UTF-8");
			return cachedUrl.equals(url);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns false while loading is set or when less than 1000 ms have passed since the last
	 * grant. Otherwise it records the time and sets loading, so calls at 0 ms and 600 ms give true
	 * and then false. The clock is read before the lock is taken.
	 */
	private static boolean acquireLoadSlot()
	{
		long now = System.currentTimeMillis();
		Class cls = profileImageClass;
		if (cls == null)
		{
			try
			{
				cls = Class.forName("unnamed.ProfileImageManager");
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			profileImageClass = cls;
		}
		synchronized (cls)
		{
			if (loading)
			{
				return false;
			}
			long elapsed = now - lastLoadTime;
			if (elapsed < 1000L)
			{
				return false;
			}
			lastLoadTime = now;
			loading = true;
			return true;
		}
	}

	public final Image2 getPersonPhoto()
	{
		return personPhoto;
	}

	public final Image2 getGroupPhoto()
	{
		return groupPhoto;
	}

	public final Image2 getNoGroupPhoto()
	{
		return noGroupPhoto;
	}

	public final Image2 getScaledPersonPhoto()
	{
		return scaledPersonPhoto;
	}

	public static Image2 getDefaultPersonPhoto()
	{
		return CommonUtils.loadImage("/img/img_person_photo.png", true);
	}

	public static Image2 getDefaultGroupPhoto()
	{
		return CommonUtils.loadImage("/img/img_group_photo.png", true);
	}

	/**
	 * Returns the stored picture status of the group, of the own profile when id is the signed-in
	 * account, or of the contact. It returns an empty string when the record or its status is
	 * missing, and every caller shown treats empty as having no picture to fetch.
	 */
	public static String getProfileImageUrl(String id, boolean isGroup)
	{
		String result = "";

		if (isGroup)
		{
			GroupDao dao = GroupDao.drainPending();
			Group group = dao.getGroup(id, null);
			if (group == null)
			{
				return result;
			}
			String status = group.getPictureStatus();
			if (status != null)
			{
				result = status;
			}
		}
		else
		{
			LineApplication.getInstance();
			boolean isMe = LineApplication.isSameAccount(id);
			if (!isMe)
			{
				ContactDao dao = ContactDao.drainPending();
				Contact2 contact = dao.loadContact(id, null);
				if (contact == null)
				{
					return result;
				}
				String picStatus = contact.getPictureStatus();
				if (picStatus != null)
				{
					result = picStatus;
				}
			}
			else
			{
				MyProfileDao dao = MyProfileDao.drainPending();
				Profile profile = dao.load(null);
				if (profile == null)
				{
					return result;
				}
				String picStatus = profile.getPictureStatus();
				if (picStatus != null)
				{
					result = picStatus;
				}
			}
		}
		return result;
	}

	/**
	 * Uses the same lookup order as getProfileImageUrl but returns the picture path, or null when
	 * no record is found. The path is then passed as the hash to the download calls.
	 */
	private static String getProfileImageHash(String id, boolean isGroup)
	{
		if (!isGroup)
		{
			LineApplication.getInstance();
			boolean isMe = LineApplication.isSameAccount(id);
			if (!isMe)
			{
				ContactDao dao = ContactDao.drainPending();
				Contact2 contact = dao.loadContact(id, null);
				if (contact != null)
				{
					String picPath = contact.getPicturePath();
					return picPath;
				}
			}
			else
			{
				MyProfileDao dao = MyProfileDao.drainPending();
				Profile profile = dao.load(null);
				if (profile != null)
				{
					String picPath = profile.getPicturePath();
					return picPath;
				}
			}
		}
		else
		{
			GroupDao dao = GroupDao.drainPending();
			Group group = dao.getGroup(id, null);
			if (group != null)
			{
				String picPath = group.getPicturePath();
				return picPath;
			}
		}
		return null;
	}

	/**
	 * Records the status the stored image was fetched for, which isCachedTextMatching compares on
	 * later requests.
	 */
	private static void saveProfileText(String id, String url, int type)
	{
		String textPath = getProfileTextPath(id, type);
		byte[] urlBytes = url.getBytes();
		CommonUtils.writeFile(textPath, urlBytes);
	}

	/**
	 * Returns the image path only when the jpg exists and its text file matches url. Otherwise it
	 * returns an empty string, which callers test with isEmpty.
	 */
	private String loadCachedImagePath(String mid, String url, int type)
	{
		String filePath = getProfileImagePath(mid, type);
		boolean fileExists = CommonUtils.fileExists(filePath);
		if (!fileExists)
		{
			return "";
		}
		boolean matches = isCachedTextMatching(mid, url, type);
		if (!matches)
		{
			return "";
		}
		return filePath;
	}

	/**
	 * Packs id, group flag, size and callback as params 1 to 4, the order visit reads them back.
	 * The queue thread is created once, under this instance's lock.
	 */
	public final void requestProfileImage(String id, boolean isGroup, int size, ProfileImageCallback callback)
	{
		CallbackContext context = new CallbackContext(REQUEST_PROFILE_IMAGE, this);
		context.setParam1(id);
		Boolean groupFlag = new Boolean(isGroup);
		context.setParam2(groupFlag);
		Integer sizeVal = new Integer(size);
		context.setParam3(sizeVal);
		context.setParam4(callback);
		synchronized (this)
		{
			if (handler == null)
			{
				this.handler = CommonUtils.createTaskQueueThread("ProfileImageManager");
			}
		}
		TaskQueueThread said = handler;
		said.enqueueFirst(context);
	}

	/**
	 * Codes passed in from visit: 1 when a stored image is ready, 0 on download failure, 2 when
	 * there is no picture status, and 3 after an out-of-memory error that CrashReporter did not
	 * handle.
	 */
	private void notifyImageResult(ProfileImageCallback callback, String mid, boolean isGroup,
								  String url, int result, Image2 bitmap, int size, boolean force)
	{
		StringBuffer sb = new StringBuffer(String.valueOf(mid));
		sb.append("_");
		sb.append(url);
		sb.append("_");
		sb.append(size);
		String cacheKey = sb.toString();
		int sizeType = toSizeType(size);
		// For result 1 the bitmap comes from ImageCache under mid_url_size unless force is set.
		// Otherwise it is loaded from the size-class file and rescaled when its width or height is
		// more than 5 pixels off. A 64-pixel image is kept for size 60 (difference 4) and rescaled
		// for size 56 (difference 8).
		if (result == 1)
		{
			// Skipping the memory cache lets a freshly written file replace an older entry stored
			// under the same key.
			if (force)
			{
				bitmap = null;
			}
			else
			{
				bitmap = ImageCache.getInstance().getImage(cacheKey);
			}
			if (bitmap == null)
			{
				String path = getProfileImagePath(mid, sizeType);
				bitmap = CommonUtils.loadImageWithFallback(path, -1);
				if (bitmap != null)
				{
					int cachedW = bitmap.getWidth();
					int diffW = Math.abs(cachedW - size);
					if (diffW > 5)
					{
						bitmap = Image2.scaleToSize(bitmap, size, true);
					}
					else
					{
						int cachedH = bitmap.getHeight();
						int diffH = Math.abs(cachedH - size);
						if (diffH > 5)
						{
							bitmap = Image2.scaleToSize(bitmap, size, true);
						}
					}
				}
			}
		}
		// A loaded bitmap is cached under the key, and a result of 1 with no bitmap is lowered to
		// 0 before posting.
		if (bitmap != null)
		{
			ImageCache.getInstance().addImageOverwrite(cacheKey, bitmap, true);
		}
		else if (result == 1)
		{
			result = 0;
		}
		// The result goes back as a new context rather than a direct call; visit delivers it under
		// NOTIFY_PROFILE_IMAGE_RESULT.
		CallbackContext cbContext = new CallbackContext(NOTIFY_PROFILE_IMAGE_RESULT, this);
		cbContext.setParam1(callback);
		cbContext.setParam2(mid);
		Boolean groupBool = new Boolean(isGroup);
		cbContext.setParam3(groupBool);
		Integer resultInt = new Integer(result);
		cbContext.setParam4(resultInt);
		cbContext.setParam5(bitmap);
		MessageSender.postContext("ProfileImageManager::callHandler", cbContext);
	}

	public final void visit(CallbackContext context)
	{
		int cmd = context.getCommandId();
		switch (cmd)
		{
			// No status reports 2, and a stored file matching the status reports 1 without
			// downloading. Otherwise visit downloads the size class and writes the jpg and then
			// its text file, reporting 1 with force set, or 0 on a null download or any caught
			// failure.
			case REQUEST_PROFILE_IMAGE:
			{
				String id = (String) context.getParam1();
				boolean isGroup = ((Boolean) context.getParam2()).booleanValue();
				int size = ((Integer) context.getParam3()).intValue();
				ProfileImageCallback callback = (ProfileImageCallback) context.getParam4();
				String imageUrl = "";
				try
				{
					imageUrl = getProfileImageUrl(id, isGroup);
					String imageHash = getProfileImageHash(id, isGroup);
					if (CommonUtils.isEmpty(imageUrl))
					{
						notifyImageResult(callback, id, isGroup, imageUrl, 2, null, size, false);
						return;
					}
					int sizeType = toSizeType(size);
					String cachedPath = loadCachedImagePath(id, imageUrl, sizeType);
					if (!CommonUtils.isEmpty(cachedPath))
					{
						boolean exists = CommonUtils.fileExists(cachedPath);
						if (exists)
						{
							notifyImageResult(callback, id, isGroup, imageUrl, 1, null, size, false);
							return;
						}
					}
					byte[] imageBytes = null;
					try
					{
						// Sizes above 100 map to TYPE_ORIGINAL, which throws a RuntimeException in
						// downloadProfileImage, so they end as code 0 through the RuntimeException
						// handler.
						imageBytes = downloadProfileImage(id, isGroup, imageUrl, imageHash, sizeType);
						if (imageBytes != null)
						{
							String profileDir = CacheManager.getProfileDirFor(id);
							// The per-id directory must exist before the jpg and text files are
							// written inside it.
							CommonUtils.makeDirectory(profileDir);
							String path = getProfileImagePath(id, sizeType);
							CommonUtils.writeFile(path, imageBytes);
							saveProfileText(id, imageUrl, sizeType);
							notifyImageResult(callback, id, isGroup, imageUrl, 1, null, size, true);
						}
						else
						{
							notifyImageResult(callback, id, isGroup, imageUrl, 0, null, size, false);
						}
					}
					catch (ErrorResult e)
					{
						notifyImageResult(callback, id, isGroup, imageUrl, 0, null, size, false);
						e.printStackTrace();
					}
					catch (IOException e)
					{
						notifyImageResult(callback, id, isGroup, imageUrl, 0, null, size, false);
						e.printStackTrace();
					}
					catch (RuntimeException e)
					{
						notifyImageResult(callback, id, isGroup, imageUrl, 0, null, size, false);
						e.printStackTrace();
					}
					catch (OutOfMemoryError e)
					{
						// Logs the downloaded length, or -1 when no bytes were received, before
						// reporting code 0.
						StringBuffer sb = new StringBuffer();
						sb.append("downloadProfileImage Error create image : length=");
						int len = imageBytes != null ? imageBytes.length : -1;
						sb.append(len);
						sb.append(", error=");
						sb.append(e);
						Logger.logTagged("ProfileImageManager", sb.toString());
						notifyImageResult(callback, id, isGroup, imageUrl, 0, null, size, false);
						e.printStackTrace();
					}
				}
				catch (OutOfMemoryError e)
				{
					// Out-of-memory errors outside the download, such as while notifyImageResult
					// loads or scales a bitmap, go to CrashReporter. Code 3 is posted only when it
					// reports the error as not handled.
					StringBuffer sb = new StringBuffer();
					sb.append(">>> OOM Occur : ");
					sb.append(e);
					Logger.logTagged("ProfileImageManager", sb.toString());
					boolean handled = CrashReporter.getInstance().onOutOfMemory("ProfileImageManager", e);
					if (!handled)
					{
						notifyImageResult(callback, id, isGroup, imageUrl, 3, null, size, false);
					}
				}
				return;
			}
			case NOTIFY_PROFILE_IMAGE_RESULT:
			{
				ProfileImageCallback callback = (ProfileImageCallback) context.getParam1();
				String id = (String) context.getParam2();
				boolean isGroup = ((Boolean) context.getParam3()).booleanValue();
				int result = ((Integer) context.getParam4()).intValue();
				Image2 bitmap = (Image2) context.getParam5();
				// A null callback drops the result silently.
				if (callback != null)
				{
					callback.onProfileImageLoaded(id, isGroup, result, bitmap);
				}
				return;
			}
		}
	}

	/**
	 * Chooses the small or preview call by size class and group flag, passing the picture path as
	 * the hash. TYPE_ORIGINAL throws a RuntimeException, and any other unlisted value returns
	 * null.
	 */
	private byte[] downloadProfileImage(String id, boolean isGroup, String imageUrl, String imageHash, int sizeType)
			throws IOException, ErrorResult
	{
		SharedService service = SharedService.getInstance();
		byte[] imageBytes = null;
		if (isGroup)
		{
			switch (sizeType)
			{
				case TYPE_SMALL:
				{
					imageBytes = service.downloadSmallGroup(id, imageHash);
					break;
				}
				case TYPE_MEDIUM:
				{
					imageBytes = service.downloadPreviewGroup(id, imageHash);
					break;
				}
				case TYPE_ORIGINAL:
				{
					throw new RuntimeException("TYPE_ORIGINAL not support");
				}
			}
		}
		else
		{
			switch (sizeType)
			{
				case TYPE_SMALL:
				{
					imageBytes = service.downloadSmall(id, imageHash);
					break;
				}
				case TYPE_MEDIUM:
				{
					imageBytes = service.downloadPreview(id, imageHash);
					break;
				}
				case TYPE_ORIGINAL:
				{
					throw new RuntimeException("TYPE_ORIGINAL not support");
				}
			}
		}
		return imageBytes;
	}

	/**
	 * Starts an asynchronous medium-size download only when a status exists and acquireLoadSlot
	 * grants a slot; a refused slot drops the call. A non-empty hash gets /preview appended, and
	 * params 1 to 5 are set in the order execute reads them.
	 */
	public final void downloadPreview(String id, boolean isGroup)
	{
		String url = getProfileImageUrl(id, isGroup);
		String hash = getProfileImageHash(id, isGroup);
		if (CommonUtils.isEmpty(url))
		{
			return;
		}
		boolean acquired = acquireLoadSlot();
		if (!acquired)
		{
			return;
		}
		int sizeType = TYPE_MEDIUM;
		loadCachedImagePath(id, url, sizeType);
		if (!CommonUtils.isEmpty(hash))
		{
			hash = new StringBuffer(String.valueOf(hash)).append("/preview").toString();
		}
		CallbackContext context = new CallbackContext(TID_DOWNLOAD_PREVIEW);
		context.setParam1(id);
		context.setParam2(url);
		context.setParam3(hash);
		context.setParam4(new Integer(sizeType));
		Boolean isGroupParam = new Boolean(isGroup);
		context.setParam5(isGroupParam);
		// loading stays set from here until one of the response hooks calls resetLoading.
		RequestFactory.createDefaultRequest(context, this);
	}

	/**
	 * For TID_DOWNLOAD_PREVIEW, fetches the file named by the id plus /preview with the given
	 * hash, using the group or contact call. It writes the data to the medium jpg and its text
	 * file and returns that path with a file prefix. Other commands return null.
	 */
	public final Object execute(CallbackContext context, TransferListener listener)
	{
		int cmd = context.getCommandId();
		switch (cmd)
		{
			case TID_DOWNLOAD_PREVIEW:
			{
				String id = (String) context.getParam1();
				String url = (String) context.getParam2();
				String hash = (String) context.getParam3();
				int size = ((Integer) context.getParam4()).intValue();
				Boolean isGroupParam = (Boolean) context.getParam5();
				boolean isGroup = isGroupParam.booleanValue();
				StringBuffer sb = new StringBuffer(String.valueOf(id));
				sb.append("/preview");
				String previewHash = sb.toString();
				byte[] data = null;
				if (isGroup)
				{
					SharedService service = SharedService.getInstance();
					data = service.downloadGroupFile(previewHash, hash, listener);
				}
				else
				{
					SharedService service = SharedService.getInstance();
					data = service.downloadFile(previewHash, hash, listener);
				}
				String profileDir = CacheManager.getProfileDirFor(id);
				CommonUtils.makeDirectory(profileDir);
				String path = getProfileImagePath(id, size);
				CommonUtils.writeFile(path, data);
				saveProfileText(id, url, size);
				String resolved = CommonUtils.addFilePrefix(path);
				return resolved;
			}
		}
		return null;
	}

	/**
	 * Opens the context's data string with openExternal only when it is non-empty, and clears the
	 * loading flag only in that case.
	 */
	public final void onStart(CallbackContext context)
	{
		int cmd = context.getCommandId();
		switch (cmd)
		{
			case TID_DOWNLOAD_PREVIEW:
			{
				context.getParam1();
				String destPath = (String) context.getData();
				if (destPath != null && destPath.length() > 0)
				{
					CommonUtils.openExternal(destPath);
					resetLoading(false);
				}
				return;
			}
		}
	}

	/**
	 * This hook, onEvent, onError and onResult all clear the loading flag for preview downloads so
	 * a later downloadPreview can get a slot. They ignore other command ids.
	 */
	public final void onResponse(TalkException exception, CallbackContext context)
	{
		int cmd = context.getCommandId();
		switch (cmd)
		{
			case TID_DOWNLOAD_PREVIEW:
			{
				resetLoading(false);
				return;
			}
		}
	}

	public final void onEvent(ErrorResult exception, CallbackContext context)
	{
		int cmd = context.getCommandId();
		switch (cmd)
		{
			case TID_DOWNLOAD_PREVIEW:
			{
				resetLoading(false);
				return;
			}
		}
	}

	public final void onError(Exception e, CallbackContext context)
	{
		int cmd = context.getCommandId();
		switch (cmd)
		{
			case TID_DOWNLOAD_PREVIEW:
			{
				resetLoading(false);
				return;
			}
		}
	}

	public final void onResult(CancelException e, CallbackContext context)
	{
		int cmd = context.getCommandId();
		switch (cmd)
		{
			case TID_DOWNLOAD_PREVIEW:
			{
				resetLoading(false);
				return;
			}
		}
	}
}
