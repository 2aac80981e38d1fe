package unnamed;

/**
 * Optional hooks a platform may offer beyond NativeGraphics.
 */
public interface ExtendedPlatform {
    void setDebugMode(boolean debug);

    void onFormInit();
}
