/*
 * Reads the server address from the server.url system property, with a fallback. configure()
 * copies that address into ServerPaths and fills AdConfig with ad identifiers.
 */
package com.welrerex.haan.sonma;

public class AppConfig {
    public static String serverUrl = System.getProperty("server.url", "http://data.server.example/");

    public static void configure() {
        ServerPaths.baseUrl = serverUrl;
        // StrategyItem appends section/icon and section/image paths to this address.
        ServerPaths.dataUrl = serverUrl + "data/clashofclans/strategybase/";
        AdConfig.bannerAds = new AdIds(
                "ADMOB_AD_UNIT_ID_1",
                "ADMOB_AD_UNIT_ID_2"
        );
        AdConfig.interstitialAds = new AdIds(
                "FACEBOOK_PLACEMENT_ID_1",
                "FACEBOOK_PLACEMENT_ID_2"
        );
        AdConfig.nativeAds = new AdIds(
                "AD_NETWORK_ID",
                "",
                ""
        );
        AdConfig.appId = "APP_ID";
    }
}
