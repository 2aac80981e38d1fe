package unnamed;

import java.util.Vector;

/**
 * Loads the official account lists that OfficialAccountScreen shows from the buddy service: the
 * countries that have official accounts, the popular lists of a country, one list page by page and
 * a search by name. Each call is one request and reply on the caller's thread.
 */
public final class RecommendContactProvider {
    private static RecommendContactProvider instance;

    public static synchronized RecommendContactProvider getInstance() {
        if (instance == null) {
            instance = new RecommendContactProvider();
        }
        return instance;
    }

    /**
     * The language sent with every request; both English variants are sent as "en", as in
     * RecommendOfficialAccountSetRefresher.
     */
    private static String getLanguage() {
        String language = WelcomeImageNames.getLanguageCode();
        if (language.equals("en_GB") || language.equals("en_US")) {
            language = "en";
        }
        return language;
    }

    /**
     * Country codes that have official accounts (Strings).
     */
    public final Vector loadCachedContacts() {
        BuddyServiceClient buddyService = SharedManager.ensureInitialized().createBuddyRequest();
        buddyService.sendGetCountriesHavingBuddy();
        return buddyService.recvGetCountriesHavingBuddy();
    }

    /**
     * The popular lists (BuddyList) of the country.
     */
    public final Vector loadRecommendations(String country) {
        BuddyServiceClient buddyService = SharedManager.ensureInitialized().createBuddyRequest();
        buddyService.sendGetPopularBuddyLists(getLanguage(), country);
        return buddyService.recvGetPopularBuddyLists();
    }

    /**
     * Up to count contacts of one list of the country, from fromIndex on.
     */
    public final Vector loadPagedContacts(String country, String classification, int fromIndex, int count) {
        BuddyServiceClient buddyService = SharedManager.ensureInitialized().createBuddyRequest();
        buddyService.sendGetBuddyContacts(getLanguage(), country, classification, fromIndex, count);
        return buddyService.recvGetBuddyContacts();
    }

    /**
     * Up to count search results (BuddySearchResult) for the query in the country, from fromIndex
     * on, in the order the service ranks them.
     */
    public final Vector loadPagedContactsSorted(String country, String query, int fromIndex, int count) {
        BuddyServiceClient buddyService = SharedManager.ensureInitialized().createBuddyRequest();
        buddyService.sendFindBuddyContactsByQuery(getLanguage(), country, query, fromIndex, count, ClassificationLevel.LEVEL_TWO);
        return buddyService.recvFindBuddyContactsByQuery();
    }
}
