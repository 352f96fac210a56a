/*
 * Startup screen that fetches the remote config for this package before the main screen opens.
 * loadConfig sends a RequestTask whose parseResponse records the config version and refills
 * StrategyStore.moreApps with the enabled promoted apps. onSuccess compares that version with the
 * installed one and opens MainActivity, first asking to update when the config is newer. Failed
 * requests are retried until five errors, and the request restarts on each onResume and is
 * cancelled in onPause.
 */
package com;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import com.welrerex.haan.sonma.StrategyStore;
import com.welrerex.haan.sonma.ServerPaths;
import com.welrerex.haan.sonma.Toaster;
import com.welrerex.haan.sonma.RequestTask;
import com.welrerex.haan.sonma.MoreApp;
import com.fugugo.clashofclans.strategybases.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    /**
     * Version string from the config response; stays null when the response has no "version" key.
     */
    String configVersion;
    /**
     * Failed attempts so far; reset only in onCreate, so it counts across pause and resume.
     */
    int retryCount;
    RequestTask request;

    public void openMain(){
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash screen, so Back from MainActivity does not return here.
        finish();
    }

    public void loadConfig() {

        String url = ServerPaths.baseUrl + "api/getConfig?package=" + getApplicationInfo().packageName;

        request = new RequestTask(url, new RequestTask.Listener() {
            @Override
            public void onSuccess() {

                float currentVersion = 1;
                String version = "";
                try {
                    version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    Toaster.log("version " + version + " config version " + configVersion);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // The config may come without a version
                if (version.length() > 0 && configVersion != null && configVersion.length() > 0) {
                    // Both versions are compared as floats: config "1.5" against installed "1.4"
                    // gives 1.5 > 1.4 and the update prompt. If configVersion fails to parse, both
                    // stay 1 and no prompt shows; if only the installed name fails, currentVersion
                    // stays 1.
                    float newVersion = 1;
                    try {
                        newVersion = Float.parseFloat(configVersion);
                        currentVersion = Float.parseFloat(version);
                    }catch (Exception e){
                        Toaster.logError(e);
                    }

                    if (newVersion > currentVersion) {
                        Toaster.log("Update version");

                        // Either button opens MainActivity and the positive one also starts the
                        // rating flow; the return below keeps openMain from running a second time.
                        Toaster.showConfirmDialog(SplashActivity.this, "Version Update", "Please update new version!", false, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                openMain();
                                Toaster.rateApp(SplashActivity.this);
                            }
                        }, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                               openMain();
                            }
                        });

                        return;
                    }
                }
                openMain();

            }

            @Override
            public void onError() {
                retryCount++;
                // The fifth failure opens MainActivity without a config; earlier failures each
                // start a fresh request.
                if (retryCount>=5)
                    openMain();
                else
                    loadConfig();
            }
            @Override
            public boolean parseResponse(String content) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(content);

                    if (jsonObject.has("version")){
                        configVersion = jsonObject.getString("version");
                    }

                    try {
                        if (jsonObject.has("ads_setting")) {
                            jsonObject.getJSONObject("ads_setting");
                        }
                    }catch (Exception ex){
                        Toaster.logError(ex);
                    }

                    // The list is emptied first, so a repeated parse does not duplicate entries.
                    StrategyStore.moreApps.clear();
                    JSONArray otherApps = jsonObject.optJSONArray("more_app");

                    if (otherApps != null) {
                        for (int j = 0; j < otherApps.length(); j++) {

                            // Null entries and entries without "name" are skipped. With a name,
                            // "package" and "icon" must be present or getString throws and the
                            // whole parse returns false, keeping the apps added so far.
                            if (otherApps.isNull(j))
                                continue;

                            JSONObject app = otherApps.getJSONObject(j);
                            String name = "";
                            String imgIcon = "";
                            String packageName = "";
                            String detail = "";

                            if (app.has("name")) {
                                name = app.getString("name");
                                packageName = app.getString("package");
                                imgIcon = app.getString("icon");
                                // detail falls back to the app name.
                                detail = app.has("detail") ? app.getString("detail") : name;
                            } else {
                                continue;
                            }

                            // Only entries whose "enable" is true are kept; a missing "enable"
                            // throws and fails the parse.
                            boolean enable = app.getBoolean("enable");

                            if (enable) {
                                MoreApp newItem = new MoreApp(name, imgIcon, packageName, detail);
                                StrategyStore.moreApps.add(newItem);
                            }
                        }
                    }

                } catch (Exception e) {
                    Toaster.logError(e);
                    return false;
                }

                return true;
            }
        });
        request.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        retryCount = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadConfig();
    }

    /**
     * The request still running is cancelled, so that onResume starts the only one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        request.cancel(true);
    }
}
