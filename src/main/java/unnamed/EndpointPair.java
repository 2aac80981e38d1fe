/*
 * Pairs a plain endpoint with a TLS endpoint and forwards each CheckConnection query to one of
 * them according to useTls. Every constructor ends in the two-endpoint one, which selects TLS.
 * setConnected switches the selection and marks it overridden, which makes toString show only the
 * active endpoint instead of both. setAgent writes the same agent to both endpoints.
 */
package unnamed;

/**
 * A pair of endpoints, each endpoint represent different transport security mode
 */
public final class EndpointPair implements CheckConnection {
	private final Endpoint rawEndpoint;
	private final Endpoint tlsEndpoint;
	/**
	 * The false default is replaced by true in the two-endpoint constructor.
	 */
	private boolean useTls=false;
	private boolean tlsOverridden=false;
	
	public EndpointPair(final String host, final int rawPort, final int onllPort) {
		this(host, host, rawPort, onllPort, false);
	}
	
	public EndpointPair(final String host, int rawPort, int onllPort, boolean isSecure) {
		this(host, host, rawPort, onllPort, isSecure);
	}
	
	private EndpointPair(final String rawHost, final String onllHost, final int rawPort, final int onllPort, final boolean isSecure) {
		// The first endpoint gets ssl=false and the second ssl=true, and both share the same spdy
		// flag.
		this(new Endpoint(false, rawHost, rawPort, isSecure), new Endpoint(true, onllHost, onllPort, isSecure));
	}
	
	public EndpointPair(final Endpoint raw, Endpoint onll) {
		this.rawEndpoint=raw;
		this.tlsEndpoint=onll;
		
		// TLS stays selected until setConnected(false) is called.
		useTls=true;
	}
	
	/**
	 * Check if two endpoint pair equivalent to each other
	 */
	public final boolean equals(Object obj) {
		if (obj instanceof EndpointPair) {
			EndpointPair other = (EndpointPair) obj;
			// Both endpoints are compared regardless of which one is selected.
			if (this.rawEndpoint.equals(other.rawEndpoint) && 
					this.tlsEndpoint.equals(other.tlsEndpoint)) 
				return true;
			else 
				return false;
		}else {
			return false;
		}
	}

	public final boolean isConnected() {
		// Reports the current selection, not a socket state.
		return useTls;
	}

	public final void setConnected(boolean onll) {
		useTls=onll;
		tlsOverridden=true;
	}
	
	public final int getPort(){
		return useTls ? tlsEndpoint.getPort() : rawEndpoint.getPort();
	}
	
	public final String getHost(){
		return useTls ? tlsEndpoint.getHost() : rawEndpoint.getHost();
	}
	
	public final String getPath(){
		return useTls ? tlsEndpoint.getPath() : rawEndpoint.getPath();
	}
	
	public final String toString() {
		// Until setConnected has been called, both endpoints are printed.
		if (!tlsOverridden)
			return "[RAW=" + rawEndpoint + ", TLS=" + tlsEndpoint + "]";
		else
			return (useTls ? tlsEndpoint.toString() : rawEndpoint.toString());
	}
	
	public final boolean isSecure() {
		return useTls ?	tlsEndpoint.isSecure() : rawEndpoint.isSecure();
	}
	
	public final String getAgent() {
		return useTls ? tlsEndpoint.getAgent() : rawEndpoint.getAgent();
	}
	
	public final void setAgent(String agent) {
		// Both endpoints get the agent, so switching selection later keeps it.
		tlsEndpoint.setAgent(agent);
		rawEndpoint.setAgent(agent);
	}
	
	public final int getTimeout() {
		return useTls ? tlsEndpoint.getTimeout() : rawEndpoint.getTimeout();
	}
	
	public final String getScheme() {
		return useTls ? tlsEndpoint.getScheme() : rawEndpoint.getScheme();
	}

	public final boolean isReady() {
		// For pairs built from a host, the TLS endpoint has ssl=true, so this is false while TLS
		// is selected.
		return useTls ? tlsEndpoint.isReady() : rawEndpoint.isReady();
	}
}
