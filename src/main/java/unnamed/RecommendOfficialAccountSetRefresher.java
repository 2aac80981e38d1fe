/*
 * Fetches promoted buddy contacts for the device's language and country. It stores their IDs
 * through RecommendOfficialContactsStore and the contacts through ContactDao, then records the
 * fetch time in AppSettings. refreshIfDue reads that time and, once a day has passed or when
 * forced, hands this object wrapped in an ErrorContext to BackgroundTasks. handle then runs the
 * fetch and logs talk errors instead of throwing them.
 */
package unnamed;

import java.util.Vector;
import jp.quatenex.line.s40.BackgroundTasks;

public final class RecommendOfficialAccountSetRefresher extends ContactSetProvider implements ContextHandler {
    private static RecommendOfficialAccountSetRefresher instance;
    /**
     * 24 hours in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static long refreshIntervalMillis = 86400000L;

    public static RecommendOfficialAccountSetRefresher getInstance() {
        if (instance == null) {
            instance = new RecommendOfficialAccountSetRefresher(RecommendOfficialContactsStore.getInstance());
        }
        return instance;
    }

    private RecommendOfficialAccountSetRefresher(final StringListStore store) {
        super(store);
    }

    /**
     * fetchContactSet is overridden and builds its own ID list, so this class does not go through
     * the base-class path that calls this method.
     */
    public final Vector getCandidateIds() {
        return null;
    }

    public final ObjectSet fetchContactSet() {
        BuddyServiceClient buddyService = SharedManager.ensureInitialized().createBuddyRequest();

        String isoCode;
        String language;

        // Both English variants are sent as plain "en"; any other code passes unchanged.
        if ((language = WelcomeImageNames.getLanguageCode()).equals("en_GB") || language.equals("en_US")) {
            language = "en";
        }

        isoCode = AuthManager.getInstance().getCountryCode();

        Logger.logTagged("RecommendOfficialAccountSetRefresher", "request to get recommand contact list : " + "lang=" + language + ", "
                        + "isoCode=" + isoCode + ", " + "number="
                        + AuthManager.getInstance().getAuthorizedPhoneNumber(""));

        buddyService.sendGetPromotedBuddyContacts(language, isoCode);

        // get recommand contact list
        Vector resultContacts = buddyService.recvGetPromotedBuddyContacts();

        Vector contodGid = new Vector();

        // resultContacts must be non-null; each contact's mid becomes one ID in the stored set.
        for (int i = 0; i < resultContacts.size(); i++) {
            contodGid.addElement(((Contact2) resultContacts.elementAt(i)).getMid());
        }
        // IDs are written before the contacts are saved and before the timestamp; if an earlier
        // step throws, the old timestamp stays and the next refreshIfDue still finds the refresh
        // due.
        ObjectSet contactIds = toContactSet(contodGid);

        ContactDao.drainPending().saveContacts(resultContacts, null);
        // Stored as a decimal string, which refreshIfDue parses back with Long.parseLong.
        AppSettings.getInstance().put("lastRecommendOfficialRefreshMsec", new StringBuffer(String.valueOf(System.currentTimeMillis())).toString());
        return contactIds;
    }

    public final void refreshIfDue(final boolean isForceRefresh) {
        String store = AppSettings.getInstance().get("lastRecommendOfficialRefreshMsec", "0");
        // Check if it needs refresh
        if (!isForceRefresh) {
            // Stays 0 when the setting holds its default "0" or an unparseable value, so
            // elapsedTime exceeds the interval and the refresh counts as due.
            long lastMsec = 0L;
            try {
                // If the refresh was done before (the preference was set before)
                lastMsec = Long.parseLong(store);
            } catch (NumberFormatException y) {
            }
            // Check if the refresh interval is due
            long elapsedTime = System.currentTimeMillis() - lastMsec;
            // Example: a refresh 3,600,000 ms ago gives elapsedTime 3,600,000, below 86,400,000,
            // so the method returns; at 86,400,000 or more the call below is made.
            if (elapsedTime < refreshIntervalMillis) {
                return;
            }
        }

        BackgroundTasks.cancelCallback("RecommendContactSetRefresher", new ErrorContext(this));
    }

    /**
     * The context argument is not read; the fetch runs unconditionally.
     */
    public final void handle(final ErrorContext context) {
        try {
            this.fetchContactSet();
        } catch (TalkException tal) {
            tal.printStackTrace();
            Logger.logTagged("RecommendContactSetRefresher", "TalkException occurred : " + tal);
        } catch (BaseTalkException tex) {
            tex.printStackTrace();
            Logger.logTagged("RecommendContactSetRefresher", "TException occurred : " + tex);
        }
    }
}
