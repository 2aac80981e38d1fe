/*
 * Supplies the fallback connection settings that the config-driven policy returns when its Parser
 * has no value. Numeric getters pass the caller's default through, ping cycles are fixed per
 * network type, and encryption follows AppConfig2.cacheEnabled.
 */
package unnamed;

/**
 * Implement default connection policies
 */
public class ConnectionPolicy {

	public long getTypingPingCycle(long defaultValue){
		return defaultValue;
	}
	
	public long getPingCycleFor(NetworkType type, long defaultValue) {
		// BIS is tested first, so a type matching both BIS and WIFI gets 115000; a type matching
		// neither gets 420000.
		if(NetworkType.BIS.matches(type)){
			return 115000;
		}

		if(NetworkType.WIFI.matches(type)){
			return 200000;
		}else{
			return 420000;
		}
	}
	
	public boolean isAutoResendEnabled() {
		return true;
	}
	
	public boolean isAutoResendOn() {
		return true;
	}
	
	public long getAutoResendTimeLimit(long defaultTime) {
		return defaultTime;
	}
	
	public int getAutoResendMaxRetryCount(int defaultRetryCount) {
		return defaultRetryCount;
	}
	
	public boolean isEncryptionEnabled(){
		return AppConfig2.cacheEnabled;
	}
	
	public boolean isEncryptionWifiEnabled(){
		return true;
	}

	public boolean isObs3gTlsEnabled() {
		return false;
	}

	public long getPreferredLpv(long defaultValue) {
		return defaultValue;
	}
}
