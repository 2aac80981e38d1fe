/*
 * A square, non-editable field that shows the profile picture for the account or group held in
 * name, with an optional caption band and border. It starts with a placeholder from
 * ProfileImageManager. It then registers one handler on the change source that fits the name (the
 * group logger, the own-profile writer or the contact listeners) and requests a download whenever
 * that source reports a change for this name. Images arrive through onProfileImageLoaded. Requests
 * made between pause and resume are held back until resume, and paint scales each newly set image
 * to DEFAULT_SIZE once before drawing it.
 */
package unnamed;

public final class LoginField extends BaseField implements Scrollable, EventListener, ContextHandler, ProfileImageListener {
    /**
     * Side of the square avatar in pixels; sizing, scaling and the download request all use it.
     */
    public static int DEFAULT_SIZE = 75;

    private Image2 avatar = null;
    /**
     * False until paint has scaled the current avatar. setAvatar clears it, so each new image is
     * scaled once.
     */
    private boolean loaded = false;
    private boolean paused = false;
    /**
     * Starts true, so the first resume issues a load if the listeners are registered by then;
     * requestLoad sets it again while paused.
     */
    private boolean pending = true;
    private boolean guestMode;
    /**
     * True between registerListeners and unregisterListeners; setName checks it so it does not
     * remove listeners that were never added.
     */
    private boolean registered = false;
    private boolean borderEnabled = false;
    private int borderWidth = 3;
    private boolean showBorder = true;
    private String name;
    /**
     * One handler object, built with this field, that is added to and removed from the change
     * sources; its events reach handle.
     */
    private ErrorContext listener = new ErrorContext(0, this);

    public LoginField(String title) {
        // Delegates to the two-argument constructor with guestMode false, then replaces the text
        // and hint fonts.
        this(false, title);
        name = title;
        getTextStyle().setFont(NativeHandle.create(0, 0, 0));
        getHintStyle().setFont(NativeHandle.create(0, 0, 0));
    }

    public LoginField(boolean guestMode, String title) {
        setTitle(AppConfig.selectLabel);
        setListener(this);
        WidgetPainter.setBounds(this, 0, 0, 0, 0);
        WidgetPainter.setInsets(this, 0, 0, 0, 0);
        WidgetPainter.setFontSize(this, 0);
        setSize(new Size(DEFAULT_SIZE, DEFAULT_SIZE));

        this.guestMode = guestMode;
        this.name = title;

        // Shows a placeholder at once. No listeners are registered here, so nothing is downloaded
        // until setName or registerListeners runs.
        loadAccountData();
    }

    public final void setShowBorder(boolean show) {
        showBorder = show;
    }

    public final void onValueChanged(ValueHolder event) {
        LoginField field = this;
    }

    public final void onInit() {
    }

    /**
     * Null images are ignored and the previous avatar stays.
     */
    public final void setAvatar(Image2 image) {
        if (image != null) {
            avatar = image;
            loaded = false;
            invalidateLayout();
        }
    }

    public final void enableBorder() {
        borderEnabled = true;
        // The border adds borderWidth on both sides, so with the default of 3 the field becomes 81
        // by 81.
        setSize(new Size(DEFAULT_SIZE + (borderEnabled ? borderWidth << 1 : 0), DEFAULT_SIZE + (borderEnabled ? borderWidth << 1 : 0)));
    }

    public final void setWidth(int width) {
        // The requested width is ignored. The field takes the avatar size plus left and right
        // padding plus any border: with paddings of 2 and a border, 75 + 2 + 2 + 6 = 85.
        super.setWidth(DEFAULT_SIZE + getLayout().getPadding(1) + getLayout().getPadding(3) + (borderEnabled ? borderWidth << 1 : 0));
    }

    public final void setHeight(int height) {
        super.setHeight(DEFAULT_SIZE + getLayout().getPadding(0) + getLayout().getPadding(2) + (borderEnabled ? borderWidth << 1 : 0));
    }

    protected final boolean isDraggable() {
        return false;
    }

    public final boolean isFocusable() {
        return true;
    }

    public final void onActivate() {
        refresh();
    }

    public final void paint(Graphics2 g) {
        LoginField field = this;
        // Scaling waits until the field has a real size, and happens once per image because loaded
        // stays true until setAvatar replaces the image.
        if (!loaded && field.avatar != null && field.getHeight() > 0 && field.getWidth() > 0) {
            if (field.avatar.getWidth() != DEFAULT_SIZE || field.avatar.getHeight() != DEFAULT_SIZE) {
                field.avatar = field.avatar.scale(DEFAULT_SIZE, DEFAULT_SIZE);
            }
            field.loaded = true;
        }

        int borderOffset = 0;
        if (borderEnabled) {
            borderOffset = borderWidth;
        }

        // The image origin is the field origin moved by the layout offsets and, when the border is
        // on, by the border width.
        int avatarX = getX() + getLayout().getOffset(false, 1) + borderOffset;
        int avatarY = getY() + getLayout().getOffset(false, 0) + borderOffset;
        if (avatar != null) {
            g.drawImage(avatar, avatarX, avatarY);
        }

        // The caption band is 24 pixels tall and starts 51 pixels down, so it covers the lower
        // part of the 75-pixel avatar. Its text is truncated to the width minus 10 and centered
        // horizontally.
        if (showBorder) {
            g.setColor(0);
            g.fillRegion(getX() + borderOffset, getY() + borderOffset + 51, getWidth() - (borderOffset << 1), 24, (byte)51);
            g.setColor(16777215);

            NativeHandle font = getTextStyle().getFont();
            g.setFont(font);
            String text = WidgetPainter.truncateToWidth(StringUtils.getString(15), getWidth() - 10, font);
            int textWidth = font.write(text);
            g.drawString(text, getX() + (getWidth() - textWidth) / 2, getY() + borderOffset + 52);
        }

        if (borderEnabled || isFocused()) {
            if (isFocused()) {
                // The focus color takes precedence when the border is on and the field also has
                // focus.
                g.setColor(4231146);
            } else {
                g.setColor(16777215);
            }
            WidgetPainter.drawBorder(g, getX(), getY(), getWidth(), getHeight(), false);
        }
    }

    public final boolean isEditable() {
        return false;
    }

    public final void setName(String title) {
        // Removal happens before name changes, because unregisterListeners does nothing when the
        // current name is null or empty.
        if (registered) {
            unregisterListeners();
        }
        name = title;
        // Puts the placeholder back before registering, so the previous name's picture is not
        // shown while the new one downloads.
        loadAccountData();
        registerListeners();
    }

    public final void pause() {
        synchronized(this) {
            // Only the flag is set here; requestLoad records requests made while paused in
            // pending, and resume replays them.
            paused = true;
        }
    }

    public final void resume() {
        synchronized(this) {
            paused = false;
        }
        if (pending) {
            if (registered) {
                requestLoad();
            }
            pending = false;
        }
    }

    protected final void onDetach() {
        unregisterListeners();
    }

    private void unregisterListeners() {
        // Null or empty names are skipped, the same check registerListeners makes.
        if (name == null || name.length() <= 0) {
            return;
        }

        // Removes the handler from all three sources, since which one was used for registration is
        // not recorded.
        GroupV2Dao.getInstance().getLogger().removeListener(listener);
        ContactChangeListener.getInstance().getListeners().removeListener(listener);
        MyProfileDao.drainPending().getWriter().removeListener(listener);
        registered = false;
    }

    protected final void registerListeners() {
        if (name == null || name.length() <= 0) {
            return;
        }

        // Group mode listens to the group source. Otherwise the field listens to the own-profile
        // writer when name equals the signed-in user id, and to the contact listeners for any
        // other name.
        if (guestMode) {
            GroupV2Dao.getInstance().getLogger().addListener(listener);
        } else {
            String userId = AuthManager.getInstance().getUserId();
            if (name.equals(userId)) {
                MyProfileDao.drainPending().getWriter().addListener(listener);
            } else {
                ContactChangeListener.getInstance().getListeners().addListener(listener);
            }
        }

        registered = true;
        // Asks for the real image right after subscribing.
        requestLoad();
    }

    private void loadAccountData() {
        if (guestMode) {
            ProfileImageManager.getInstance();
            setAvatar(ProfileImageManager.getGroupPhoto());
        } else {
            ProfileImageManager.getInstance();
            setAvatar(ProfileImageManager.getPersonPhoto());
        }
    }

    public final void onProfileImageLoaded(String id, boolean isGroup, int size, Image2 image) {
        // Size 1 results carry an image for one id and apply only when that id matches name,
        // ignoring case. Any other size puts back the group or person placeholder, chosen by
        // isGroup.
        if (size == 1) {
            if (name != null && name.equalsIgnoreCase(id)) {
                setAvatar(image);
            }
        } else {
            if (isGroup) {
                ProfileImageManager.getInstance();
                setAvatar(ProfileImageManager.getGroupPhoto());
            } else {
                ProfileImageManager.getInstance();
                setAvatar(ProfileImageManager.getPersonPhoto());
            }
        }
    }

    private void requestLoad() {
        // While paused, the request is only remembered, and resume issues it later.
        if (paused) {
            pending = true;
        } else {
            boolean group = guestMode;
            ProfileImageManager.getInstance().downloadProfileImage(name, guestMode, DEFAULT_SIZE, this);
        }
    }

    public final void handle(ErrorContext event) {
        Object payload;
        // Only a String payload equal to name triggers a reload; all other payloads are ignored.
        if ((payload = event.getPayload()) instanceof String && name.equals(payload)) {
            requestLoad();
        }
    }
}
