/*
 * Plays a bundled bell sound for incoming notifications. handleSequence drops sequence numbers it
 * has already seen. It also plays nothing for the chat set by setSoundUrl unless paused, and
 * nothing when silent. playSound also holds back while recording, while already playing, or within
 * two seconds of the last start. The player is created lazily, and playerUpdate releases it on
 * endOfMedia or stopped so the next bell creates a new one. SoundPlayerListener toggles paused
 * from display state events.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import jp.quatenex.line.s40.LineApplication;
import jp.quatenex.line.s40.Stoppable;

public final class SoundPlayer
    implements PlayerListener, Stoppable
{

    /**
     * Highest sequence number seen; -1 lets the first notification through.
     */
    private long lastSequence;
    private long lastStartTime;
    private Player player;
    private boolean playing;
    private boolean paused;
    private boolean muted;
    private MediaStateListener listener;
    private static SoundPlayer instance;
    private String soundUrl;

    public static SoundPlayer getInstance()
    {
        if(instance == null)
        {
            instance = new SoundPlayer();
            LineApplication.getInstance().addListener(instance);
        }
        return instance;
    }

    public SoundPlayer()
    {
        lastSequence = -1L;
        lastStartTime = 0L;
        playing = false;
        paused = false;
        muted = false;
        listener = new SoundPlayerListener(this);
        DisplayStateManager.getInstance().addListener(listener);
    }

    public final synchronized void playIfEnabled()
    {
        if(!AppSettings.getInstance().isAccountInitialized())
            return;
        playSound();
    }

    /**
     * For example, with lastSequence 7, sequence 7 is ignored, and 8 is stored and rings unless
     * silent or it belongs to the chat in soundUrl. Long.parseLong takes the payload's text as is.
     */
    public final synchronized void handleSequence(String sequenceText, String chatId, boolean silent)
    {
        long sequence = Long.parseLong(sequenceText);

        // messages for the current chat only advance the sequence
        if(soundUrl != null && !paused && soundUrl.compareTo(chatId) == 0)
        {
            if(sequence <= lastSequence)
                return;
            lastSequence = sequence;
            return;
        }
        if(sequence <= lastSequence)
        {
            return;
        }else
        {
            lastSequence = sequence;
        }
        if(silent)
        {
            return;
        }else
        {
            playSound();
            return;
        }
    }

    private void playSound()
    {
        // no bell while the voice recorder is busy
        if(AudioRecorder.getInstance().isRecording())
        {
            return;
        }

        try
        {
            if(playing)
            {
                return;
            }else
            {
                // at most one bell every two seconds
                if(System.currentTimeMillis() - lastStartTime <= 2000L)
                {
                    return;
                }
                if(getPlayer() != null)
                    try
                    {
                        if(player != null)
                        {
                            player.start();
                        }
                    }catch(MediaException e)
                    {
                        // A failed start drops the player so that getPlayer builds a new one next
                        // time.
                        releasePlayer();
                    }
                lastStartTime = System.currentTimeMillis();
                DisplayManager.getInstance().setPressDelay(300);
            }
        }catch(IllegalStateException e) { }
    }

    public final synchronized void setSoundUrl(String s)
    {
        soundUrl = s;
    }

    private void releasePlayer()
    {
        if(player != null)
        {
            player.deallocate();
            player.close();
            player = null;
        }
    }

    /**
     * Events from any player other than the current one are ignored; both endOfMedia and stopped
     * release it and clear playing.
     */
    public final void playerUpdate(Player player, String event, Object eventData)
    {
        if(!player.equals(this.player))
            return;
        if(event.equals("endOfMedia"))
        {
            releasePlayer();
            playing = false;
            return;
        } else
        if(event.equals("started"))
        {
            lastStartTime = System.currentTimeMillis();
            playing = true;
            return;
        } else
        {
            if(event.equals("stopped"))
            {
                releasePlayer();
                playing = false;
                return;
            }
            return;
        }
    }

    /**
     * Closes any recording first, then creates and realizes an MP3 player from the bundled
     * resource; exceptions are swallowed, so callers must check for null.
     */
    private Object getPlayer()
    {
        if(player == null)
        {
            try
            {
                AudioRecorder.getInstance().closeRecord();
                player = Manager.createPlayer(getClass().getResourceAsStream("/push_bell_b.mp3"), "audio/mpeg");
                player.addPlayerListener(this);
                player.realize();
            }catch(Exception e) { }
        }
        return player;
    }


    public final void stop() { }

    /**
     * Static accessor that lets SoundPlayerListener set the private flag.
     */
    static void setPaused(SoundPlayer soundPlayer, boolean paused)
    {
        soundPlayer.paused = paused;
    }

}
