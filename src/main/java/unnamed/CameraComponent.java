/*
 * Shows a live camera viewfinder inside a container and, on an action, captures one JPEG snapshot
 * and writes it to a file. startCamera builds a capture media item sized to the display, realizes
 * its player and starts it. performAction sets busy and schedules a callback that reaches visit,
 * which runs takeSnapshot and hands its result to onSnapshot. takeSnapshot releases the player
 * through findScrollParent in every case, so startCamera must run again before the next capture.
 * The busy flag, set in performAction and cleared in visit, makes further actions return early
 * while a capture is pending.
 */
package unnamed;

import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

/**
 * This component shows the camera viewfinder and saves a snapshot to a file.
 */
public class CameraComponent extends Container implements Actionable, TaskVisitor {
    /**
     * The capture item added as a child while the viewfinder runs; findScrollParent sets it back
     * to null.
     */
    private MediaItem captureSource;
    private VideoControl videoControl;
    private Player player;
    /**
     * Set by performAction and cleared in visit once a snapshot attempt has finished.
     */
    private boolean busy = false;
    /**
     * File URL for the snapshot; when null or empty, takeSnapshot writes TempCameraSnapshot.jpg
     * under a directory taken from a system property.
     */
    private String savePath;
    /**
     * Requested JPEG size and quality, used only on the branch where takeSnapshot passes explicit
     * encoding parameters; the other branch takes the platform's default snapshot.
     */
    private int snapshotWidth = 1280;
    private int snapshotHeight = 960;
    private int quality = 50;

    /**
     * Constructs a new camera component
     */
    public CameraComponent() {
        setFocusable(true);
        setScrollable(false);
        updateFocus(false);
        setInteractive(false);
        setVisible(false);
    }

    /**
     * Values are stored as given with no range check, and are later formatted straight into the
     * snapshot encoding string.
     */
    public final void setSnapshotParams(int width, int height, int quality) {
        this.snapshotWidth = width;
        this.snapshotHeight = height;
        this.quality = quality;
    }

    public final void setSavePath(String path) {
        this.savePath = path;
    }

    /**
     * Starts the camera viewfinder
     */
    public final void startCamera() {
        try {
            // Releases any earlier player and capture item first, so calling startCamera twice
            // does not leave an older player running.
            findScrollParent();
            int width =  DisplayManager.getInstance().getWidth();
            // The viewfinder is MenuBar.MAX_ITEMS + 2 pixels shorter than the full display height.
            int height = DisplayManager.getInstance().getHeight() - MenuBar.MAX_ITEMS - 2;
            captureSource =  DisplayManager.getInstance().getPlatform().createMediaItem("capture://image");
            captureSource.setWidth(width);
            captureSource.setHeight(height);
            player = (Player)captureSource.getPlayer();
            // The player must be realized before getControl can return the VideoControl used for
            // sizing and snapshots.
            player.realize();
            videoControl = (VideoControl) player.getControl("VideoControl");
            addComponent(captureSource);
            videoControl.setDisplaySize(width, height);
            captureSource.startPlayer();
        } catch(final OutOfMemoryError err) {
            // OutOfMemoryError is logged and rethrown unchanged; other exceptions go through
            // throwUnchecked so this method needs no throws clause.
            err.printStackTrace();
            Logger.infoTagged("CameraComponent", "start error : " + err);
            throw err;
        } catch(final Exception err) {
            err.printStackTrace();
            Logger.infoTagged("CameraComponent", "start error : " + err);
            throw throwUnchecked(err);
        }
    }

    /**
     * Stops and detaches the capture item, then deallocates and closes the player, and nulls all
     * three camera fields; each release step is skipped when its field is already null.
     */
    public final void findScrollParent() {
        if(captureSource != null) {
            captureSource.stopPlayer();
            removeComponent(captureSource);
        }
        if(player != null){
            player.deallocate();
            player.close();
        }
        player = null;
        captureSource = null;
        videoControl = null;
    }

    /**
     * Returns a table holding x and y (the reported image size), path (where the file was written)
     * and, on the fallback branch, null=true; returns null if capture, the byte check or the write
     * fails.
     */
    private Hashtable takeSnapshot() {
        Hashtable result = new Hashtable();
        byte[] imgBytes = null;
        try {
            // Collection is requested twice before free memory is read, so the 250000-byte check
            // below sees memory the collector has just reclaimed.
            System.gc();
            System.gc();
            long freeMem = Runtime.getRuntime().freeMemory();            
            // The sized JPEG request is used only with at least 250000 bytes free,
            // AppConfig.isLicensed() false and keyboard type not 3; any other case takes the
            // default snapshot and reports the display size.
            if ((freeMem >= 250000L) && (!AppConfig.isLicensed()) && (DisplayManager.getInstance().getKeyboardType() != 3)) {
                imgBytes = videoControl.getSnapshot("encoding=image/jpeg&width=" + snapshotWidth + "&height=" + snapshotHeight + "&quality=" + quality);
                result.put("x", new Integer(snapshotWidth));
                result.put("y", new Integer(snapshotHeight));
            } else {
                imgBytes = videoControl.getSnapshot(null);
                result.put("x", new Integer(DisplayManager.getInstance().getWidth()));
                result.put("y", new Integer(DisplayManager.getInstance().getHeight()));
                // Marks that the default format was used, so x and y are the display size and not
                // the requested snapshot size.
                result.put("null", new Boolean(true));
            }
        } catch (final OutOfMemoryError e) {
            Logger.infoTagged("CameraComponent", "getSnapshot error #1 : " + e);
            e.printStackTrace();
            return null;
        } catch (final Exception ex) {
            Logger.infoTagged("CameraComponent", "getSnapshot error #2 : " + ex);
            ex.printStackTrace();
            return null;
        } finally {
            //release the player
            findScrollParent();
        }
        // Reached only after capture returned without an exception; an empty byte array is treated
        // as a failure as well.
        if (imgBytes == null || imgBytes.length == 0) {
            Logger.infoTagged("CameraComponent", "getSnapshot content is invalid : length=" + (imgBytes != null ? imgBytes.length : -1));
            return null;
        }

        try {
            FileConnection tempFile = null;
            // This local variable shadows the field, so the default path is never stored back; the
            // next call falls back again while savePath is unset.
            String savePath = this.savePath;
            if (savePath == null || savePath.length() <= 0) {
                String defPath = "";
                if (DisplayManager.getInstance().getKeyboardType() == 3) {
                    defPath = System.getProperty("fileconn.dir.photos");
                } else {
                    defPath = System.getProperty("fileconn.dir.private");
                }
                savePath = defPath + "TempCameraSnapshot.jpg";
            }
            // The path is added before writing, but a failed write returns null, so callers see
            // the path only after a successful write.
            result.put("path", savePath);

            DataOutputStream dos = null;
            try {
                tempFile = (FileConnection) Connector.open(savePath, Connector.READ_WRITE);
                // The file is created only if absent; an existing file is truncated before writing.
                if (!tempFile.exists()) {
                    tempFile.create();
                } else {
                    tempFile.truncate(0);
                }
                dos = tempFile.openDataOutputStream();
                dos.write(imgBytes);
            } catch (final Exception ioex) {
                Logger.infoTagged("CameraComponent", "getSnapshot error #3 : " + ioex);
                return null;
            } finally {
                // Both closes run even when opening or writing fails; the stream is closed before
                // its connection.
                CommonUtils.closeQuietly(dos);
                CommonUtils.closeQuietly(tempFile);
            }
        } catch (Throwable ex) {
            Logger.infoTagged("CameraComponent", "getSnapshot error #5 : " + ex);
            return null;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean isVisible() {
        return true;
    }

    /**
     * Invoked by snapshot to fire the snapshot event
     *
     * @param value the snapshot data or null value if the capture failed
     */
    public void onSnapshot(Hashtable value) {
    }

    /**
     * {@inheritDoc}
     */
    public final void onPointerPressed(int x, int y) {
    }

    /**
     * {@inheritDoc}
     */
    public final void onPointerDragged(int x, int y) {
    }

    /**
     * {@inheritDoc}
     */
    public final void performAction() {
        if (busy){
            return;
        }
        MenuBar toolbar = this.getForm().getSoftKeyBar();
        if (toolbar != null) {
            toolbar.setSecondText(AppConfig.loadingLabel);
            toolbar.clearFirst();
        }

        busy = true;
        // Capture runs after a 100 ms delay through the scheduled callback, which ends in visit,
        // and not during this call.
        MessageSender.scheduleContext("CameraComponent::fireAction",new CallbackContext(0, this), 100L , false);
    }

    /**
     * {@inheritDoc}
     */
    public final boolean isPressed() {
        return false;
    }

    /**
     * Runs the capture, passes the table or null to onSnapshot, then clears busy so performAction
     * accepts the next action; if onSnapshot throws, busy stays set.
     */
    public final void visit(CallbackContext callbackContext) {
        onSnapshot(takeSnapshot());
        busy = false;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw throwUnchecked(err).
        throw (T) thrown;
    }
}
