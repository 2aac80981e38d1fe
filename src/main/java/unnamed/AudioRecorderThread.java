/*
 * Runs one recording for an AudioRecorder owner: it points the player's RecordControl at the
 * target file, starts recording and polls every 200 ms, updating the owner's elapsed time. Polling
 * ends on a stop or cancel flag or when the elapsed time reaches AppSettings.connTimeoutMs. Any
 * exception marks the recording cancelled. The finally block resets cancelled data, commits, and
 * posts the results as a type 1 ErrorContext before clearing the owner's recording flag.
 */
package unnamed;

import com.nokia.mid.ui.DeviceControl;

import java.io.IOException;

import javax.microedition.media.MediaException;
import javax.microedition.media.control.RecordControl;

import jp.quatenex.line.s40.AppSettings;

final class AudioRecorderThread
        extends WorkerThread2 {

    private AudioRecorder owner;
    private final RecordListener listener;
    private final String filePath;

    AudioRecorderThread(AudioRecorder audiorecorder, String s, RecordListener recordlistener, String targetfile1) {
        super(s);
        owner = audiorecorder;
        listener = recordlistener;
        filePath = targetfile1;
    }

    public final void runBody() {
        RecordControl recordcontrol;
        recordcontrol = null;
        long lightStartTime;
        int debuglevel;
        ErrorContext errorcontext;
        // Progress marker logged at the end; e.g. 2 means setRecordLocation succeeded but
        // startRecord failed.
        debuglevel = 0;
        try {
            // A null player makes this throw NullPointerException, which the generic catch turns
            // into a cancelled recording.
            recordcontrol = (RecordControl) AudioRecorder.getPlayer(owner).getControl("RecordControl");
            lightStartTime = System.currentTimeMillis();

            if( AppConfig.usesCustomMask ) {
                DeviceControl.setLights(0, 80);
            }

            debuglevel = 1;
            Logger.logTagged("AudioRecorder", (new StringBuffer(">>> setRecordLocation called : ")).append(filePath).toString());
            recordcontrol.setRecordLocation(filePath);
            debuglevel = 2;
            recordcontrol.startRecord();
            debuglevel = 3;
            AudioRecorder.getPlayer(owner).start();
            debuglevel = 4;
            listener.onRecordStopped();
            debuglevel = 5;
            // Baseline in milliseconds, as getMediaTime is in microseconds.
            long pastTime = AudioRecorder.getPlayer(owner).getMediaTime() / 1000L;
            do {
                if (AudioRecorder.isStopRequested(owner) || AudioRecorder.isCancelled(owner)) {
                    break;
                }
                long currentTime = AudioRecorder.getPlayer(owner).getMediaTime() / 1000L;
                AudioRecorder.setElapsed( owner , currentTime - pastTime );
                AudioRecorder.getElapsed(owner);
                listener.onRecordProgress();
                // Reaching the limit sets both finished and stopRequested; finished travels to
                // handle as the fifth value.
                if (AudioRecorder.getElapsed(owner) >= AppSettings.connTimeoutMs) {

                    AudioRecorder.markFinished(owner , true );
                    AudioRecorder.markStopRequested( owner , true );
                    break;
                }
                // keep the backlight on while recording
                if( AppConfig.usesCustomMask ) {
                    // Refreshes at most once per 15 seconds, counted from the last refresh.
                    if( System.currentTimeMillis()-lightStartTime > 15000 ) {
                        DeviceControl.setLights(0, 80);
                        lightStartTime = System.currentTimeMillis();
                    }
                }

                try {
                    Thread.sleep(200L);
                }
                catch (InterruptedException interruptedexception) {
                    interruptedexception.printStackTrace();
                }
            }
            while (true);
            debuglevel = 6;
        }catch (IOException ioexception1) {
            ioexception1.printStackTrace();
            // Marking cancelled makes the finally block reset the control and handle report no
            // file.
            AudioRecorder.markCancelled( owner, true );
            Logger.logTagged("AudioRecorder", (new StringBuffer(">>> AudioRecorder start error1 : ")).append(ioexception1.getMessage()).toString());
        }
        catch (MediaException mediaexception1) {
            mediaexception1.printStackTrace();
            AudioRecorder.markCancelled( owner, true );
            Logger.logTagged("AudioRecorder", (new StringBuffer(">>> AudioRecorder start error2 : ")).append(mediaexception1.getMessage()).toString());
        }
        catch (Exception exception1) {
            exception1.printStackTrace();
            AudioRecorder.markCancelled( owner, true );
            Logger.logTagged("AudioRecorder", (new StringBuffer(">>> AudioRecorder start error3 : ")).append(exception1.getMessage()).toString());
        } finally {
            if (AudioRecorder.isCancelled(owner) && recordcontrol != null) {
                try {
                    // Discards what was recorded, so a cancelled take is committed empty.
                    recordcontrol.reset();
                    Logger.logTagged("AudioRecorder", ">>> AudioRecorder reset called");
                }
                catch (IOException ioexception2) {
                    ioexception2.printStackTrace();
                }
            }
            try {
                if (recordcontrol != null) {
                    Logger.logTagged("AudioRecorder", ">>> AudioRecorder commit start");
                    // Runs for every non-null control, cancelled or not.
                    recordcontrol.commit();
                    Logger.logTagged("AudioRecorder", ">>> AudioRecorder commit ok");
                }
            }
            catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
            errorcontext = new ErrorContext(1, owner);
            errorcontext.setFirst(listener);
            errorcontext.setSecond(filePath);
            // Read after commit, so the elapsed time is the last value the loop wrote.
            errorcontext.setThird(new Long(AudioRecorder.getElapsed(owner)));
            errorcontext.setFourth(new Boolean(AudioRecorder.isCancelled(owner)));
            errorcontext.setFifth(new Boolean(AudioRecorder.isFinished(owner)));
            // Handed to EventDispatcher for deferred delivery to the owner's handle method, rather
            // than calling the listener from this thread.
            EventDispatcher.reportContextDeferred("AudioRecoder", errorcontext, false);
            // Holds the owner's lock so clearing the flag cannot interleave with startRecord's
            // synchronized setup.
            synchronized (owner) {
                AudioRecorder.clearRecording(owner , false);
            }
            Logger.logTagged("AudioRecorder", (new StringBuffer(">>> AudioRecorder finally end : cancelFlag=")).append(AudioRecorder.isCancelled(owner)).append(", stopRecordFlag=").append(AudioRecorder.isStopRequested(owner)).append(", debugStep=").append(debuglevel).toString());
        }
    }

}
