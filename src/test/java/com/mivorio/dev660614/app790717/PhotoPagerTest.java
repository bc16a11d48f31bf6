/*
 * Robolectric tests of the photo pager opened with an index_position extra: the page, its texts
 * and image, captions across recreation, themes, menu, Up, and Glide's decode format.
 */
package com.mivorio.dev660614.app790717;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPagerTest {

    /**
     * Puts on the same extra that the grid puts on its intent and runs the activity through setup.
     */
    private static ActivityController<Gallery148626_Content> open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery148626_Content.class)
                .putExtra("index_position", index);
        return Robolectric.buildActivity(Gallery148626_Content.class, intent).setup();
    }

    private static View page(Gallery148626_Content activity, int position) {
        // Reads the adapter's fragments field directly and dereferences the entry for that
        // position.
        return activity.pagerAdapter.fragments.get(position).get().getView();
    }

    @Test
    public void opensOnTheGivenPhotoWithItsTitleCaptionAndImage() throws Exception {
        Gallery148626_Content activity = open(2).get();
        GalleryTest.awaitLoads();
        // The pager starts on the given index, whose photo file is photo_3.jpg since indexes count
        // from 0.
        assertEquals(2, activity.pager.getCurrentItem());
        View page = page(activity, 2);
        assertEquals("Blue", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A plain blue photo", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        // Captions start hidden when nothing has toggled them.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.caption_area).getVisibility());
        GalleryTest.assertShowsAsset(GalleryTest.FOLDER + "photo_3.jpg", (ImageView) page.findViewById(R.id.photo));
    }

    @Test
    public void captionStateSurvivesARecreation() {
        ActivityController<Gallery148626_Content> controller = open(1);
        for (int shown : new int[] {View.VISIBLE, View.INVISIBLE}) {
            // Each pass toggles captions, then recreates: shown after the first pass, hidden after
            // the second.
            controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
            Gallery148626_Content recreated = controller.recreate().get();
            // The page is read from the recreated activity, so the restored fragment is checked,
            // not the old one.
            assertEquals(shown, page(recreated, 1).findViewById(R.id.caption_area).getVisibility());
        }
    }

    @Test
    public void runsOnThePinnedThemeOffersWallpaperAndShareWithoutCaptionsAndGoesUp() {
        Gallery148626_Content activity = open(0).get();
        // The application theme differs, so the pinned theme has to come from the activity itself.
        assertEquals(R.style.DetailOverrides_UnpinnedWithBackgroundImage, activity.getApplicationInfo().theme);
        assertEquals(R.style.DetailOverrides_PinnedWithBackgroundImage, activity.getThemeResId());
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        assertNotNull(menu.findItem(R.id.share));
        assertNull(menu.findItem(R.id.captions));
        // android.R.id.home is the Up item; handling it must finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void glideTakesTheDecodeFormatFromTheManifestModule() throws Exception {
        // Glide keeps decodeFormat private, so reflection reads it; Glide.get builds the instance
        // on its first call.
        Field decodeFormat = Glide.class.getDeclaredField("decodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(Glide.get(RuntimeEnvironment.getApplication())));
    }
}
