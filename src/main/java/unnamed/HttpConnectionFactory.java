package unnamed;

final public class HttpConnectionFactory {
    
	
	/**
	 * Wraps an HTTP POST transport to url in AdsProtocol.
	 */
	public final Protocol createAdsRequest(final Transport transport, final String url, final RequestOptions requestOptions) {
		new AdsMarker();
		AbstractProtocol abstractProtocol = createTransport(transport, url, requestOptions);
		return new AdsProtocol(abstractProtocol);
	}
	

	public final Protocol createAdyRequest(final Transport transport, final String url, final RequestOptions requestOptions) {
		new AdyMarker();
		AbstractProtocol abstractProtocol = createTransport(transport, url, requestOptions);
		return new AdyProtocol(abstractProtocol);
	}
	
	/**
	 * Both request kinds share the same POST transport.
	 */
	private static AbstractProtocol createTransport(final Transport transport, final String url, final RequestOptions requestOptions) {
		return new HttpPostConnection(transport, url, requestOptions);
	}
}
