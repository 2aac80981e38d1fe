package unnamed;

/**
 * Transports can be created from protocol flags, from an endpoint's connection check, or from a
 * service type.
 */
public interface TransportFactory {
	/**
	 * Create a new transport
	 * 
	 * @return the transport object
	 */
	Transport createTransport(boolean spdy, boolean ssl);

	Transport createTransport(CheckConnection checkConnection);

	Transport createTransport(ServiceType serviceType);
}
