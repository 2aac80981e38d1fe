/*
 * Tracks one image's full and preview file paths, its decoded image, a status message and a ready
 * flag. Files flagged with setDeletePath or setDeletePreview are deleted when release runs, after
 * which the held image and byte data are dropped.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class ImageContext {
    private String path;
    private String pathPreview;
    private Image2 image;
    private String statusMsg = null;
    private byte[] imageData;
    private boolean ready = false;
    /**
     * Both delete flags start off, so release only removes files the caller marked.
     */
    private boolean deletePath = false;
    private boolean deletePreview = false;

    public ImageContext() {
        this(null, null);
    }

    private ImageContext(byte[] bytes, Image2 image) {
        this.imageData = null;
        this.image = null;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final String toString() {
        // imageLength reads -1 when no byte data is held, so it differs from an empty array.
        return new StringBuffer("[ImageContext statusMsg=").append(this.statusMsg).append(", path=").append(this.path).append(", pathPreview=").append(this.pathPreview).append(", imageLength=").append(this.imageData != null ? this.imageData.length : -1).append("]").toString();
    }

    public final Image2 getImage() {
        return this.image;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setPathPreview(String pathPreview) {
        this.pathPreview = pathPreview;
    }

    public final void setImage(Image2 image) {
        this.image = image;
    }

    public final void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public final String getStatusMsg() {
        return this.statusMsg;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getPathPreview() {
        return this.pathPreview;
    }

    public final void setDeletePath(boolean delete) {
        this.deletePath = delete;
    }

    public final void setDeletePreview(boolean delete) {
        this.deletePreview = delete;
    }

    /**
     * Null or empty paths are skipped, a file that no longer exists is left alone, and a failure
     * is only printed, so release still goes on to the preview and clears the references.
     */
    private static void deleteFile(String path) {
        try {
            if (path == null || path.length() <= 0) return;
            FileConnection conn = (FileConnection) Connector.open(path);
            try {
                if (conn.exists()) {
                    conn.delete();
                    Logger.logTagged("ImageContext", new StringBuffer(">>> Image file deleted : ").append(path).toString());
                }
            } finally {
                // Closing in finally releases the connection even when delete throws.
                conn.close();
            }
        } catch (IOException e) {
            IOException ex = e;
            e.printStackTrace();
        }
    }

    public final void release() {
        if (this.deletePath) {
            deleteFile(this.path);
            // Clearing the flag means a second release does not try the delete again.
            this.deletePath = false;
        }
        if (this.deletePreview) {
            deleteFile(this.pathPreview);
            this.deletePreview = false;
        }
        this.imageData = null;
        this.image = null;
    }
}
