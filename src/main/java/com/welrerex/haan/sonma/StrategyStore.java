package com.welrerex.haan.sonma;

import java.util.ArrayList;

/**
 * moreApps comes from the config; allItems holds the loaded hall and items the part of it that the
 * grid shows so far.
 */
public class StrategyStore {
    public static ArrayList<MoreApp> moreApps;
    public static ArrayList<StrategyItem> allItems;
    public static ArrayList<BaseItem> items;

    public static void init() {
        moreApps = new ArrayList<>();
        allItems = new ArrayList<>();
        items = new ArrayList<>();
    }

    /**
     * Empties the hall's items before a new load; moreApps stays.
     */
    public static void reset() {
        allItems.clear();
        items.clear();
    }
}
