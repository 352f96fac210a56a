/*
 * Static base and data urls shared app-wide; tests match base urls against dataUrl.
 */
package com.welrerex.haan.sonma;

public class ServerPaths {
    public static String baseUrl;
    public static String dataUrl;
}
