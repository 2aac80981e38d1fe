/*
 * Lazily created singleton giving access to platform-dependent features. On its first call,
 * getInstance builds an AltPlatformBridge when useAltImpl is true and a LightRecordManager
 * otherwise. The abstract methods cover enabling, start, stop, pause and resume, positions, state,
 * data store sessions, events and logging.
 */
package unnamed;

/**
 * s40ネイティブ依存の機能を提供する.
 * 
 */
public abstract class PlatformBridge
{


	/**
	 * trueなら代替実装を使う.
	 */
	static public boolean           useAltImpl = false;

	static public boolean           debug      = false;

	private static PlatformBridge instance   = null;

	/**
	 * 
	 * @return インスタンス
	 */
	public static PlatformBridge getInstance()
	{
		if (instance == null)
		{
			try
			{
				// Read only when the instance is first built, so it must be set before the first
				// getInstance call.
				if (useAltImpl)
				{
					instance = new AltPlatformBridge();
				}
				else
				{
					instance = new LightRecordManager();
				}
			}
			catch (RuntimeException e)
			{
				throw e;
			}
			catch (Exception e)
			{
				// Checked exceptions are rethrown unchecked, using the message or else the class
				// name. The instance stays null, so the next call tries again.
				String msg = e.getMessage();
				if (msg == null)
				{
					msg = e.getClass().getName();
				}
				throw new RuntimeException(msg);
			}
		}

		return instance;
	}


	public abstract void setEnabled(boolean enabled);


	public abstract void start();

	public abstract void stop();

	/**
	 * 
	 * @param index
	 * @param value
	 */
	public abstract void setPosition(int index, long value);

	/**
	 * 
	 * @return State
	 */
	public abstract PlatformState getState();

	/**
	 * 
	 * @param newState
	 */
	public abstract void setState(PlatformState newState);

	/**
	 * 
	 * @param name
	 * @param access
	 * @return DataStore
	 */
	public abstract DataStore openSession(String name, String access);

	public abstract void notifyEvent(String type, String msg);

	
	
	/**
	 * 
	 * @param msg
	 */
	public abstract void log(String msg);

	public abstract void pause();

	public abstract void resume();
}
