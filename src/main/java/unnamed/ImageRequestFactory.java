/*
 * Eagerly built singleton holding CrashReporter's instance as its error handler. Each MessageQueue
 * it creates for a path shares that single handler.
 */
package unnamed;


public final class ImageRequestFactory
{
    private static ImageRequestFactory instance = new ImageRequestFactory(CrashReporter.getInstance());
    private ErrorHandler errorHandler;

    public static synchronized ImageRequestFactory getInstance()
    {
	return instance;
    }

    private ImageRequestFactory(ErrorHandler handler)
    {
	this.errorHandler = handler;
    }

    public final MessageQueue createQueue(String path)
    {
	return new MessageQueue(path, this.errorHandler);
    }
}
