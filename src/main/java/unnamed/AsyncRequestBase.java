/*
 * Runs the callback once on an activated client, and on stop deactivates and closes that client.
 */
package unnamed;

class AsyncRequestBase extends AsyncRequest {
		
	private AsyncRequestBase(AsyncRequestFactory arf) {
		super(arf);
	}
	
	public void start() {
		
		// Does nothing until both fields are set; exceptions from the callback are printed, not
		// rethrown.
		if (callback == null || client == null) {
			return;
		} else {
			try
			{
				client.setKeepAlive(true);
				callback.invoke();
				return;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}		
	}
	
	public void stop() {
		if (client != null) {
			client.setKeepAlive(false);
			client.close();
		}
	}
	
	/**
	 * Package-visible route to the private constructor; the byte argument is not used.
	 */
	AsyncRequestBase(AsyncRequestFactory nrf, byte b) {
		this(nrf);
	}
}
