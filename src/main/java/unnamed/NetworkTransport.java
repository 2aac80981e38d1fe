/*
 * Holds one lazily created transport shared process-wide and declares the operations every
 * transport implements. The first getInstance call picks the implementation from
 * useNativeTransport, so changing the flag afterwards does not affect the held instance. Runtime
 * exceptions from construction pass through unchanged; checked ones become a RuntimeException
 * carrying the message, or the class name when the message is null.
 */
package unnamed;

public abstract class NetworkTransport {
	public static boolean useNativeTransport = false;
	public static boolean debugEnabled = false;

	private static NetworkTransport instance;

	public static NetworkTransport getInstance() {
		if (instance == null) {
			try {
				if (useNativeTransport) {
					instance = new CacheManager2();
				} else {
					instance = new DefaultTransport();
				}
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				String errorMsg = e.getMessage();

				if (errorMsg == null) {
					errorMsg = e.getClass().getName();
				}

				throw new RuntimeException(errorMsg);
			}
		}

		return instance;
	}

	public abstract void setEnabled(boolean enabled);

	public abstract void open();

	public abstract void close();

	public abstract void setLimit(int index, long limit);

	public abstract LightProperty getSession();

	public abstract void setStream(LightProperty streamData);

	public abstract MessageStore openConnection(String keyPrefix, String descriptor);

	public abstract void sendHeader(String key, String value);

	public abstract void sendData(String data);

	public abstract void flush();

	public abstract void reset();

	public abstract void setEventSink(ThreadPool eventSink);
}
