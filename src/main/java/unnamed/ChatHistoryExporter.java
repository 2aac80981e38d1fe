/*
 * Writes one chat's stored history to a CSV file in the photos directory, and separately builds a
 * file path from the chat title. export opens or empties the target file and walks a cursor over
 * the chat's history session. It turns each stored item into an ExportRecord with a sender name
 * and display text, then writes it as a quoted CSV row. A CancelChecker is polled before each row
 * and a ProgressListener2 hears the running count after each one; on cancellation the partly
 * written file is deleted. The stream and the connection are closed in a finally block whatever
 * the outcome.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;
import jp.quatenex.line.s40.database.dao.model.ContactModel;

public final class ChatHistoryExporter {
	private String chatId;

	/**
	 * Set to the empty string by the constructor; buildChatTitle returns an empty title while it
	 * stays empty.
	 */
	private String chatName;

	/**
	 * Cached result of getFilePath; the empty string means it has not been computed yet.
	 */
	private String filePath;

	private ProgressListener2 progressListener;
	
	private CancelChecker cancelChecker;

	public ChatHistoryExporter(String chatId,
			ProgressListener2 progressListener, CancelChecker cancelChecker) {
		this.filePath = "";
		this.chatName = "";
		this.chatId = chatId;
		this.progressListener = progressListener;
		this.cancelChecker = cancelChecker;
	}

	/**
	 * Computes the path once and caches it. With no chat title the name is the chat id plus
	 * ".txt", otherwise the title; the name is then sanitized and prefixed with the photos
	 * directory. Example: chat id "c1" with an empty chat name gives the directory followed by the
	 * sanitized form of "c1.txt".
	 */
	public final String getFilePath() {
		if (this.filePath == null || this.filePath.length() <= 0) {
			String chatTitle = buildChatTitle();
			if (chatTitle == null || chatTitle.length() <= 0) {
				chatTitle = new StringBuffer(String.valueOf(this.chatId))
						.append(".txt").toString();
			} else {
				chatTitle = buildChatTitle();
			}
			String sanitizeFileName = FileUtil2.sanitizeFileName(chatTitle);
			this.filePath = new StringBuffer(String.valueOf(FileUtil2
					.getPhotosLineDirectory())).append(sanitizeFileName)
					.toString();
		}
		return this.filePath;
	}

	public final void export() {
		final long currentTimeMillis = System.currentTimeMillis();
		boolean cancelException = false;
		FileConnection fileConnection = null;
		OutputStream openOutputStream = null;
		// Export target: photos directory, then chat id, then ".csv"; it is built here and does
		// not use getFilePath's cached value.
		String string = new StringBuffer(String.valueOf(FileUtil2
				.getPhotosLineDirectory())).append(this.chatId).append(".csv")
				.toString();
		Logger.logTagged("ExportChatHistory", new StringBuffer("export begin : ")
				.append(this.chatId).append(", path=").append(string)
				.toString());
		try {
			try {
				// mode 3 opens the file for reading and writing
				fileConnection = (FileConnection) Connector.open(string, 3);
				// An existing file is truncated to zero bytes, so a repeated export replaces the
				// earlier one instead of extending it.
				if (!fileConnection.exists()) {
					fileConnection.create();
				} else {
					fileConnection.truncate(0L);
				}
				// The offset is the current file size, which the previous step leaves at zero, so
				// writing starts at the beginning of the file.
				openOutputStream = fileConnection.openOutputStream(fileConnection.fileSize());
				final PhotosTable session = PlatformBridge.getInstance().openSession(DbTableNames.CHAT_HISTORY, this.chatId);
				// count is read once before iteration and is the denominator of every progress
				// report.
				final int count = session.getCount();
				int n = 0;
				for (Cursor cursor = session.openCursor(true, true); cursor.moveNext();) {
					// Cancellation is checked before each row; the flag tells the finally block to
					// delete the partial file.
					if (this.cancelChecker != null && this.cancelChecker.isCancelled()) {
					    cancelException = true;
						throw new CancelledException();
					}
					final HistoryItem historyItem = (HistoryItem) cursor
							.current();
					final ChatHistoryDto itemValue = (ChatHistoryDto) historyItem
							.getValue();
					String displayName;
					// A non-empty reference names another participant, whose contact supplies the
					// display name. An empty one is treated as the local user and uses the own
					// profile. Either way, the default name is used when nothing is found.
					if (itemValue.getReference() != null
							&& itemValue.getReference().length() > 0) {
						final ContactModel contact = ContactChangeListener
								.getInstance().getContact(
										itemValue.getReference(), null);
						if (contact != null) {
							displayName = contact.getDisplayName();
						} else {
							displayName = LoadingImageHolder.defaultName;
						}
					} else {
						final Profile loadProfile = MyProfileDao
								.drainPending().loadProfile(null);
						if (loadProfile != null) {
							displayName = loadProfile.getDisplayName();
						} else {
							displayName = LoadingImageHolder.defaultName;
						}
					}
					String xMessageToString = null;
					// Several event types are written as a bracketed localized label instead of
					// their contents. A VALUE_1 item with a non-empty tag gets the label, a space
					// and the tag. Any other item keeps its contents.
					if (itemValue.getType().equals(EventType.VALUE_5)) {
						xMessageToString = new StringBuffer("[").append(
								StringUtils.getString(247)).append("]")
								.toString();
					} else if (itemValue.getType().equals(EventType.VALUE_9)) {
						xMessageToString = new StringBuffer("[").append(
								StringUtils.getString(248)).append("]")
								.toString();
					} else if (itemValue.getType().equals(EventType.VALUE_4)) {
						xMessageToString = new StringBuffer("[").append(
								StringUtils.getString(249)).append("]")
								.toString();
					} else if (itemValue.getType().equals(EventType.VALUE_8)) {
						xMessageToString = new StringBuffer("[").append(
								StringUtils.getString(250)).append("]")
								.toString();
					} else if (itemValue.getType().equals(EventType.VALUE_1)
							&& !CommonUtils.isEmpty(itemValue.getTag())) {
						xMessageToString = new StringBuffer("[").append(
								StringUtils.getString(257)).append("] ")
								.append(itemValue.getTag()).toString();
					}
					if (xMessageToString == null) {
						xMessageToString = itemValue.getContents();
					}
					final ExportRecord exportRecord = new ExportRecord(this);
					// The chat-id column holds the reference, or the logged-in user's id for the
					// user's own items, matching the sender-name choice above.
					if (itemValue.getReference() != null
							&& itemValue.getReference().length() > 0) {
						exportRecord.chatId = itemValue.getReference();
					} else {
						exportRecord.chatId = AuthManager.getInstance()
								.getUserId();
					}
					exportRecord.sentTime = itemValue.getSequence();
					exportRecord.createdTime = itemValue.getCreateTime();
					exportRecord.senderName = displayName;
					exportRecord.content = xMessageToString;
					// Row layout is created time, sequence, chat id, sender name and content, each
					// in double quotes and encoded as UTF-8. Quotes inside the name and content
					// are doubled, so content He said "hi" is written as "He said ""hi""". A null
					// name or content becomes the text null.
					openOutputStream
							.write(new StringBuffer("\"")
									.append(exportRecord.createdTime.toString())
									.append("\",\"").append(exportRecord.sentTime)
									.append("\",\"").append(exportRecord.chatId)
									.append("\",\"")
									.append(CommonUtils.replaceAll(String.valueOf(exportRecord.senderName), "\"", "\"\""))
									.append("\",\"")
									.append(CommonUtils.replaceAll(String.valueOf(exportRecord.content), "\"", "\"\"")).append("\"")
									.toString().getBytes("UTF-8"));
					// Each row ends with CRLF.
					openOutputStream.write("\r\n".getBytes());
					++n;
					if (this.progressListener == null) {
						continue;
					}
					this.progressListener.onProgress(n, count);
				}
				// A final report of count out of count is sent after the loop even if the cursor
				// yielded fewer rows. With three rows the listener sees 1/3, 2/3, 3/3 and then 3/3
				// again.
				if (this.progressListener != null) {
					this.progressListener.onProgress(count, count);
				}
				openOutputStream.flush();
			} catch (DaoException e2) {
				e2.printStackTrace();
				throw e2;
			} catch (IOException ex) {
				ex.printStackTrace();
				throw new DaoException(ex);
			}
		} finally {
			// The stream is closed first, then the connection, where a cancelled export also
			// deletes the file; close failures are printed, not rethrown.
			if (openOutputStream != null) {
				try {
					openOutputStream.close();
				} catch (IOException ex2) {
					ex2.printStackTrace();
				}
			}
			if (fileConnection != null) {
				try {
					if (cancelException == true) {
						Logger.logTagged(
								"ExportChatHistory",
								new StringBuffer(
										"export canceled. removed file : ")
										.append(string).toString());
						fileConnection.delete();
					}
					fileConnection.close();
				} catch (IOException ex3) {
					ex3.printStackTrace();
				}
			}
			Logger.log("ExportChatHistory",
					new StringBuffer("export end : ").append(
							Logger.formatElapsed(currentTimeMillis))
							.toString());
		}
	}

	/**
	 * Builds "[LINE] Chat With ", then the chat name cut to 30 characters, then ".csv"; a
	 * 45-character name keeps characters 0 to 29. Returns the empty string when there is no name.
	 */
	private String buildChatTitle() {
		if (this.chatName == null || this.chatName.length() <= 0) {
			return "";
		}
		final StringBuffer sb = new StringBuffer();
		Object o = this.chatName;
		if (this.chatName.length() > 30) {
			o = this.chatName.substring(0, 30);
		}
		sb.append("[LINE] Chat With ");
		sb.append((String) o);
		sb.append(".csv");
		return sb.toString();
	}
}
