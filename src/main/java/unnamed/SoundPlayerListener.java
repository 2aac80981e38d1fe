/*
 * Relays display state events to its SoundPlayer: onPlay marks it paused, onStop clears the flag,
 * and track changes are ignored.
 */
package unnamed;

final class SoundPlayerListener
    implements MediaStateListener
{

    private SoundPlayer owner;

    SoundPlayerListener(SoundPlayer soundPlayer)
    {
        owner = soundPlayer;
    }

    public final void onStop()
    {
        SoundPlayer.setPaused(owner, false);
    }

    public final void onTrackChanged(Form form) { }

    public final void onPlay()
    {
        SoundPlayer.setPaused(owner, true);
    }
}
