/*
 * Sets up StrategyStore and AppConfig once when the application process starts, before any
 * activity.
 */
package com;

import android.app.Application;

import com.welrerex.haan.sonma.StrategyStore;
import com.welrerex.haan.sonma.AppConfig;

public class MainApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        StrategyStore.init();
        AppConfig.configure();
    }
}
