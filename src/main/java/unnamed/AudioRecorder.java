/*
 * Records microphone audio into numbered temporary files through one shared instance. startRecord
 * waits for any earlier recording thread, prepares or rebuilds the capture player, reserves a file
 * name from a persisted counter and resets the flags before launching an AudioRecorderThread. That
 * thread reads the player and flags through the static package accessors, while requestStop,
 * cancel and player events flip the volatile flags it polls. Its results come back through handle,
 * which tells the RecordListener where the file is or that nothing usable was recorded.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import jp.quatenex.line.s40.AppSettings;

public class AudioRecorder
        implements ContextHandler, PlayerListener {

    private static AudioRecorder instance = new AudioRecorder();
    private Player player = null;
    /**
     * Set by a "recordError" player event; the next startRecord then closes and rebuilds the
     * player.
     */
    private boolean recordError = false;
    private volatile boolean stopRequested = false;
    private volatile boolean finished = false;
    private volatile boolean cancelled = false;
    /**
     * True from startRecord until the recording thread's finally block clears it.
     */
    private boolean recording = false;
    private long elapsedTime = 0L;
    private WorkerThread2 recordThread = null;

    public static synchronized AudioRecorder getInstance() {
        return instance;
    }

    /**
     * If createPlayer fails the player stays null and gets no listener; if realize fails the
     * unrealized player is kept.
     */
    public final void initRecord() {
        synchronized (this) {
            try {
                player = Manager.createPlayer((new StringBuffer("capture://audio?audio_enc=")).append(AppSettings.audioRecordFormat).toString());
                player.realize();
            }
            catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
            catch (MediaException mediaexception) {
                mediaexception.printStackTrace();
            }
            if (player != null) {
                player.addPlayerListener(this);
            }
            Logger.logTagged("AudioRecorder", ">>> AudioRecorder initRecord called");
        }
    }

    public final void closeRecord() {
        AudioRecorder audiorecorder = this;
        // Setting cancelled first makes the running thread leave its loop and discard its data,
        // and joining before closing keeps the thread off a closed player.
        cancelled = true;
        if (recordThread != null) {
            try {
                recordThread.join();
            }
            catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        }
        synchronized(this) {
            audiorecorder = this;
            if (player != null) {
                audiorecorder.player.removePlayerListener(audiorecorder);
                audiorecorder.player.close();
                audiorecorder.player = null;
            }
        }

        recordError = false;
        Logger.logTagged("AudioRecorder", ">>> AudioRecorder closeRecord called");
    }

    public final boolean isRecording() {
        return recording;
    }

    /**
     * Waits for a recording still in progress so the new thread does not start while the old one
     * uses the player.
     */
    public final void startRecord(RecordListener recrodlistener) {
        if (recording && recordThread != null) {
            try {
                recordThread.join();
            }
            catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        }
        synchronized (this) {
            recording = true;
            if (recordError) {
                Logger.logTagged("AudioRecorder", ">>> do closing record before start by recovering error.");
                closeRecord();
                recordError = false;
            }
            if (player == null) {
                initRecord();
            }
        }
        String tmpFilePath;
        // the temp file sequence number is shared by all instances
        synchronized (AudioRecorder.class) {
            // Stored as text with default "0": stored "4" with format "amr" gives voice_4.amr in
            // the private directory and stores "5". A non-numeric value makes parseInt throw
            // before any thread starts.
            String strSeq = unnamed.AppSettings.getInstance().get("AudioRecordTempKey", "0");
            int strSeqVal = Integer.parseInt(strSeq);
            unnamed.AppSettings.getInstance().put("AudioRecordTempKey", (new StringBuffer()).append(strSeqVal + 1).toString());
            tmpFilePath = (new StringBuffer(String.valueOf(System.getProperty("fileconn.dir.private")))).append("voice_").append(strSeqVal).append(".").append(AppSettings.audioRecordFormat).toString();
        }
        if (FileUtil2.fileExists(tmpFilePath)) {
            FileUtil2.deleteFile(tmpFilePath);
        }
        // Reset after the join and before the new thread starts, so it does not see the previous
        // recording's stop or cancel.
        elapsedTime = 0L;
        stopRequested = false;
        finished = false;
        cancelled = false;
        recordThread = new AudioRecorderThread(this, "AudioRecorder", recrodlistener, tmpFilePath);
        recordThread.start();
    }


    public final long getElapsedTime() {
        return elapsedTime;
    }

    /**
     * The recording thread then resets the recorded data and handle reports no file.
     */
    public final void cancel() {
        cancelled = true;
    }

    /**
     * Ends the recording loop on its next poll while keeping the recorded data.
     */
    public final void requestStop() {
        stopRequested = true;
    }


    public void playerUpdate(Player player1, String event,
                             Object obj) {
        Logger.logTagged("AudioRecorder", (new StringBuffer(">>> playerUpdate listener called : ")).append(event).toString());
        // Both events end the recording loop; only recordError also forces a rebuild on the next
        // start. Other events are ignored.
        if (event.equals("recordStopped") || event.equals("recordError")) {
            stopRequested = true;
            if (event.equals("recordError")) {
                recordError = true;
                return;
            }
        } else if (event.equals("started")) ;
    }

    /**
     * Type 1 carries the listener, file path, elapsed milliseconds, cancelled flag and the flag
     * the thread sets when the time limit is reached.
     */
    public final void handle(ErrorContext errorcontext) {
        switch (errorcontext.getType()) {
            case 1:
                Long totaltime;
                Boolean canceled;
                Boolean stoprequested;
                RecordListener recordlistener2 = (RecordListener) errorcontext.getFirst();
                String targetfile2 = (String) errorcontext.getSecond();
                totaltime = (Long) errorcontext.getThird();
                canceled = (Boolean) errorcontext.getFourth();
                stoprequested = (Boolean) errorcontext.getFifth();

                // A cancelled take or a file of at most one byte is reported as null path, zero
                // time and false.
                if (canceled.booleanValue() || FileUtil2.getFileSize(targetfile2) <= 1L) {
                    recordlistener2.onRecordFinished(null, 0L, false);
                    break;
                }
                recordlistener2.onRecordFinished(targetfile2, totaltime.longValue(), stoprequested.booleanValue());
                break;

            default:
                break;
        }
    }

    static boolean isCancelled(AudioRecorder audiorecorder) {
        return audiorecorder.cancelled;
    }

    static long getElapsed(AudioRecorder audiorecorder) {
        return audiorecorder.elapsedTime;
    }

    static boolean isFinished(AudioRecorder audiorecorder) {
        return audiorecorder.finished;
    }

    /**
     * Ignores its flag and always clears recording; the mark methods below likewise always set
     * their field to true.
     */
    static void clearRecording(AudioRecorder audiorecorder, boolean flag) {
        audiorecorder.recording = false;
    }

    static boolean isStopRequested(AudioRecorder audiorecorder){
        return audiorecorder.stopRequested;
    }

    static Player getPlayer(AudioRecorder audiorecorder){
        return audiorecorder.player;
    }

    static void setElapsed( AudioRecorder audiorecorder , long elapsed ) {
        audiorecorder.elapsedTime = elapsed;
    }

    static void markFinished( AudioRecorder audiorecorder, boolean flag ){
        audiorecorder.finished = true;
    }

    static void markStopRequested( AudioRecorder audiorecorder , boolean flag ) {
        audiorecorder.stopRequested = true;
    }

    static void markCancelled( AudioRecorder audiorecorder , boolean flag ) {
        audiorecorder.cancelled = true;
    }


}
