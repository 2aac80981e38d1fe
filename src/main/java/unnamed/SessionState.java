package unnamed;

/**
 * What the registration screens hand on to each other while an account is registered or taken
 * over: the phone verification session, the account migration session id, the email credential
 * being set up, and whether the user registers as new or signs in.
 */
public final class SessionState {
    private static SessionState instance;

    /** The phone verification session from startVerification. */
    private VerificationSessionData profile;
    /** The account migration pincode session id (RegisterFirstScreen). */
    private String displayName;
    /** Session id, country, number and expiry of the verified phone (VerificationStepScreen). */
    private LabeledValue settings;
    /** The key id of the identity credential key. */
    private String statusMessage;
    /** The encrypted identity credential. */
    private String pictureUrl;
    /** The email address typed for the credential. */
    private String storeUrl;
    /** The password typed for the credential. */
    private String coverUrl;
    /** Registers as a new user (the register button), not as a sign-in. */
    private boolean newStatus;
    /** The email credential was typed during this registration. */
    private boolean newCover;
    /** The account still has to be set up after the device is registered. */
    private boolean pendingUpdate;

    public static synchronized SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    public final VerificationSessionData getProfile() {
        return this.profile;
    }

    public final void setProfile(VerificationSessionData profile) {
        this.profile = profile;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final LabeledValue getSettings() {
        return this.settings;
    }

    public final void setSettings(LabeledValue settings) {
        this.settings = settings;
    }

    public final String getStatusMessage() {
        return this.statusMessage;
    }

    public final void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public final String getPictureUrl() {
        return this.pictureUrl;
    }

    public final void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public final String getStoreUrl() {
        return this.storeUrl;
    }

    public final void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final boolean isNewStatus() {
        return this.newStatus;
    }

    public final void setNewStatus(boolean newStatus) {
        this.newStatus = newStatus;
    }

    public final boolean isNewCover() {
        return this.newCover;
    }

    public final void setNewCover(boolean newCover) {
        this.newCover = newCover;
    }

    public final boolean isPendingUpdate() {
        return this.pendingUpdate;
    }

    public final void setPendingUpdate(boolean pendingUpdate) {
        this.pendingUpdate = pendingUpdate;
    }
}
