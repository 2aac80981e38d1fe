/*
 * Holds global, mutable server settings as static fields: ports, polling and retry timing, host
 * names and service URLs. The static block loads release values. applyBetaConfig, applyRcConfig
 * and applyLocalConfig each overwrite only some fields, so the result depends on which ones run
 * and in what order. For example, applyLocalConfig changes only ports and the sticker shop URL, so
 * it keeps the hosts of whichever environment was applied before it. Callers read the fields
 * directly or through getRequestUrl and getScheme.
 */
package jp.quatenex.line.s40;

import unnamed.ServerEnvironment;

public final class ServerConfig
{

    public static int httpsPort = 443;
    public static int httpPort = 80;
    public static int httpsFallbackPort = 443;
    public static int httpFallbackPort = 80;
    public static int httpAltPort = 80;

    public static long pollIntervalMs = 2800L;
    public static int retryCount = 16;
    public static long timeoutMs = 30000L;

    /**
     * Private, and only applyBetaConfig changes it, so callers can read it through getScheme but
     * cannot set it.
     */
    private static String scheme = "main://";
    public static String activeHost;
    public static ServerEnvironment serverEnv;
    public static String serverName;

    public static String helpUrl;
    public static String termsUrl;
    public static String authHelpUrl;
    public static String lineRulesUrl;
    public static String gsHost;
    public static String osHost;
    public static String dlHost;
    public static String translationHost;
    public static String openApiUrl;
    public static String stickerShopUrl;

    public static boolean betaEnabled;
    public static String emptyString;

    static 
    {
        authHelpUrl = "http://main.example/app/authhelp";
        helpUrl = "http://main.example/help/";
        termsUrl = "http://main.example/app/terms/";
        lineRulesUrl = "http://main.example/app/main_rules/";

        gsHost = "gs.main.example";
        osHost = "os.main.example";
        dlHost = "dl.profile.main.example";
        // Each apply method copies gsHost into activeHost again, so the two stay equal after any
        // switch.
        activeHost = gsHost;

        serverEnv = ServerEnvironment.RELEASE;
        serverName = "S40";
        openApiUrl = "http://openapis.board.example/mobile";
        stickerShopUrl = "http://dl.stickershop.main.example";
        translationHost = "t.main.example";

        betaEnabled = false;
        emptyString = "";
    }

    public static void applyBetaConfig()
    {
        scheme = "mainb://";
        gsHost = "gs-beta.main.example";
        osHost = "os-beta.main.example";
        // In beta the download host is the object-storage host, not a separate profile host.
        dlHost = osHost;
        activeHost = gsHost;
        serverEnv = ServerEnvironment.BETA;
        serverName = "S40_BETA";
        helpUrl = "http://main.beta.example/help/";
        openApiUrl = "http://openapis.board.beta.example/mobile";
        stickerShopUrl = "http://dl.stickershop.main.beta.example";
        translationHost = "t-beta.main.example";
        betaEnabled = true;
    }

    public static void applyRcConfig()
    {
        // Only hosts, environment and name change, so the scheme, help, open API, sticker shop and
        // translation values keep whatever was set before.
        gsHost = "gs-rc.main.example";
        osHost = "os-rc.main.example";
        serverEnv = ServerEnvironment.RC;
        serverName = "S40_RC";
        activeHost = gsHost;
    }

    public static void applyLocalConfig()
    {
        // The fallback and alternate HTTP ports follow the new HTTP port to 10080, but
        // httpsFallbackPort stays at 443.
        httpPort = 10080;
        httpFallbackPort = httpPort;
        httpAltPort = httpPort;
        httpsPort = 10443;
        stickerShopUrl = "http://devserver.example:20130";
        activeHost = gsHost;
    }

    // always port 443, independent of httpsPort
    public static String getRequestUrl()
    {
        // gsHost is read at call time, so the URL reflects whichever apply method ran last.
        return new StringBuffer("https://").append(gsHost).append(":443/R").toString();
    }

    public static String getScheme()
    {
        return scheme;
    }
}
