/*
 * Keeps the app's server endpoints as mutable statics: URL templates with $1 to $4 placeholders,
 * the server type, environment name, channel and custom URL scheme, all starting at release
 * values. The use*Server methods switch to a different server by overwriting these fields along
 * with host and port fields in AppConfig2, so they need to run before code reads those values.
 * isReleaseBuild and isBeta report the build state from channel, which only useBetaServer changes
 * here.
 */
package jp.quatenex.line.s40;

import unnamed.ServerEnvironment;
import unnamed.AppConfig;
import unnamed.AppConfig2;

public final class AppEnvironment {
    /**
     * Private so other code reads it through getScheme; useBetaServer is the only method here that
     * changes it.
     */
    private static String scheme = "line://";

    // 도움말(자주 묻는내용)
    public static String helpUrlTemplate = "http://help.messenger.example/app/nokia/categoryId/10000309/sp?lang=$1";
    // 공지사항
    public static String noticeUrl = "http://lan.messenger.example/web/v1/app/nokia/document/notice?lang=$1&appVer=$2&country=$3&device=$4";
    // 도움말
    public static String faqUrl = "http://help.messenger.example/app/nokia/sp?lang=$1";
    // 영어 도움말
    public static String helpUrlEnglish = "http://help.messenger.example/app/nokia/categoryId/10000309/sp?lan=en";
    // 약관
    public static String termsUrl = "http://terms.messenger.example/$1/sp?lang=$2";
    // 외부소프트웨어 고지
    public static String openSourceTermsUrl = "http://terms.messenger.example/opensource_asha?lang=$1";
    // 마켓플레이스
    public static String storeUrl = "http://store.ovi.com/content/359613";

    /**
     * Starts at RELEASE; useBetaServer and useRcServer overwrite it, while useBetaInternalServer
     * leaves it as it is.
     */
    public static ServerEnvironment serverType = ServerEnvironment.RELEASE;

    public static String environmentName = "S40";
    /**
     * An empty channel is what isReleaseBuild treats as a release build.
     */
    public static String channel = "";
    public static String buildTag = "";

    /**
     * Switches channel, server type, environment name, scheme, AppConfig2 hosts and three URL
     * templates to beta values in one call.
     */
    public static void useBetaServer() {
        channel = "beta";
        serverType = ServerEnvironment.BETA;
        environmentName = "S40_BETA";
        scheme = "lineb://";

        AppConfig2.gsHost = "gs-beta.messenger.example";
        AppConfig2.obsHost = "obs-beta.messenger-apps.example";
        AppConfig2.profileDownloadHost = "cdn-obs-beta.messenger-apps.example";
        AppConfig2.stickerDownloadHost = "dl.stickershop.beta.messenger.example";

        // The shop port moves to 10080 only when AppConfig.isSigned() is false; signed builds keep
        // their current shopPort.
        if (!AppConfig.isSigned()) {
            AppConfig2.shopPort = 10080;
        }

        AppConfig.isSigned();
        noticeUrl = "http://lan.messenger-beta.example/web/v1/app/nokia/document/notice?lang=$1&appVer=$2&country=$3&device=$4";
        faqUrl = "http://help.messenger-beta.example/app/nokia/sp?lang=$1";
        openSourceTermsUrl = "http://terms.messenger-beta.example/opensource_asha?lang=$1";
    }

    /**
     * Returns false whenever channel is non-empty. For example, the default "" gives true, and
     * after useBetaServer the value "beta" gives false.
     */
    public static boolean isReleaseBuild() {
        if (channel.length() > 0 && !channel.equalsIgnoreCase("")) {
            return false;
        }

        return true;
    }

    /**
     * Compared without regard to case, so "BETA" also counts as beta.
     */
    public static boolean isBeta() {
        return channel.equalsIgnoreCase("beta");
    }

    /**
     * Only the host fields, server type and environment name change; channel, scheme, the sticker
     * host and the URL templates stay as they were, so isReleaseBuild still returns true.
     */
    public static void useRcServer() {
        AppConfig2.gsHost = "gs-rc.messenger.example";
        AppConfig2.obsHost = "obs-rc.messenger-apps.example";
        AppConfig2.profileDownloadHost = "cdn-obs-rc.messenger-apps.example";

        serverType = ServerEnvironment.RC;
        environmentName = "S40_RC";
    }

    /**
     * Changes only AppConfig2 ports and object-storage hosts. Both this method and useBetaServer
     * set obsHost, profileDownloadHost and shopPort, so whichever runs last decides those values.
     */
    public static void useBetaInternalServer() {
        AppConfig2.gsPort = 10080;
        AppConfig2.stickerPort = 10080;
        AppConfig2.obsHost = "obs-beta-internal.messenger-apps.example";
        AppConfig2.profileDownloadHost = "obs-beta-internal.messenger-apps.example";

        AppConfig2.shopPort = 10080;
        AppConfig2.httpPort = 10080;
        AppConfig2.obsPort = 10443;
    }

    public static String getScheme() {
        return scheme;
    }
}
