package unnamed;

/**
 * Binary protocol over the HTTP POST transport of the talk, shop and buddy calls.
 */
public final class AdsProtocol extends BinaryProtocol {

	public AdsProtocol(AbstractProtocol transport) {
		super(transport);
	}
}
