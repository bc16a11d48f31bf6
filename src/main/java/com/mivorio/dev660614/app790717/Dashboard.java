/*
 * Configures DashboardActivity through its hooks: the content ad is shown, the action bar is kept,
 * the helper is off, and the title is the app_name string.
 */
package com.mivorio.dev660614.app790717;

/**
 * The launcher: the app's sections in a grid, with the content ad and the action bar shown.
 */
public class Dashboard extends DashboardActivity {

    @Override
    protected boolean showContentAd() {
        return true;
    }

    @Override
    protected boolean hidesActionBar() {
        return false;
    }

    @Override
    protected boolean isHelperEnabled() {
        return false;
    }

    @Override
    protected String getActivityType() {
        return "Dashboard";
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public String[] getActivityClasses() {
        // The string array is read anew on each call; the dashboard test expects it to yield a
        // single Gallery tile.
        return getResources().getStringArray(R.array.activity_000_classes);
    }
}
