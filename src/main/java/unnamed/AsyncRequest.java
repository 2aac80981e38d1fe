/*
 * Abstract request whose client and callback the factory sets before start() is called.
 */
package unnamed;

public abstract class AsyncRequest {
	
	ServerConnection client;
	ErrorContext callback;
	
	public AsyncRequest(AsyncRequestFactory arf) {
		
	}
	
	public abstract void start();
	public abstract void stop();

}
