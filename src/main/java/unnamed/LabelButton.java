/*
 * A fixed-size square profile picture that starts with a default person or group photo and later
 * swaps in the loaded image for its key. onEnter registers one shared CallbackContext with one of
 * three DAO writers, then requests the image. visit refetches when a change message names this
 * key, and onProfileImageLoaded installs the result or falls back to a default photo. beginBatch
 * and endBatch defer fetches: while batching, fetchPage only records pendingRefresh, and endBatch
 * performs the fetch if the component is still listening. paint scales each new image once to
 * DEFAULT_SIZE, then draws an optional caption strip and a border.
 */
package unnamed;

public final class LabelButton extends FormComponent implements Actionable, EventListener,
        TaskVisitor, ProfileImageCallback {

    /**
     * True from onEnter's registration until unregisterListeners. setProfileKey and endBatch check
     * it before unregistering or fetching.
     */
    private boolean listening;

    /**
     * Chooses group or person behaviour for the default photo, the DAO writer and the image
     * request.
     */
    private boolean remote;

    /**
     * This one CallbackContext instance is both added to and removed from the event sources, so removal
     * relies on passing the same object.
     */
    private CallbackContext listener = new CallbackContext(0, this);

    /**
     * Once prepareSkins sets this, the size grows by borderWidth on each side and paint offsets
     * the image inside the border.
     */
    private boolean selected = false;

    private String key;

    private int borderWidth = 3;

    /**
     * Controls whether paint draws the caption strip. markHidden clears it.
     */
    private boolean visible = true;

    public final void markHidden(boolean hidden) {
        this.visible = false;
    }

    public final void handleEvent(ActionEvent event) {
    }

    public final void onHide() {
    }

    public final void setScroller(Image2 bitmap) {
        // A null bitmap leaves the current image in place. A new image resets imageStale to false,
        // which tells paint it still has to scale it.
        if (bitmap != null) {
            this.backgroundImage = bitmap;
            this.imageStale = false;
            this.relayout();
        }
    }

    public final void prepareSkins() {
        this.selected = true;
        // With DEFAULT_SIZE 75 and border 3, the preferred size becomes 75 + (3<<1) = 81 in each
        // direction.
        this.setPreferredSize(new Size(DEFAULT_SIZE + (this.selected ? this.borderWidth << 1 : 0),
                DEFAULT_SIZE + (this.selected ? this.borderWidth << 1 : 0)));
    }

    public final void setPreferredWidth(int width) {
        // The width argument is not used. Width is DEFAULT_SIZE plus the left and right padding
        // (indices 1 and 3), plus twice the border when selected.
        super.setPreferredWidth(DEFAULT_SIZE + this.getStyle()
                .getPaddingAt(1) +
                this.getStyle().getPaddingAt(3) +
                (this.selected ? this.borderWidth << 1 : 0));
    }

    public final void setPreferredHeight(int height) {
        // Top and bottom padding are indices 0 and 2. The same total also becomes the maximum
        // size, so the component cannot grow taller.
        int fullHeight = DEFAULT_SIZE + this.getStyle().getPaddingAt(0) +
                this.getStyle().getPaddingAt(2) +
                (this.selected ? this.borderWidth << 1 : 0);
        super.setMaxSize(fullHeight);
        super.setPreferredHeight(fullHeight);
    }

    protected final boolean allowsDrag() {
        return false;
    }

    public final boolean isVisible() {
        return true;
    }

    public final void performAction() {
        this.fireAction();
    }

    public final void paint(Graphics2 canvas) {
        // Scale the image to the default size once the component has been laid out
        if (!this.imageStale && this.backgroundImage != null && (this.getHeight() > 0 && this.getWidth() > 0)) {
            // The image is scaled only if it is not already DEFAULT_SIZE square. imageStale is set
            // in both cases, so this block runs once for each new image.
            if (this.backgroundImage.getWidth() != DEFAULT_SIZE ||
                    this.backgroundImage.getHeight() != DEFAULT_SIZE) {
                this.backgroundImage = this.backgroundImage.scale(DEFAULT_SIZE, DEFAULT_SIZE);
            }

            this.imageStale = true;
        }

        int offset = 0;
        if (selected) {
            offset = this.borderWidth;
        }

        int imageX = this.getX() + this.getStyle().getPaddingAt(1) + offset;
        int imageY = this.getY() + this.getStyle().getPaddingAt(0) + offset;
        if (this.backgroundImage != null) {
            canvas.drawImage(this.backgroundImage, imageX, imageY);
        }

        if (this.visible) {
            canvas.setColor(0);
            // The caption strip starts 51 pixels below the top (plus the border offset), is 24
            // pixels high and keeps the border inset on both sides.
            canvas.drawWithAlpha(this.getX() + offset, this.getY() + offset + 51, this.getWidth() - (offset << 1), 24, (byte) 51);
            canvas.setColor(16777215);
            NativeHandle font = this.getUnselectedStyle().getFont();
            canvas.setFont(font);
            // The label is truncated to fit width minus 10 and then centred. With width 75 and a
            // 35-pixel label, it starts at x + 20.
            String label = WidgetUtils.truncateWithEllipsis(LocalizedStrings.getString(15), this.getWidth() - 10, font);
            int labelWidth = font.write(label);
            int labelX = this.getX() + (this.getWidth() - labelWidth) / 2;
            canvas.drawString(label, labelX, this.getY() + offset + 52);
        }

        // The border is drawn for either the local selected flag or the framework's selection,
        // with a different colour for each.
        if (selected || this.isSelected()) {
            if (this.isSelected()) {
                canvas.setColor(4231146);
            } else {
                canvas.setColor(16777215);
            }

            WidgetUtils.drawBorder(canvas, this.getX(), this.getY(), this.getWidth(), this.getHeight(), false);
        }

    }

    public final boolean isPressed() {
        return false;
    }

    public final void setProfileKey(String key) {
        // Listeners are removed while the old key is still set; with a null or empty key,
        // unregisterListeners removes nothing. The default icon and a fresh registration and fetch
        // then follow for the new key.
        if (this.listening) {
            this.unregisterListeners();
        }

        this.key = key;
        this.updateIcon();
        this.onEnter();
    }

    public final void beginBatch() {
        // batching is changed under this lock. pendingRefresh is read and cleared outside it.
        synchronized (this) {
            this.batching = true;
        }
    }

    public final void endBatch() {
        synchronized (this) {
            this.batching = false;
        }

        // pendingRefresh starts true, so the first endBatch while listening fetches even if no
        // fetch was deferred.
        if (this.pendingRefresh) {
            if (this.listening) {
                this.fetchPage();
            }

            this.pendingRefresh = false;
        }
    }

    /**
     * A null or empty key registers nothing and fetches nothing. Remote keys use GroupDao, the
     * signed-in user's own id uses MyProfileDao, and any other key uses ContactDao.
     */
    protected final void onEnter() {
        // listening is set only after a writer has the listener. The fetch below may be deferred
        // if a batch is open.
        if (this.key != null && this.key.length() > 0) {
            if (this.remote) {
                GroupDao.drainPending().getWriter().addListener(this.listener);
            } else {
                if (!this.key.equals(AuthManager.getInstance().getUserId())) {
                    ContactDao.drainPending().getWriter().addListener(this.listener);
                } else {
                    MyProfileDao.drainPending().getWriter().addListener(this.listener);
                }
            }

            this.listening = true;
            this.fetchPage();
        }
    }

    private void unregisterListeners() {
        if (this.key != null && this.key.length() > 0) {
            // All three writers are tried because the writer that was used is not recorded. With a
            // null or empty key nothing is removed and listening is left unchanged.
            GroupDao.drainPending().getWriter().removeListener(this.listener);
            ContactDao.drainPending().getWriter().removeListener(this.listener);
            MyProfileDao.drainPending().getWriter().removeListener(this.listener);
            this.listening = false;
        }

    }

    protected final void onExit() {
        this.unregisterListeners();
    }

    public final void updateIcon() {
        if (this.remote) {
            ProfileImageManager.getInstance();
            this.setScroller(ProfileImageManager.getDefaultGroupPhoto());
        } else {
            ProfileImageManager.getInstance();
            this.setScroller(ProfileImageManager.getDefaultPersonPhoto());
        }

    }

    public final void onProfileImageLoaded(String id, boolean group, int status, Image2 image) {
        // Status 1 installs the image only if the id matches the key, ignoring case. Any other
        // status falls back to the default photo for the group flag, whatever the id.
        if (status == 1) {
            if (this.key != null && this.key.equalsIgnoreCase(id)) {
                this.setScroller(image);
            }
        } else {
            if (group) {
                ProfileImageManager.getInstance();
                this.setScroller(ProfileImageManager.getDefaultGroupPhoto());
            } else {
                ProfileImageManager.getInstance();
                this.setScroller(ProfileImageManager.getDefaultPersonPhoto());
            }

        }
    }

    private void fetchPage() {
        // While a batch is open the request is only recorded. endBatch issues it later.
        if (this.batching) {
            this.pendingRefresh = true;
        } else {
            ProfileImageManager.getInstance().requestProfileImage(this.key, this.remote, DEFAULT_SIZE, this);
        }

    }

    public final void visit(CallbackContext message) {
        Object data;
        // Only String payloads are treated as a changed key. Any other data is ignored.
        if ((data = message.getData()) instanceof String) {
            String changedKey = (String) data;
            if (this.key.equals(changedKey)) {
                this.fetchPage();
            }
        }

    }

    /**
     * This shared, writable size is used for layout, scaling and the image request by every
     * instance.
     */
    public static int DEFAULT_SIZE = 75;
    private Image2 backgroundImage = null;
    private boolean imageStale = false;
    private boolean batching = false;
    private boolean pendingRefresh = true;

    /**
     * The constructor does not register or fetch. That starts only when onEnter runs, so until
     * then only the default photo is shown.
     */
    public LabelButton(boolean remote, String key) {
        super("");
        this.listening = false;
        this.setActionLabel(AppConfig.selectLabel);
        this.addListener((EventListener) this);
        WidgetUtils.setPadding(this, 0, 0, 0, 0);
        WidgetUtils.setBounds(this, 0, 0, 0, 0);
        WidgetUtils.setSpacing(this, 0);
        this.setPreferredSize(new Size(DEFAULT_SIZE, DEFAULT_SIZE));
        this.remote = remote;
        this.key = key;
        this.updateIcon();
    }

    public LabelButton(String key) {
        this(false, key);
        this.key = key;
        // This constructor always creates a person picture and sets both fonts to the same handle.
        this.getUnselectedStyle().setFont(NativeHandle.create(0, 0, 0));
        this.getSelectedStyle().setFont(NativeHandle.create(0, 0, 0));
    }
}
