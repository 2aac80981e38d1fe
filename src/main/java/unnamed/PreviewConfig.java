package unnamed;

/**
 * The size a picture's preview is first scaled to (PictureChooser grows it by 10 up to 300 until
 * a preview loads).
 */
final class PreviewConfig {
    static final int startSize = 250;

    private PreviewConfig() {
    }
}
