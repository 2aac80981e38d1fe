package unnamed;

/**
 * Connection settings read by a check: endpoint, security, agent and timeout, plus a settable
 * connected flag.
 */
public interface CheckConnection {

	void setConnected(boolean v);

	boolean isConnected();

	int getPort();

	String getHost();

	String getPath();

	String getScheme();

	boolean isSecure();

	boolean isReady();

	String getAgent();

	void setAgent(String agent);

	int getTimeout();
}
