/*
 * Holds one server address as host, port and an ssl flag, plus mutable extras, and implements
 * CheckConnection so a pair of endpoints can delegate to it. getAgent and getTimeout prefer the
 * internal host and port when these are set. equals compares ssl, host, port, spdy and transport.
 * isReady combines the ssl flag with the protocol mode.
 */
package unnamed;

/**
 * Class representing a specific server
 */
public final class Endpoint implements CheckConnection{
	private final boolean ssl;
	private final String host;
	private final int port;
	private final boolean spdy;
	/**
	 * The default of 0 is treated by isReady as ready.
	 */
	private int protocolMode=0;
	private String path="";
	private String internalHost=null;
	private int internalPort=0;
	private String transport;
	
	public Endpoint(final boolean ssl, final String host, final int port) {
		this(ssl, host, port, false);
	}

	public Endpoint(final boolean ssl, final String host, final int port, final boolean spdy) {
		this(ssl, host, port, spdy, 30000);
	}

	private Endpoint(final boolean ssl, final String host, final int port, final boolean spdy, int timeout) {
		this.ssl = ssl;
		this.host = host;
		this.port = port;
		this.spdy = spdy;
	}
	
	public final String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		// Uses the computed address from getPath, not the path field set by setPath.
		buffer.append(this.getPath() + ", spdy : " + spdy);
		if (!CommonUtils.isEmpty(internalHost)) 
			buffer.append(", internalHost=" + internalHost);
		if (internalPort > 0) 
			buffer.append(", internalPort=" + internalPort);
		if (!CommonUtils.isEmpty(transport)) 
			buffer.append(", transport=" + transport);
		buffer.append("]");
		return buffer.toString();
	}
	
	public final String getPath() {
		return (this.ssl ? "ssl" : "socket") + "://" + host + ":" + port;
	}
	
	public final void setPath(String path) {
		this.path = path;
	}
	
	public final String getScheme() {
		// Returns whatever setPath stored, "" until then, not the computed address.
		return path;
	}
	
	public final boolean isConnected(){
		// Reports the ssl flag, while isSecure reports the spdy flag.
		return ssl;
	}
	
	public final int getPort(){
		return port;
	}
	
	public final String getHost(){
		return host;
	}
	
	public final boolean equals(Object obj) {
		if (obj instanceof Endpoint) {
			Endpoint other=(Endpoint)obj;
			if (this.ssl==other.ssl && this.host.equals(other.host) && 
					this.port==other.port && this.spdy == other.spdy &&
					(this.transport == null ? other.transport == null : this.transport.equals(other.transport))) 
				return true;
			else 
				return false;
		}else {
			return false;
		}
	}
	
	public final boolean isSecure() {
		return spdy;
	}
	
	public final String getAgent() {
		// A null or empty internal host falls back to the main host.
		return CommonUtils.isEmpty(this.internalHost) ? this.host : this.internalHost;
	}

	public final void setAgent(String agent) {
		this.internalHost = agent;
	}
	
	public final int getTimeout() {
		// A positive internal port wins; otherwise the main port is returned.
		return this.internalPort > 0 ? this.internalPort : this.port;
	}

	public final void setConnected(boolean onll) {
	}

	public final boolean isReady() {
		// An ssl endpoint is never ready; otherwise modes 0 and 2 are ready and 1 or any other
		// value is not, so setProtocolMode(1) on a plain endpoint makes this false.
		if (ssl)
			return false;
		else {
			if (protocolMode==2) 
				return true;
			else if (protocolMode==1)
				return false;
			else if (protocolMode==0)
				return true;
			else 
				return false;
		}
	}
	
	/**
	 * set the protocol mode of the server, checked by isReady
	 * @param protocolMode
	 */
	public final void setProtocolMode(int protocolMode) {
		this.protocolMode=protocolMode;
	}
	
	/** 
	 * set transport which is used by this endpoint
	 * @param transport
	 */
	public final void setTransport(String transport) {
		// The transport takes part in equals, so two endpoints differing only here are unequal.
		this.transport = transport;
	}
}
