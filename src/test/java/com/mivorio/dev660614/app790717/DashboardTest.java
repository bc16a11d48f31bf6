/*
 * Robolectric tests of the launcher screen: its title and single tile, the activity a tap starts,
 * the share chooser, and the column count ColumnGridLayoutManager picks on a tablet and a phone
 * configuration.
 */
package com.mivorio.dev660614.app790717;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void launcherShowsGalleryTileThatOpensTheGrid() throws Exception {
        // The launch intent comes from the manifest, so the test follows whichever activity is the
        // entry point rather than naming it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity dashboard = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Idling runs posted work, such as the layout that attaches the grid's children.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper Gallery", dashboard.getTitle().toString());

        RecyclerView recycler = dashboard.findViewById(R.id.recycler);
        // One child means the class array behind the grid has exactly one entry.
        assertEquals(1, recycler.getChildCount());
        TextView tile = (TextView) recycler.getChildAt(0);
        assertEquals("Gallery", tile.getText().toString());
        // The click passes through ActivityLauncher and the interstitial, so the start is recorded
        // only if the interstitial runs its callback before this returns.
        tile.performClick();
        assertEquals(Gallery148626.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareItemStartsChooserNamingThePackage() {
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        // clickMenuItem returns whether the item was handled, so the share item must exist.
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(dashboard.getPackageName()));
    }

    /** Lays out a recycler of the given width on the dashboard and returns the span count its manager picks. */
    private static int spanCountFor(int columns, int recyclerWidth) {
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        // Sized in pixels, which equal dp on the mdpi screens these tests use.
        RecyclerView recycler = new RecyclerView(dashboard);
        dashboard.addContentView(recycler, new ViewGroup.LayoutParams(recyclerWidth, 100));
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(dashboard, columns);
        recycler.setLayoutManager(manager);
        // Idling lets layout run before the span count is read.
        shadowOf(Looper.getMainLooper()).idle();
        return manager.getSpanCount();
    }

    @Test
    @Config(qualifiers = "sw800dp-w1200dp-h800dp-mdpi")
    public void tabletPicksColumnsClosestToTheScreenColumnWidth() {
        // screen 1200 and 3 columns give 400; a 1600 wide view fits that best with 4 columns
        assertEquals(4, spanCountFor(3, 1600));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-mdpi")
    public void phoneKeepsItsColumns() {
        // Below a 600dp smallest width the requested three columns stay, even in a wide view.
        assertEquals(3, spanCountFor(3, 1600));
    }
}
