/*
 * Builds protocols over HTTP POST: each call creates a new HttpPostConnection for the transport,
 * URL and options. It wraps that in AdsProtocol, or in AdyProtocol for the polling variant, so no
 * two protocols share a request buffer.
 */
package unnamed;

final public class HttpConnectionFactory {
    
	
	public final Protocol createProtocol(final Transport transport, final String url, final RequestOptions requestOptions) {
		AbstractProtocol abstractProtocol = createTransport(transport, url, requestOptions);
		return new AdsProtocol(abstractProtocol);
	}
	

	public final Protocol createPollingProtocol(final Transport transport, final String url, final RequestOptions requestOptions) {
		AbstractProtocol abstractProtocol = createTransport(transport, url, requestOptions);
		return new AdyProtocol(abstractProtocol);
	}
	
	private static AbstractProtocol createTransport(final Transport transport, final String url, final RequestOptions requestOptions) {
		return new HttpPostConnection(transport, url, requestOptions);
	}
}
