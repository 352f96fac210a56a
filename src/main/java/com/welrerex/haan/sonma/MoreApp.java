/*
 * One entry of the config's more-apps list, its four texts set once by the constructor.
 */
package com.welrerex.haan.sonma;

public class MoreApp {
    public String name;
    public String icon;
    public String packageName;
    public String detail;

    public MoreApp(String name, String icon, String packageName, String detail) {
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
        this.detail = detail;
    }
}
