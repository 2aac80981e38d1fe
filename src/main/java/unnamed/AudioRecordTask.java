/*
 * Runs one audio recording on a worker thread. It takes the RecordControl from the recorder's
 * player, points it at the location, starts recording and playback, then polls every 200 ms until
 * the recorder is stopped, cancelled or over the length limit. Any exception marks the recorder
 * cancelled. The finally block resets a cancelled recording and commits. It then dispatches a 1101
 * CallbackContext with the listener, location, elapsed time and cancel and recorded flags, and
 * clears the recorder's busy state.
 */
package unnamed;

import com.nokia.mid.ui.DeviceControl;

import java.io.IOException;

import javax.microedition.media.MediaException;
import javax.microedition.media.control.RecordControl;

import jp.quatenex.line.s40.AppSettings;

final class AudioRecordTask extends WorkerThread {
    
    private VoiceRecorder recorder;
    
    private final String location;
    
    private final RecordListener listener;
    
    AudioRecordTask(VoiceRecorder recorder, String name, 
            RecordListener listener, String location) {
        
        super(name);
        
        this.recorder = recorder;
        this.listener = listener;
        this.location = location;
    }
    
    public final void doWork() {
        RecordControl rcon = null;
        // Holds the last stage reached, for the logs; if startRecord throws, step is still 2.
        int step = 0;
        try {
            rcon = (RecordControl)recorder.getPlayerOf().getControl(
                    "RecordControl");
            long tmr = System.currentTimeMillis();
            
            if(AppConfig.usesCustomMask) {
                DeviceControl.setLights(0, 80);
            }
            
            step = 1;
            rcon.setRecordLocation(location);

            step = 2;
            rcon.startRecord();
            
            step = 3;
            recorder.getPlayerOf().start();
            
            step = 4;
            // The listener hears onRecordStopped as soon as the player has started, before the
            // polling loop.
            listener.onRecordStopped();

            step = 5;
            // getMediaTime is in microseconds, so dividing by 1000 gives milliseconds. With t1 = 0
            // and a media time of 3,000,000, elapsed becomes 3000.
            long t1 = recorder.getPlayerOf().getMediaTime() / 1000L;
            while(!recorder.isStopped() && !recorder.isCancelled()) {
                recorder.setElapsed(
                        recorder.getPlayerOf().getMediaTime() / 1000L - t1);
                
                listener.onRecordProgress();
                
                // stop once the maximum recording length is reached
                if(recorder.getElapsedOf() >= AppSettings.connTimeoutMs) {
                    // Hitting the limit counts as a finished recording, not a cancel, so the reset
                    // in finally is skipped and the data is kept.
                    recorder.markRecorded(true);
                    recorder.markStoppedOf(true);
                    break;
                }
                
                // keep the backlight on during long recordings
                if(AppConfig.isSymbian
                        && System.currentTimeMillis() - tmr > 15000L) {
                    DeviceControl.setLights(0, 80);
                    // Resetting the timer limits the backlight refresh to once per 15 seconds.
                    tmr = System.currentTimeMillis();
                }
                
                try {
                    Thread.sleep(200L);
                } catch(InterruptedException e) {                    
                    e.printStackTrace();                    
                }
            }
            
            step = 6;
        } catch(IOException e) {
            e.printStackTrace();
            
            recorder.markCancelled(true);
            Logger.info("AudioRecoder error : " + e + ", step=" + step);
        } catch(MediaException e) {
            e.printStackTrace();
            
            recorder.markCancelled(true);
            Logger.info("AudioRecoder error : " + e + ", step=" + step);
        } catch(Exception e) {
            e.printStackTrace();
            
            recorder.markCancelled(true);
            Logger.info("AudioRecoder error : " + e + ", step=" + step);
        } finally {
            try {
                // Reset only on cancel, which throws away captured data before the commit below.
                if(recorder.isCancelled() && rcon != null) {
                    rcon.reset();
                }
            } catch(IOException e) {
                e.printStackTrace();                
            }
            
            // tcommit ends up as the commit duration in milliseconds, which is only logged.
            long tcommit = System.currentTimeMillis();
            try {
                if(rcon != null) {
                    // Commit runs whether or not reset ran, and runs even when the loop broke
                    // early.
                    rcon.commit();
                }
            } catch(IOException e) {
                e.printStackTrace();                
            }
            tcommit = System.currentTimeMillis() - tcommit;

            CallbackContext ctx = new CallbackContext(1101, recorder);
            
            ctx.setParam1(listener);
            ctx.setParam2(location);
            ctx.setParam3(new Long(recorder.getElapsedOf()));
            ctx.setParam4(new Boolean(recorder.isCancelled()));
            ctx.setParam5(new Boolean(recorder.isRecorded()));
            
            MessageSender.dispatchContext("AudioRecoder", ctx, false);
            
            // Busy is cleared only after the result has been dispatched.
            synchronized(recorder) {
                recorder.clearBusy(false);
            }
            
            Logger.log("AudioRecorder end : cancel=" + recorder.isCancelled() +
                    ", stop=" + recorder.isStopped() + ", step=" + step +
                    ", commit=" + tcommit);
        }
    }
    
}
