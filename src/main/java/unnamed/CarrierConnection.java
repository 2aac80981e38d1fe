package unnamed;

/**
 * Channel of the object store (OBS) requests.
 */
public final class CarrierConnection extends BasicConnection {

	public CarrierConnection() {
		super(ServiceType.OBS);
	}
}
