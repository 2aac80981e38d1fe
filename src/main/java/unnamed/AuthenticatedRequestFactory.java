/*
 * Lazily created singleton that turns a connection and a path string into an AdsProtocol wrapping
 * an AuthenticatedRequest, seeded with the base headers from LineHeaders.
 */
package unnamed;

import java.util.Hashtable;

public final class AuthenticatedRequestFactory {
	
	private final LineHeaders headerProvider;
	private final NetworkStatusProvider transport;
	private static AuthenticatedRequestFactory instance;
	
	static {
		instance = null;
	}
	
	public static AuthenticatedRequestFactory getInstance() {
		if (instance == null) {
			instance = new AuthenticatedRequestFactory(LineHeaders.getInstance(), NetworkStatusChecker.getInstance());
		}
		return instance;
	}
	
	private AuthenticatedRequestFactory(final LineHeaders headerProvider, final NetworkStatusProvider transport) {
		this.headerProvider = headerProvider;
		this.transport = transport;
	}
	
	public final Protocol request(final ServerConnection client, final String s) {
		// The base headers are read on every call and are not cached here.
		Hashtable headers = headerProvider.getBaseHeaders();
		return new AdsProtocol(new AuthenticatedRequest(this, headers, client, s));
	}

	/**
	 * Static accessor that lets other classes in the package reach the private transport.
	 */
	static NetworkStatusProvider getTransport(AuthenticatedRequestFactory arf) {
		return arf.transport;
	}
}
