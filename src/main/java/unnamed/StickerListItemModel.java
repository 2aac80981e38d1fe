/*
 * List row holding several stickers, with a matching vector of icons that starts filled with a
 * shared loading placeholder. A selection change while dirty is set queues visit on the misc
 * executor, which loads each pending icon from the image cache or from the sticker bytes. As soon
 * as one icon fails, or the row leaves the viewport or the selection, loading stops and all icons
 * return to the placeholder. Deselecting also resets them. The icon methods are synchronized with
 * loading, so a reset cannot run in the middle of a load.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.StickerDto;

public final class StickerListItemModel extends Cell implements TaskVisitor {

    /**
     * Shared blank image for indexes outside the sticker list, created on the first such request.
     */
    private static Image2 emptyIcon = null;
    private static Image2 loadingIcon = UiImages.getInvisibleImage();
    private CallbackContext loadCallback;
    private Vector stickers;
    private Vector icons;
    /**
     * True when the icons must be loaded again on the next selection change; detach, deselect and
     * loads that are cut short all set it.
     */
    private boolean dirty;

    public StickerListItemModel(ListWidget parent, int itemIndex, Vector stickers) {
        super(parent, 0);
        this.stickers = null;
        this.icons = new Vector();
        this.dirty = true;
        this.loadCallback = new CallbackContext(this);

        this.stickers = stickers;
        int c = stickers.size();
        for (int i = 0; i < c; i++) {
            icons.addElement(loadingIcon);
        }
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[StickerListItemModel : index=");
        buffer.append(getLayoutIndex());
        buffer.append("]");
        return buffer.toString();
    }

    public Vector getStickers() {
        return stickers;
    }

    public void onLayout(int index, int command) {
    }

    public void init() {
    }

    public void onDetach() {
        dirty = true;
    }

    public void onSelectionChanged(boolean temporary) {
        if (dirty) {
            TaskQueueThread.miscExecutor.execute(loadCallback);
            dirty = false;
        }
    }

    public void onDeselect() {
        synchronized (this) {
            resetIcons();
            dirty = true;
        }
    }

    private void resetIcons() {
        int c = icons.size();
        for (int i = 0; i < c; i++) {
            icons.setElementAt(loadingIcon, i);
        }
    }

    public synchronized Image2 getIcon(int stickerIndex) {
        if (stickerIndex >= 0 && stickerIndex < stickers.size()) {
            Image2 icon = (Image2) icons.elementAt(stickerIndex);
            if (icon == null) {
                return loadingIcon;
            } else {
                return icon;
            }
        } else if (emptyIcon == null) {
            emptyIcon = Image2.createEmpty(80, 80, 0xffffff);
            return emptyIcon;
        } else {
            return emptyIcon;
        }
    }

    /**
     * True only for the shared empty image, which getIcon returns for indexes outside the list.
     */
    public synchronized boolean isDefaultIcon(int stickerIndex) {
        Image2 icon = getIcon(stickerIndex);
        if (icon == emptyIcon) {
            return true;
        } else {
            return false;
        }
    }

    private synchronized boolean isLoaded(int stickerIndex) {
        Image2 icon = getIcon(stickerIndex);
        if (icon == emptyIcon || icon == loadingIcon) {
            return false;
        } else {
            return true;
        }
    }

    private synchronized void setIcon(int stickerIndex, Image2 icon) {
        icons.setElementAt(icon, stickerIndex);
    }

    private synchronized void loadIcons() {
        if (!isSelected()) {
            return;
        }
        int c = stickers.size();
        for (int i = 0; i < c; i++) {

            StickerDto sticker = (StickerDto) stickers.elementAt(i);
            if (sticker != null) {
                Image2 icon = (Image2) icons.elementAt(i);
                // A single failure resets every icon to the placeholder and stops the pass, so a
                // failed pass leaves no partly loaded set behind.
                if (icon == loadingIcon && !loadIcon(i, sticker)) {
                    resetIcons();
                    break;
                }
            }
        }

        requestRedraw();
    }

    private boolean loadIcon(int stickerIndex, StickerDto sticker) {
        try {
            if (isLoaded(stickerIndex)) {
                return true;
            }
            // Leaving the viewport or the selection sets dirty, so the next selection change
            // queues another load.
            if (!getParent().isItemNearViewport(getListIndex())) {
                dirty = true;
                return false;
            }
            if (!isSelected()) {
                dirty = true;
                return false;
            }
            // The cache key joins the package and sticker ids: package 12 and sticker 345 give
            // "STK_12_345".
            String cacheKey = (new StringBuffer()).append("STK_").append(sticker.getPackageId()).append("_").append(sticker.getStickerId()).toString();
            Image2 icon = ImageCache.getInstance().getImage(cacheKey);
            if (icon == null) {

                StickerManager2.getInstance();
                long packageId = sticker.getPackageId();
                sticker.getVersion();
                byte bytes[] = StickerManager2.getStickerBytes(packageId, sticker.getStickerId());
                if (bytes != null)
                    try {
                        icon = Image2.createFromBytes(bytes, 0, bytes.length);
                        ImageCache.getInstance().addImage(cacheKey, icon);
                    } catch (OutOfMemoryError ome) {
                        ome.printStackTrace();
                        // Running out of memory shrinks the parent's item cache to 8 entries if it
                        // is larger and reports the error; the icon stays null, so the load fails.
                        if (getParent().getItemLRUCacheSize() > 8) {
                            getParent().setItemLRUCacheSize(8);
                        }
                        CrashReporter.getInstance().onOutOfMemory((new StringBuffer()).append(this).append(":loadSticker").toString(), ome);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            // Missing bytes or a failed decode fail the load without setting dirty.
            if (icon == null) {
                return false;
            }
            setIcon(stickerIndex, icon);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void visit(CallbackContext call) {
        loadIcons();
    }
}
