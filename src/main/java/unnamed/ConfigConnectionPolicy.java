/*
 * Overrides the default connection policy with string values looked up by key in a Parser. Each
 * setting falls back when no Parser was given or its value is missing. The fallback is either the
 * caller's default or the superclass value. Numeric settings mostly go through
 * CommonUtils.parseLongOrDefault, and on/off settings compare case-insensitively.
 */
package unnamed;

/**
 * Implement connection policy using a config
 */
public final class ConfigConnectionPolicy extends ConnectionPolicy{
	/**
	 * When null, every lookup skips the Parser and goes straight to its fallback.
	 */
	private Parser config = null;
	
	public ConfigConnectionPolicy(Parser config) {
		this.config = config;
	}
	
	public final long getTypingPingCycle(long defaultValue){
		if(config==null) return defaultValue;
		
		String r = config.getValue("typing_ping_cycle");
		return CommonUtils.parseLongOrDefault(r, defaultValue);
	}
	
	public final boolean isAutoResendEnabled() {
		if (config==null) 
			return super.isAutoResendEnabled();
		else {
			String r = config.getValue("auto_resend");
			// Any non-empty value other than "disabled" enables auto resend, so "off" still
			// returns true here.
			if (!CommonUtils.isEmpty(r)) 
				return r.equalsIgnoreCase("disabled") ? false : true;
			else
				return super.isAutoResendEnabled();
		}
	}
	
	public final boolean isAutoResendOn() {
		if (config==null) 
			return super.isAutoResendOn();
		else {
			// Reads the same key as isAutoResendEnabled, but only "on" counts; "disabled" or "off"
			// gives enabled=false and on=false respectively, or enabled=true with on=false.
			String r = config.getValue("auto_resend");
			if (!CommonUtils.isEmpty(r)) 
				return r.equalsIgnoreCase("on") ? true : false;
			else
				return super.isAutoResendOn();
		}
	}
	
	public final long getAutoResendTimeLimit(long defaultTime) {
		if (config==null) 
			return defaultTime;
		
		String r = config.getValue("auto_resend_time_limit");
		return CommonUtils.parseLongOrDefault(r, defaultTime);
	}

	public final int getAutoResendMaxRetryCount(int defaultRetryCount) {
		if (config==null) 
			return defaultRetryCount;
		
		String r = config.getValue("auto_resend_max_retry_count");
		// Only a null value falls back; an empty or non-numeric value reaches Integer.parseInt,
		// which throws NumberFormatException.
		return r==null ? defaultRetryCount : Integer.parseInt(r);
	}
	
	public final boolean isEncryptionEnabled(){
		if(config==null) 
			return super.isEncryptionEnabled();
		
		String r=config.getValue("encryption");
		// Empty or null falls back to the superclass; any other value is true only for "on" in any
		// case.
		if (CommonUtils.isEmpty(r)) 
			return super.isEncryptionEnabled();
		else 
			return r.equalsIgnoreCase("on");
	}
	
	public final boolean isEncryptionWifiEnabled(){
		if(config==null) 
			return super.isEncryptionWifiEnabled();
		
		String r=config.getValue("encryption_wifi");
		if (CommonUtils.isEmpty(r)) 
			return super.isEncryptionWifiEnabled();
		else 
			return r.equalsIgnoreCase("on");
	}
	
	/**
	 * Get default ping cycles for different network type
	 */
	public final long getPingCycleFor(NetworkType type, long defaultValue) {
		// defaultValue is ignored: 60000 is returned both without a Parser and when the chosen key
		// is missing or unparsable.
		if(config==null) 
			return 60000;
		
		String r=null;
		// BIS is tested before WIFI, and any type matching neither reads the mobile key.
		if(NetworkType.BIS.matches(type)){
			r = config.getValue("bg_ping_cycle_bis");
		}else if(NetworkType.WIFI.matches(type)){
			r = config.getValue("bg_ping_cycle_wifi");
		}else{
			r = config.getValue("bg_ping_cycle_mobile");
		}
		return CommonUtils.parseLongOrDefault(r, 60000);
	}
	
	public final boolean isObs3gTlsEnabled() {
		if(config==null) 
			return super.isObs3gTlsEnabled();
		
		String r=config.getValue("obs_3g_tls");
		if (CommonUtils.isEmpty(r)) 
			return super.isObs3gTlsEnabled();
		else 
			return r.equalsIgnoreCase("on");
	}

	public final long getPreferredLpv(long defaultValue) {
		if(config==null) 
			return defaultValue;

		String r = config.getValue("preferred_lpv");

		return CommonUtils.parseLongOrDefault(r, defaultValue);
	}
}
