package unnamed;

import java.util.Hashtable;

import javax.microedition.media.Player;

/**
 * A component that shows the picture of a media player (VideoPlayerItem, made by
 * GameEngine.createMediaItem). Painting places the player's display over the component.
 */
public abstract class MediaItem extends Component {
    private final Object player;
    private final Hashtable properties = new Hashtable();

    protected MediaItem(Object player) {
        this.player = player;
    }

    public final Object getPlayer() {
        return this.player;
    }

    public final void addProperty(String key, Object value) {
        this.properties.put(key, value);
    }

    public final Object getProperty(String key) {
        return this.properties.get(key);
    }

    /**
     * True once the player is realized, so that its controls can be had.
     */
    public final boolean isPlayerReady() {
        return ((Player) this.player).getState() >= Player.REALIZED;
    }

    public final int getDisplayX() {
        return getAbsoluteX();
    }

    public final int getDisplayY() {
        return getAbsoluteY();
    }

    public void setDisplayVisible(boolean visible) {
        setVisible(visible);
    }

    public void paint(Graphics2 g) {
        updateDisplay(g);
    }

    public abstract void updateDisplay(Graphics2 g);

    public abstract void startPlayer();

    public abstract void stopPlayer();
}
