package com.welrerex.haan.sonma;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

/**
 * Stand-in for the ad networks, which are not rebuilt here: it shows no ad and only logs what the
 * app asks of it.
 */
public class AdManager {
    static final String TAG = "AdManager";

    public AdManager(Activity activity) {
    }

    public void showBanner(ViewGroup parent, int position) {
        Log.i(TAG, "banner for " + parent + " at " + position);
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
