package unnamed;

/**
 * Supplies the current NetworkStatus, which ConnectionInfoDao reads for its WLAN flag.
 */
public interface NetworkStatusProvider {
    NetworkStatus getStatus();
}
