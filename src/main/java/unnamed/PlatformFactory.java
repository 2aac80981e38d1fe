package unnamed;

/**
 * Chooses the platform the display manager draws through. On MIDP 2 that is the GameCanvas
 * engine.
 */
public final class PlatformFactory {
    private static NativeGraphics platform;

    public static synchronized void init() {
        if (platform == null) {
            platform = new GameEngine();
        }
    }

    public static synchronized NativeGraphics getPlatform() {
        return platform;
    }
}
