/*
 * Subclasses answer the abstract hooks; onCreate applies getThemeStyle before the window exists,
 * and subclasses call setupActivity themselves after super.onCreate. Menu items reach
 * ThemeResolver.handleMenuItem before the superclass.
 */
package com.mivorio.dev660614.app790717;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base class for the app's screens: applies the screen's theme, sets its content view and title,
 * and shows the Up button on detail screens.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /** Tells whether a named option of a screen is on; "none" names no option. */
    public static class ActivityHelper {
        public boolean isEnabled(Activity activity, String option) {
            // Any other string, null included, counts as enabled.
            return !"none".equals(option);
        }
    }

    protected abstract boolean isHelperEnabled();
    protected abstract String getActivityType();
    protected abstract String getActivityTitle();
    protected abstract void setupContentView();
    public abstract String[] getActivityClasses();

    /** The theme applied before the window is made; the manifest's by default. */
    protected int getThemeStyle() {
        // The default reads the manifest through ThemeResolver, so subclasses override this only
        // to force a different theme.
        return ThemeResolver.resolve(this);
    }

    protected boolean isFeatureEnabled() {
        return false;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme comes before super.onCreate because the theme has to be in place before the
        // superclass sets up the window from it.
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
    }

    /** Sets the content view and the title. */
    protected void setupActivity() {
        setupContentView();
        setTitle(getActivityTitle());
        ActionBar ab = getSupportActionBar();
        // A screen whose theme has no action bar gets null here and simply shows no Up button.
        if (ab != null && isDetailActivity()) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ThemeResolver.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
