package unnamed;

/**
 *  Session state and error of a notification session.
 */

public interface SessionInfo {

	
	/**
	 * Obtains the session state.
	 *
	 */
	public int getSessionState();

	/**
	 * Obtains the session error.
	 *
	 */
	public int getSessionError();
}
