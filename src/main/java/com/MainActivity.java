/*
 * Main screen that downloads the strategy bases of one hall, stores them and shows them in a grid.
 * loadHall empties StrategyStore, shows a spinner and starts a RequestTask. Its parseResponse
 * turns the JSON data array into StrategyItem entries in StrategyStore.allItems and mixes the
 * promoted apps into them, and onSuccess swaps a fresh GridviewFragment into the fragment
 * container. The drawer picks the hall and onCreate loads hall 10 first. Back closes the drawer,
 * asks to exit from the grid, or pops the back stack.
 */
package com;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import welrerex.lib.common.BaseActivity;

import com.welrerex.haan.sonma.StrategyStore;
import com.welrerex.haan.sonma.ServerPaths;
import com.welrerex.haan.sonma.Toaster;
import com.welrerex.haan.sonma.RequestTask;
import com.welrerex.haan.sonma.StrategyItem;
import com.fugugo.clashofclans.strategybases.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Built in onCreate before the first loadHall, which shows it; it is dismissed on both success
     * and error.
     */
    ProgressDialog progressDialog;
    /**
     * The grid fragment most recently shown by loadHall; onBackPressed checks it to decide on the
     * exit dialog.
     */
    GridviewFragment gridFragment;
    /**
     * Action bar title; loadHall sets it to the hall name before the request so onSuccess can show
     * it.
     */
    String title = "";

    /**
     * hallIndex is zero-based, so loadHall(3) requests hall=4 and sets the title "Hall 4".
     */
    public void loadHall(final int hallIndex) {
        title = "Hall " + (hallIndex + 1);
        // Runs before the request, ahead of parseResponse appending the new hall's items to
        // StrategyStore.allItems.
        StrategyStore.reset();
        progressDialog.show();
        String url = ServerPaths.baseUrl + "api/getBases?hall=" + (hallIndex + 1) ;

        new RequestTask(url, new RequestTask.Listener() {
            @Override
            public void onSuccess() {

                showTitle(title);

                gridFragment = new GridviewFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Replaces whatever fragment holds R.id.fragment and records the change on the
                // back stack; commitAllowingStateLoss lets the commit go through even after the
                // activity has saved its state.
                transaction.replace(R.id.fragment, gridFragment, "gridView");
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                progressDialog.dismiss();
            }

            @Override
            public void onError() {
                progressDialog.dismiss();
                Toaster.showToast(MainActivity.this, "Can not get data! Please try again!", true);
            }
            @Override
            public boolean parseResponse(String content) {
                try {
                    JSONObject response = new JSONObject(content);
                    JSONArray data = response.getJSONArray("data");

                    if (data == null) {
                        return false;
                    }

                    StrategyItem item;
                    int id = 0;
                    // hall starts at 1 and keeps the last parsed item's hall, which the
                    // promoted-app entries below reuse; with an empty data array they get hall 1.
                    int hall = 1;
                    String user;
                    String iconName;
                    String imageName;

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.getJSONObject(i);
                        id = obj.getInt("id");
                        hall = obj.getInt("hall");
                        user = obj.getString("user");
                        iconName = obj.getString("icon");
                        imageName = obj.getString("image");

                        // Every server entry is typed "Defense" and flagged false, unlike the
                        // promoted-app entries.
                        item = new StrategyItem(id, hall, "Defense", user, iconName, imageName, false);
                        StrategyStore.allItems.add(item);
                    }

                    for (int i = 0; i < StrategyStore.moreApps.size(); i++) {
                        item = new StrategyItem(-1, hall, "More App", StrategyStore.moreApps.get(i).name, StrategyStore.moreApps.get(i).icon, StrategyStore.moreApps.get(i).packageName, true);
                        // Each promoted app goes to a random index from randomInt(0, size/2),
                        // keeping it in the first half: with 40 items the index falls between 0
                        // and 20. The package name fills the slot the server entries use for the
                        // image name.
                        StrategyStore.allItems.add(Toaster.randomInt(0, StrategyStore.allItems.size()/2), item);
                    }
                    return true;

                } catch (Exception e) {
                    // Any JSON error, such as a missing field, is logged and reported as a failed
                    // parse with false; items added before the error stay in allItems.
                    Toaster.logError(e);
                    return false;
                }
            }
        }).execute();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each hall button N loads index N-1, so btnHall4 requests hall 4. The other buttons
        // share, rate or open a store page, and the drawer closes after every choice.
        if (id == R.id.btnHall4) {
            loadHall(3);
        } else if (id == R.id.btnHall5) {
            loadHall(5-1);
        } else if (id == R.id.btnHall6) {
            loadHall(6-1);
        } else if (id == R.id.btnHall7) {
            loadHall(7-1);
        } else if (id == R.id.btnHall8) {
            loadHall(8-1);
        } else if (id == R.id.btnHall9) {
            loadHall(9-1);
        } else if (id == R.id.btnHall10) {
            loadHall(10-1);
        } else if (id == R.id.btnHall11) {
            loadHall(11-1);
        } else if (id == R.id.btnShare) {
            Toaster.shareText(this, "Share App", "Download apps War base for Clash of Clans for Android \nCheck out: h");
        } else if (id == R.id.btnRate) {
            Toaster.rateApp(MainActivity.this);
        }
        else if (id == R.id.btnWarBase) {
            Toaster.openStorePage(this, "com.fugugo.basecoc");
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void refreshContent() {

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. With the grid on top it asks before exiting; otherwise
        // the default behaviour pops the back stack or finishes.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        else if(gridFragment != null && gridFragment.isOnTop()){
            showExitDialog();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The dialog must exist before loadHall below, which shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading data...");                   // Setting Message
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);  // Setting Style
        progressDialog.setIndeterminate(true);

        // Set first, then replaced with "Hall 10" when loadHall(9) runs.
        title = getResources().getString(R.string.app_name);
        loadHall(10-1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.btnMenuRate:
                // Rating only happens after the user confirms; the other items fall through to the
                // default handling.
                Toaster.showConfirmDialog(MainActivity.this, "Rate app!", "Would you want rate us app?", true, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toaster.rateApp(MainActivity.this);
                    }
                }, null);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
