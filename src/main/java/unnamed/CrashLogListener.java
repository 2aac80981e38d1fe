/*
 * A single shared ThreadPool whose task exceptions go to CrashReporter; PictureChooser submits
 * picture-loading tasks to it.
 */
package unnamed;

public final class CrashLogListener extends ThreadPool {
    private static final CrashLogListener instance = new CrashLogListener();

    public static CrashLogListener getInstance() {
        return instance;
    }

    public CrashLogListener() {
        super(4);
        setExceptionHandler(CrashReporter.getInstance());
    }
}
