package unnamed;

/**
 * Carries the state and the error code of a session state change.
 */

public interface SessionEventListener
{
    /**
     * Get the current state of the session.
     * 
     * @return The current state code.
     */
    public int getSessionState();

    /**
     * Get error code.
     * 
     * @return the error code of the session.
     */
    public int getSessionError();
}
