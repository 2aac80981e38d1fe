/*
 * List row for an owned sticker package. getIcon shows a placeholder and, for a selected row,
 * queues one thumbnail fetch on the network executor; its visit stores the scaled image and
 * redraws. Deselecting or detaching sets iconRequested, so the next getIcon queues a fetch again.
 * The name shown comes either from an override or from the package's action text.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.MyStickerDto;

public final class MyStickerListItem extends Cell implements TaskVisitor {

    private MyStickerDto sticker;
    private Image2 icon;
    private String overrideName;
    private boolean iconRequested;
    private String tag;
    private int stickerType;

    public MyStickerListItem(ListWidget parent, int type, MyStickerDto sticker, int display) {
        // The row id is the package id as text, or "-1" when there is no sticker.
        super(parent, type, sticker != null ? String.valueOf(sticker.getPackageId()) : "-1");
        overrideName = "";
        icon = null;
        iconRequested = true;
        stickerType = 0;
        this.sticker = sticker;
        stickerType = display;
    }

    public void onLayout(int index, int command) {
    }

    public void init() {
    }

    public void onDetach() {
        iconRequested = true;
    }

    public void onSelectionChanged(boolean temporary) {
        if (temporary) {
            onActivate();
        }
    }

    public void onDeselect() {
        icon = null;
        iconRequested = true;
    }

    public void onActivate() {
        if (sticker == null) {
            return;
        } else {
            requestRedraw();
            return;
        }
    }

    public Image2 getIcon() {
        if (iconRequested || icon == null) {
            if (icon == null) {
                icon = UiImages.getInvisibleSmallImage();
            }
            // The fetch is queued only while the placeholder is showing and a request is pending,
            // and only once until iconRequested is set again.
            if (icon == UiImages.getInvisibleSmallImage() && iconRequested && isSelected()) {
                TaskQueueThread.networkExecutor.execute(new CallbackContext(this));
                iconRequested = false;
            }
        }
        return icon;
    }

    public String getPackageKey() {
        return sticker.getName();
    }

    public MyStickerDto getSticker() {
        return sticker;
    }

    public void setSticker(MyStickerDto sticker) {
        this.sticker = sticker;
        onActivate();
    }

    /**
     * Status 3 with a non-empty override shows the override; otherwise the action text for the
     * display type is used. With no sticker, only the override is shown.
     */
    public String getDisplayName() {
        if (sticker != null) {
            if (sticker.getStatus() == 3 && !CommonUtils.isEmpty(overrideName)) {
                return overrideName;
            } else {
                return sticker.getActionText(stickerType);
            }
        } else {
            return overrideName;
        }

    }

    public void setOverrideName(String name) {
        overrideName = name;
    }

    public int getPriority() {
        return stickerType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void visit(CallbackContext call) {
        if (sticker == null) {
            return;
        }
        Image2 image = StickerManager2.getInstance().getThumbnail(sticker.getPackageId(), sticker.getVersion());
        if (image != null) {
            // Thumbnails that are not 47 wide are rescaled to 47 through Image2.scaleToSize. A
            // null thumbnail keeps the current icon but still redraws.
            if (image.getWidth() != 47) {
                icon = Image2.scaleToSize(image, 47, true);
            } else {
                icon = image;
            }
        }
        requestRedraw();
    }
}
