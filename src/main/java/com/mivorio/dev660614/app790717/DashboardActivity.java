/*
 * Base activity for dashboard screens, where subclasses decide whether the action bar is hidden
 * and whether a content banner is shown. When the action bar stays visible, onCreate records this
 * activity's position in getActivityClasses() as selectedIndex. The options menu adds a share
 * action and passes other items first to ThemeResolver and then to the superclass.
 */
package com.mivorio.dev660614.app790717;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Base class for dashboard activities. Optionally shows a content ad and adds a share item to the options menu.
 */
public abstract class DashboardActivity extends MivorioRecyclerActivity {

    /**
     * -1 means no match; it is set only when the class name equals the package name plus a dot
     * plus an entry of getActivityClasses(), e.g. package a.b and entry Home match class a.b.Home.
     */
    int selectedIndex = -1;

    private ImageView imageView;

    protected abstract boolean showContentAd();
    protected abstract boolean hidesActionBar();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (hidesActionBar()) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.hide();
            }
        }
        else if (selectedIndex == -1) {
            String[] activityNames = getActivityClasses();
            String currentClass = this.getClass().getName();
            String rootPackage = this.getPackageName() + ".";
            for (int i = 0, len = activityNames.length; i < len; i++) {
                if (currentClass.equals(rootPackage + activityNames[i])) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        // Content ads
        if (showContentAd()) {
            LinearLayout adLayout = findViewById(R.id.contentAdLayout);
            AdLoader.loadBanner(DashboardActivity.this, adLayout, AdSettings.AdPosition.CONTENT);
        }
        // Runs whether or not a content banner was requested.
        AdLoader.onActivityCreated();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Add the share item manually
        MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
        if (shareItem != null) {
            // Always placed in the action bar rather than the overflow, with the share icon.
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Drops the drawables and the view reference so they are not kept after destruction.
        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
            imageView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.share:
                startActivity(ReleaseFlags.createShareIntent(DashboardActivity.this));
                break;
            default:
                // Returns false only when neither ThemeResolver nor the superclass handled the
                // item; every handled item, share included, yields true.
                if (!ThemeResolver.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) {
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }
}
