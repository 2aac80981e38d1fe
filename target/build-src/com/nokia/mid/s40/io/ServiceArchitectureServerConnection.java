package com.nokia.mid.s40.io;

public interface ServiceArchitectureServerConnection extends
		LocalProtocolServerConnection {
	/**
	 * Publishes this server under a name, domain and policy, with API versions as raw bytes.
	 */
	void registerWithServiceRegistry(String name, String domain,
			String securityPolicy, byte[] apiVersions);
}
