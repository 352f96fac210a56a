/*
 * Holds the ad settings as static fields, shared app-wide; MainTest turns bannerEnabled on for one
 * test, then off again.
 */
package com.welrerex.haan.sonma;

public class AdConfig {
    public static AdIds bannerAds;
    public static AdIds interstitialAds;
    public static AdIds nativeAds;
    public static String appId;
    public static boolean bannerEnabled;
    public static boolean adsEnabled;
}
