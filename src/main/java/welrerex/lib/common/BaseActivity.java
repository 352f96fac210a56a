/*
 * Abstract base activity that owns a private SharedPreferences store and an AdManager, ties the ad
 * manager to the activity lifecycle, and offers banner, title and exit-dialog helpers. onCreate
 * also registers a back-stack listener that calls the subclass's refreshContent on every change.
 */
package welrerex.lib.common;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.welrerex.haan.sonma.Toaster;
import com.welrerex.haan.sonma.AdConfig;
import com.welrerex.haan.sonma.AdManager;

public abstract class BaseActivity extends AppCompatActivity {
    protected SharedPreferences prefs;
    protected AdManager adManager;

    public void showBanner(ViewGroup parent) {
        showBannerAt(parent, 0);
    }

    public void showBannerAt(ViewGroup parent, int position) {
        // Banners appear only while AdConfig.bannerEnabled is set; position is passed through to
        // AdManager.
        if (AdConfig.bannerEnabled){
            adManager.showBanner(parent, position);
        }
    }

    public void showTitle(String title){
        // Needs an action bar, such as one set with setSupportActionBar, or getSupportActionBar
        // returns null.
        getSupportActionBar().setTitle(title);
    }

    abstract protected void refreshContent();


    protected void showExitDialog(){
        AlertDialog.Builder confirm = new AlertDialog.Builder(this);
        confirm.setTitle("Exit!");
        confirm.setMessage("Are you want to exit?");
        confirm.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // The negative button opens this app's own store page; Cancel just closes the dialog.
        confirm.setNegativeButton("Rate App!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toaster.openStorePage(BaseActivity.this, getApplicationInfo().packageName);
            }
        });
        confirm.setNeutralButton("Cancel", null);
        confirm.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                refreshContent();
            }
        });

        // Created last in onCreate, so subclasses may use showBanner only after calling
        // super.onCreate.
        adManager = new AdManager(this);
    }

    @Override
    public void onDestroy() {
        // destroy depends on AdConfig.adsEnabled, while pause and resume below always reach the ad
        // manager.
        if (AdConfig.adsEnabled) {
            adManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adManager.pause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        adManager.resume();
    }
}
