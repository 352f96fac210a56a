/*
 * Wraps a set of ad ids; the varargs array is kept as passed.
 */
package com.welrerex.haan.sonma;

public class AdIds {
    public String[] ids;

    public AdIds(String... ids) {
        this.ids = ids;
    }
}
