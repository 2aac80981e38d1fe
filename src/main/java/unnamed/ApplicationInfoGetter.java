package unnamed;

/**
 * What the network layer asks the application about itself: the tokens for the request headers,
 * the application and system names and versions, the device, the carrier and the region, and the
 * gateway hosts. LineApplication answers it; AppConfig2 hands it to the network layer.
 */
public interface ApplicationInfoGetter {
    String getAccessToken();

    String getApplicationVersion();

    String getUserAgentName();

    String getSystemVersion();

    String getDeviceName();

    String getAccountId();

    String getCarrierId();

    String getSystemName();

    int getCarrierCode();

    String getApplicationType();

    String getType();

    boolean isConnectionReady();

    String getInfo(int index);

    String getInfoOrDefault(int index);
}
