package unnamed;

/**
 * Channel of the talk calls: the legy HTTP server, with the Thrift headers that LineHeaders keeps
 * cached per network type.
 */
public class HeaderCacheConnection extends BasicConnection {

	public HeaderCacheConnection() {
		super(ServiceType.LEGY_HTTP);
	}

	protected void addHeaders(Request request, NetworkType netType) {
		LineHeaders.getInstance().applyHeaders(request, netType);
	}
}
