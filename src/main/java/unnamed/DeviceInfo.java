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
        // The application type follows the server set: the public types 208, 209 and 210 that no
        // device group lists stand for release, beta and rc.
        final RecordType appType = AppEnvironment.serverType == ServerEnvironment.BETA ? RecordType.kind209
                : AppEnvironment.serverType == ServerEnvironment.RC ? RecordType.kind210 : RecordType.kind208;
        final DeviceInfo2 client = new DeviceInfo2(appType,
                new StringBuffer().append("Nokia").append(" ").append(code).toString(), "S40", MID, code,
                CodeEnum.CODE_0, "NOT_SPECIFIED");
        return client;
        
    }
    
}
