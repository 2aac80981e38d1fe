/*
 * A lazily built singleton fetches the profile from the talk service, saves it through
 * MyProfileDao and returns that same object.
 */
package unnamed;

public final class RecentListLoader {

    private static RecentListLoader instance;
    private ApiClientRegistry lineService;
    private MyProfileDao messageManager;

    public static RecentListLoader getInstance() {
        if (RecentListLoader.instance == null) {
            RecentListLoader.instance = new RecentListLoader(ApiClientRegistry.getInstance(),
                    MyProfileDao.drainPending());
        }
        return RecentListLoader.instance;
    }

    private RecentListLoader(final ApiClientRegistry s3Api, final MyProfileDao messageManager) {
        this.lineService = s3Api;
        this.messageManager = messageManager;
    }

    /**
     * save runs before the return, so the caller gets the profile only after it has been handed to
     * MyProfileDao.
     */
    public final Profile getRecentList() {
        final Profile profile = this.lineService.getS3Api().getProfile();
        this.messageManager.save(profile);
        return profile;
    }
}
