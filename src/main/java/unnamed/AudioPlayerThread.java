/*
 * Plays one audio file on a worker thread for an AudioPlayer owner, opening the file and building
 * a player whose MIME type comes from the file extension. It then polls the position every 100 ms
 * until the owner's stop flag is set. The player, stop flag, media time and play key all live in
 * the owner and are reached through its static accessors. The PlaybackListener hears onState once
 * playback starts, onPosition on each poll, and onFinished from the finally block.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

final class AudioPlayerThread
        extends WorkerThread2 {

    private AudioPlayer owner;
    private final PlaybackListener listener;
    private final String filePath;

    AudioPlayerThread(AudioPlayer audioplayer, String s, PlaybackListener playbacklistener, String s1) {
        super(s);
        owner = audioplayer;
        listener = playbacklistener;
        filePath = s1;
    }

    /**
     * Plays the file at filePath, reporting the position until the player is stopped,
     * then releases the player and reports whether playback failed.
     */
    public final void runBody() {
        FileConnection fileconnection = null;
        DataInputStream datainputstream = null;
        // Stays true unless the polling loop ends normally, so an early return or any exception
        // reports onFinished with the error flag set.
        boolean flag = true;
        // Progress marker logged at the end; it keeps the step reached before a failure, e.g. 3
        // means the player could not be created.
        int i = 0;
        try {
            int dotIndex = filePath.lastIndexOf('.');
            // A name with no dot, or ending in one such as "track.", has no extension; returning
            // still runs the finally block and reports an error.
            if (dotIndex < 0 || dotIndex == filePath.length() - 1) {
                return;
            }
            String s = filePath.substring(dotIndex + 1);
            Logger.logTagged("AudioPlayer", (new StringBuffer(">>> AudioPlayer started : extName=")).append(s).append(", filePath=").append(filePath).append(", stopFlag=").append(AudioPlayer.isStopped(owner)).toString());
            i = 1;
            fileconnection = (FileConnection) Connector.open(filePath);
            i = 2;
            datainputstream = fileconnection.openDataInputStream();
            i = 3;
            // The extension becomes the MIME subtype, so "song.mp3" is played as "audio/mp3".
            AudioPlayer.setPlayer(owner, Manager.createPlayer(datainputstream, (new StringBuffer("audio/")).append(s).toString()));
            i = 4;
            AudioPlayer.getPlayer(owner).addPlayerListener(owner);
            i = 5;
            AudioPlayer.getPlayer(owner).prefetch();
            i = 6;
            AudioPlayer.getPlayer(owner).start();
            i = 7;
            listener.onState(AudioPlayer.getPlayKey( owner ));
            // getMediaTime is in microseconds, so dividing by 1000 gives milliseconds; this first
            // reading is the baseline.
            long pastTime = AudioPlayer.getPlayer(owner).getMediaTime() / 1000L;
            while( !AudioPlayer.isStopped(owner)) {
                long currentTime = AudioPlayer.getPlayer(owner).getMediaTime() / 1000L;
                // Position is relative to the baseline: a start at 2,000,000 µs and a later
                // reading of 5,500,000 µs give 3500 ms.
                AudioPlayer.setMediaTime(owner, currentTime - pastTime);
                listener.onPosition(AudioPlayer.getPlayKey( owner ), AudioPlayer.getMediaTime(owner));
                try {
                    Thread.sleep(100L);
                }
                catch(InterruptedException interruptedexception) {
                    interruptedexception.printStackTrace();
                }
            }
            i = 8;
            flag = false;
        } catch (IOException ioexception1) {
            ioexception1.printStackTrace();
            Logger.logTagged("AudioPlayer", (new StringBuffer(">>> AudioPlayer start IOException error : ")).append(ioexception1).toString());
        } catch (MediaException mediaexception1) {
            mediaexception1.printStackTrace();
            Logger.logTagged("AudioPlayer", (new StringBuffer(">>> AudioPlayer start MediaException error ")).append(mediaexception1).toString());
        } catch (Exception exception1) {
            exception1.printStackTrace();
            Logger.logTagged("AudioPlayer", (new StringBuffer(">>> AudioPlayer start Another error ")).append(exception1).toString());
        } finally {
            // Each close failure is only printed, so the remaining cleanup still runs.
            if (datainputstream != null) {
                try {
                    datainputstream.close();
                } catch (IOException ioexception2) {
                    ioexception2.printStackTrace();
                }
            }
            if (fileconnection != null) {
                try {
                    fileconnection.close();
                } catch (IOException ioexception3) {
                    ioexception3.printStackTrace();
                }
            }
            AudioPlayer.closePlayer(owner);
            Logger.logTagged("AudioPlayer", (new StringBuffer(">>> AudioPlayer finally end : stopFlag=")).append(AudioPlayer.isStopped(owner)).append(", debugStep=").append(i).append(", errorFlag=").append(flag).toString());
            // The listener is told before the owner's player and thread references are cleared.
            listener.onFinished(AudioPlayer.getPlayKey(owner), flag);
            AudioPlayer.setPlayer(owner, null);
            AudioPlayer.setPlayerThread(owner, null);
        }
    }
}
