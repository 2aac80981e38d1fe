/*
 * Singleton that keeps a set of Connection2 listeners and a single Transport shared by them. The
 * first addListener creates the Transport and registers this object as its listener. Removing the
 * last listener closes it. Status events reporting that a specific app has exited or been
 * uninstalled are sent to every listener as onServiceLost. Locks are always taken listeners first
 * and then lock.
 */
package napi;

public final class ConnectionManager implements PubSubListener
{
	private final Object lock = new Object();
	private ObjectList listeners = new ObjectList();
	private Transport connection;

	private static ConnectionManager instance;

	// Returns the instance of the SingletonObject
	public synchronized static ConnectionManager getInstance()
	{
		if (instance == null)
			instance = new ConnectionManager();
		return instance;
	}

	private ConnectionManager()
	{
	}

	public final void addListener(final Connection2 connection2)
	{
		synchronized (listeners)
		{
			// Duplicate registrations are ignored, so a listener is held only once.
			if (!listeners.contains(connection2))
				listeners.add(connection2);

			if (listeners.size() > 0)
			{
				synchronized (lock)
				{
					if (connection == null)
					{
						try
						{
							connection = Transport.create();
							connection.setListener(this);
						} catch (Exception e)
						{
							// A failed create or setListener resets connection to null, so the
							// next addListener tries again.
							closeConnection();
						}
					}
				}
			}
		}
	}

	public final void removeListener(final Connection2 connection2)
	{
		synchronized (listeners)
		{
			listeners.remove(connection2);

			// Closing when the set becomes empty pairs with the lazy creation in addListener.
			if (listeners.size() == 0)
				closeConnection();
		}
	}

	private void closeConnection()
	{
		synchronized (lock)
		{
			if (connection != null)
			{
				connection.close();
				connection = null;
			}
		}
	}

	@Override
	public final void onStatusChanged(String status, StatusEvent statusEvent)
	{
		if (statusEvent != null)
		{
			if ("Exited".equalsIgnoreCase(status) ||
				"Uninstalled".equalsIgnoreCase(status))
			{
				String appuid = statusEvent.appUid;
				String vendorname = statusEvent.vendorName;
				
				// Only this app uid and vendor name pair triggers notification; other apps' exits
				// are ignored.
				if (ListCursor.equal((Object) appuid, (Object) "Notifications") &&
					ListCursor.equal((Object) vendorname, (Object) "Nokia"))
				{
					Connection2 connection2;
					synchronized (listeners)
					{
					final ListCursor iterator = listeners.iterator();
			        // The cursor returns null once the list is exhausted, which ends the loop.
			        while ((connection2 = (Connection2) iterator.next()) != null) {
			        	connection2.onServiceLost();
			        }
					}
				}
			}
		}
	}
}
