package unnamed;

import jp.quatenex.line.s40.AppEnvironment;

public final class DeviceInfo {
    
    private static String cachedImei = null;
    
    public static String getImei() {
        return System.getProperty("com.nokia.mid.imei");
    }
    
    public static DeviceInfo2 buildClientInfo() {
        final String code = AppConfig.getVendor();
        final String MID = AppConfig.getAppVersion();
        final DeviceInfo2 client = new DeviceInfo2(AppEnvironment.serverType,
                new StringBuffer().append("Nokia").append(" ").append(code).toString(), "S40", MID, code,
                CodeEnum.CODE_0, "NOT_SPECIFIED");
        return client;
        
    }
    
}
