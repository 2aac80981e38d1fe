/*
 * Response model for unified notifications. It parses the app, the new-notice count and the
 * notification list from a result object, lets callers add or place notifications, and saves
 * itself to settings as a JSON string. Saving builds a result object from the non-empty parts and
 * writes it under a result key, the key the base constructor reads, so the stored string can be
 * passed back to the String constructor.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class LanUnifiedNotiModel extends LanResponseModel {

    /**
     * These fields must stay without initializers. parseResult assigns them from inside the
     * superclass constructor, and an initializer would run afterwards and reset them to null.
     */
    private LanAppModel app;
    private NotiListModel notifications;
    private NewNotiCountModel noticeNewCount;

    LanUnifiedNotiModel(String jsonString) throws AppException {
        super(jsonString);
    }

    LanUnifiedNotiModel(Parser data) throws AppException {
        super(data);
    }

    @Override
    protected final void parseResult(Parser result) throws AppException {
        if (result == null) {
            throw new AppException("LanUnifiedNotiModel : result is null");
        }
        app = new LanAppModel(result.getObject("app"));
        noticeNewCount = new NewNotiCountModel(result.getObject("noticeNewCount"));
        notifications = new NotiListModel(result.getObject("notifications"));
    }

    public final LanAppModel getApp() {
        return app;
    }

    public final NotiListModel getNotifications() {
        return notifications;
    }

    /**
     * Returns null when no notification list has been parsed.
     */
    public final Vector getNotificationList() {
        if (notifications == null) {
            return null;
        }
        return notifications.getNotifications();
    }

    public final void addNotification(Notification notice) {
        notifications.addNotification(notice);
    }

    /**
     * An OutOfMemoryError while serializing or storing is logged and reported to the crash
     * reporter instead of propagating.
     */
    public final void save() {
        try {
            AppSettings.getInstance().setLastLanJsonString(serialize());
            return;
        } catch (OutOfMemoryError e) {
            Logger.log("###### LAN NOTICE SAVE OOM occur");
            CrashReporter.getInstance().onOutOfMemory("LanRequestClient:commit", e);
        }
    }

    public final void addNotificationAt(Notification notice, int index) {
        notifications.setNotification(notice, index);
    }

    /**
     * Writes through a UTF-8 writer into memory and decodes the bytes as UTF-8. An AppException
     * while writing is printed, and whatever was already written is still returned; a decoding
     * failure returns null.
     */
    private String serialize() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ParserWriter writer = null;
        OutputStreamWriter osw = null;
        try {
            osw = new OutputStreamWriter(baos, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        writer = new ParserWriter(osw);
        try {
            ParserWriter resultWriter = writer.root().child("result");
            Parser result = new Parser();
            Parser appResult;
            // A part that converts to null or to an empty object is left out of the saved result.
            if ((appResult = app.toResult()) != null && appResult.size() > 0) {
                result.put("app", appResult);
            }
            Parser noticeNewCountResult;
            if ((noticeNewCountResult = noticeNewCount.toPacket()) != null && noticeNewCountResult.size() > 0) {
                result.put("noticeNewCount", noticeNewCountResult);
            }
            Parser notificationsResult;
            if ((notificationsResult = notifications.toPacket()) != null && notificationsResult.size() > 0) {
                result.put("notifications", notificationsResult);
            }
            resultWriter.write(result);
            writer.finish();
        } catch (AppException e1) {
            e1.printStackTrace();
        }
        String jsonString = null;
        try {
            jsonString = new String(baos.toByteArray(), "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return jsonString;
    }
}
