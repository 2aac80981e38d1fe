/*
 * Exports the chat history stored under fileName to a UTF-8 CSV file named fileName plus ".csv" in
 * the app's root directory. export opens or empties the file, walks the history records through a
 * loader, resolves each sender's display name, turns special message types into bracketed labels,
 * and writes one quoted row per record ending in CRLF. The optional listener gets a progress
 * report after each row and a final one at the end. It is also polled before each row so it can
 * cancel, and a cancel deletes the file. CsvRow only carries one row's values between lookup and
 * formatting.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;
import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

public final class ChatHistoryCsvExporter {

    /**
     * Used twice: as the base name of the CSV file and as the key passed to openConnection to
     * choose which history is read.
     */
    private String fileName;
    /**
     * May be null; every use below is guarded by a null check.
     */
    private TransferListener listener;

    public ChatHistoryCsvExporter(String fileName, TransferListener listener) {
        this.fileName = fileName;
        this.listener = listener;
    }

    /**
     * Runs the whole export on the calling thread. IOExceptions leave wrapped in IoErrorWrapper,
     * and a cancel ends the run with CancelException. In every case the finally block closes the
     * stream and the connection.
     */
    public final void export() {
        FileConnection connection = null;
        OutputStream stream = null;
        boolean cancelled = false;
        String rootDir = CacheManager.getLineRootDir();
        String path = (new StringBuffer(String.valueOf(rootDir))).append(this.fileName).append(".csv").toString();

        try {
            connection = (FileConnection)Connector.open(path, Connector.READ_WRITE);
            if(!connection.exists()) {
                connection.create();
            } else {
                // An existing file is emptied so that a shorter export leaves no tail of the
                // previous one.
                connection.truncate(0L);
            }

            // The offset is the current size, which is zero after create or truncate, so writing
            // starts at the beginning of the file.
            stream = connection.openOutputStream(connection.fileSize());
            MessageStore store;
            // The store's getVersion value becomes the total passed with every progress report.
            int total = (store = NetworkTransport.getInstance().openConnection(DbTableNames.chatHistoryTable, this.fileName)).getVersion();
            Loader loader = store.createRecord(true, true);
            int written = 0;

            while(true) {
                // The loader is exhausted: report total of total so the listener sees completion,
                // then flush before leaving the loop.
                if(!loader.isLoaded()) {
                    if(this.listener != null) {
                        this.listener.onProgress(null, total, total);
                    }

                    stream.flush();
                    break;
                }

                // The listener's accepts(null) answer is the cancel signal, checked before each
                // record is read.
                if(this.listener != null && this.listener.accepts(null)) {
                    cancelled = true;
                    throw new CancelException();
                }

                Source source = loader.load();
                ChatHistoryDto history = (ChatHistoryDto)source.getLastItem();
                String senderName;
                // A record with an author mid came from another user and is named from the contact
                // list. A record without one is the user's own and takes the profile's display
                // name. A failed lookup in either case falls back to the anonymous name.
                if(history.getAuthorMid() != null && history.getAuthorMid().length() > 0) {
                    StatusTextFormatter contact = ExtendedContactDao.drainPending().getContactById(history.getAuthorMid(), null);
                    if(contact != null) {
                        senderName = contact.getTitle();
                    } else {
                        senderName = UiImages.anonymousName;
                    }
                } else {
                    Profile profile;
                    if((profile = MyProfileDao.drainPending().load(null)) != null) {
                        senderName = profile.getDisplayName();
                    } else {
                        senderName = UiImages.anonymousName;
                    }
                }

                String messageText = null;
                // These types replace the contents with a bracketed label, and CODE_8 and CODE_12
                // share label 234. A CODE_1 record with location name Station becomes the label
                // 241 in brackets followed by " Station".
                if(history.getType().equals(ResponseCode.CODE_5)) {
                    messageText = (new StringBuffer("[")).append(LocalizedStrings.getString(231)).append("]").toString();
                } else if(history.getType().equals(ResponseCode.CODE_11)) {
                    messageText = "[Sticker Gift]";
                } else if(history.getType().equals(ResponseCode.CODE_9)) {
                    messageText = (new StringBuffer("[")).append(LocalizedStrings.getString(232)).append("]").toString();
                } else if(history.getType().equals(ResponseCode.CODE_4)) {
                    messageText = (new StringBuffer("[")).append(LocalizedStrings.getString(233)).append("]").toString();
                } else if(history.getType().equals(ResponseCode.CODE_8)) {
                    messageText = (new StringBuffer("[")).append(LocalizedStrings.getString(234)).append("]").toString();
                } else if(history.getType().equals(ResponseCode.CODE_12)) {
                    messageText = (new StringBuffer("[")).append(LocalizedStrings.getString(234)).append("]").toString();
                } else if(history.getType().equals(ResponseCode.CODE_1) && !CommonUtils.isEmpty(history.getLocationName())) {
                    messageText = (new StringBuffer("[")).append(LocalizedStrings.getString(241)).append("] ")
                             .append(history.getLocationName()).toString();
                }

                // Unmatched types, and CODE_1 records without a location, write the raw contents.
                // Null contents print as "null" because String.valueOf is used below.
                if(messageText == null) {
                    messageText = history.getContents();
                }

                CsvRow row;
                (row = new CsvRow(this)).chatName = history.getAuthorMid() != null
                        && history.getAuthorMid().length() > 0?history.getAuthorMid():AuthManager.getInstance().getUserId();
                row.sentTime = history.getSequenceNo();
                row.sentDate = history.getCreateTime();
                row.senderName = senderName;
                row.messageText = messageText;
                CsvRow current = row;
                // Column order is date, sequence number, mid, sender name, message text; quotes inside
                // the last three are doubled.
                String line = (new StringBuffer("\"")).append(current.sentDate.toString()).append("\",\"").append(current.sentTime).append("\",\"").append(CommonUtils.replaceAll(String.valueOf(current.chatName), "\"", "\"\"")).append("\",\"").append(CommonUtils.replaceAll(String.valueOf(current.senderName), "\"", "\"\"")).append("\",\"").append(CommonUtils.replaceAll(String.valueOf(current.messageText), "\"", "\"\"")).append("\"").toString();
                // Only the row text is encoded as UTF-8; the CRLF terminator is written in the
                // platform default encoding.
                stream.write(line.getBytes("UTF-8"));
                stream.write("\r\n".getBytes());
                // written counts finished rows, so after the third row the listener receives 3 and
                // total.
                ++written;
                if(this.listener != null) {
                    this.listener.onProgress(null, written, total);
                }
            }
        } catch (IoErrorWrapper error) {
            // A store error is logged and rethrown unchanged.
            error.printStackTrace();
            throw error;
        } catch (IOException exception) {
            // File errors are logged and wrapped, which lets them leave a method that declares no
            // checked exceptions.
            exception.printStackTrace();
            throw new IoErrorWrapper(exception);
        } finally {
            // The stream is closed before the connection is deleted or closed.
            if(stream != null) {
                CommonUtils.closeQuietly(stream);
            }

            if(connection != null) {
                try {
                    // a cancelled export leaves no partial file behind
                    if(cancelled) {
                        connection.delete();
                    }

                    connection.close();
                } catch (IOException ignored) {
                    ;
                }
            }

        }

    }
}
