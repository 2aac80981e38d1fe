package unnamed;

import jp.quatenex.line.s40.AppEnvironment;
import jp.quatenex.line.s40.LineApplication;

/**
 * Fetches the notice list (app information, new notice count and the notifications) from the
 * notice server and keeps it as the last notice data in the preferences (LanUnifiedNotiModel).
 * Called when the server announces a notice (SyncRevisionTask) and when the connection information
 * changes (LineInitialization). The request runs on the network executor.
 */
public final class LanRequestClient {
    private static LanRequestClient instance;

    /** Revision of the notices last fetched; the lastLanNoticeRevision setting starts it. */
    private long fetchedRevision = AppConfig2.lastSyncTime;

    public static synchronized LanRequestClient getInstance() {
        if (instance == null) {
            instance = new LanRequestClient();
        }
        return instance;
    }

    /**
     * A revision the list was already fetched for is skipped; a negative revision (a connection
     * change) always fetches.
     */
    public final void requestNewNotiList(final long revision) {
        synchronized (this) {
            if (revision >= 0 && revision <= this.fetchedRevision) {
                return;
            }
        }

        TaskQueueThread.networkExecutor.execute(new Runnable() {
            public void run() {
                fetch(revision);
            }
        });
    }

    /**
     * The notice URL is filled as the app's other URLs are: language, app version, country and
     * device. A failed request or a reply that does not parse leaves the stored notices as they are.
     */
    final void fetch(long revision) {
        String url = AppEnvironment.noticeUrl;
        url = CommonUtils.replaceAll(url, "$1", LocaleImages.getLanguage());
        url = CommonUtils.replaceAll(url, "$2", LineApplication.getAppVersion());
        url = CommonUtils.replaceAll(url, "$3", AuthManager.getInstance().getCountryCode());
        url = CommonUtils.replaceAll(url, "$4", AppConfig.getVendor());

        Transport transport = AppConfig2.getHttpClientFactory().createTransport(CommonUtils.parseUrl(url, 80));
        try {
            Response response = transport.send(new Request("GET", CommonUtils.extractPath(url)));
            byte[] body = response != null ? response.getBodyBytes() : null;
            if (body == null || body.length <= 0) {
                Logger.errorTagged("LanRequestClient", "notice list empty : revision=" + revision);
                return;
            }

            LanUnifiedNotiModel model = new LanUnifiedNotiModel(new String(body, "UTF-8"));
            model.save();

            synchronized (this) {
                if (revision > this.fetchedRevision) {
                    this.fetchedRevision = revision;
                }
            }
        } catch (Exception e) {
            Logger.errorTagged("LanRequestClient", "notice list failed : revision=" + revision + ", ex=" + e);
        } finally {
            transport.release();
        }
    }
}
