package unnamed;

/**
 * Binary protocol over the HTTP POST transport of the long poll.
 */
public final class AdyProtocol extends BinaryProtocol {

	public AdyProtocol(AbstractProtocol transport) {
		super(transport);
	}
}
