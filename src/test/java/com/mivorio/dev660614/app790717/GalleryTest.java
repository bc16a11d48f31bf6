/*
 * Robolectric tests with native graphics, so asset bitmaps really decode. They follow the gallery
 * from the dashboard tap to the detail intent, drive the interstitial through each AdState, check
 * the tag test in ImageLoadTask, and check when the audio receiver keeps a paused item.
 */
package com.mivorio.dev660614.app790717;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * The gallery's asset folder; thumbnail and photo file names are appended to it.
     */
    static final String FOLDER = "Gallery148626/gallery_790717_660614_148626/";

    /** Lets background loads finish and their results reach the main thread. */
    static void awaitLoads() throws InterruptedException {
        // Twenty 50 ms sleeps give background decodes time, and each idle delivers any ready
        // onPostExecute.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Asserts the view shows the decoded image of that asset. */
    static void assertShowsAsset(String assetPath, ImageView view) throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open(assetPath);
        // Decoded at full size with default options, so the comparison holds only when the load
        // was not sampled down.
        Bitmap expected = BitmapFactory.decodeStream(in);
        in.close();
        assertTrue(assetPath, ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected));
    }

    @Test
    public void gridShowsEveryThumbnailAndTapOpensThatPhoto() throws Exception {
        // The dashboard's first tile is the gallery, as the dashboard test checks.
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        ((RecyclerView) dashboard.findViewById(R.id.recycler)).getChildAt(0).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        // Robolectric only records the start, so the recorded intent is replayed into a new
        // controller.
        Gallery148626 gallery = Robolectric.buildActivity(Gallery148626.class, open).setup().get();
        awaitLoads();

        String[] thumbnails = gallery.getResources().getStringArray(R.array.Gallery148626_photo_index_files);
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // Every thumbnail has to be laid out as a child.
        assertEquals(thumbnails.length, recycler.getChildCount());
        for (int i = 0; i < thumbnails.length; i++) {
            assertShowsAsset(FOLDER + thumbnails[i], (ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail));
        }

        recycler.getChildAt(2).performClick();
        Intent detail = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery148626_Content.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("index_position", -1));
    }

    /** An interstitial whose state and ad a test sets. */
    static final class TestInterstitial extends InterstitialHelperBase {
        /**
         * Read by getState; tests change it between calls.
         */
        int state;
        /**
         * One flag drives readiness, availability and showAd's result.
         */
        boolean available = true;

        @Override protected boolean isReady() { return available; }
        @Override protected boolean isAdAvailable() { return available; }
        @Override protected void loadAd() { }
        @Override protected boolean showAd(Activity activity) { return available; }
        @Override protected int getState() { return state; }
    }

    @Test
    public void interstitialRunsTheStartOnceWhateverTheState() {
        final int[] runs = new int[1];
        Runnable start = new Runnable() {
            @Override
            public void run() {
                runs[0]++;
            }
        };
        // In every state the start runs exactly once after onAdClosed, and in OPENED not before.
        for (int state : new int[] {AdState.IDLE, AdState.OPENED, AdState.CLOSED, AdState.FAILED}) {
            runs[0] = 0;
            TestInterstitial interstitial = new TestInterstitial();
            interstitial.state = state;
            interstitial.showWithCallback(start);
            if (state == AdState.OPENED) {
                assertEquals("waits for the ad to close", 0, runs[0]);
            }
            // Called in every state, so a start that has already run must not run a second time.
            interstitial.onAdClosed();
            assertEquals("state " + state, 1, runs[0]);
        }

        // An ad that opened and then failed must still release the waiting start.
        runs[0] = 0;
        TestInterstitial failing = new TestInterstitial();
        failing.state = AdState.OPENED;
        failing.showWithCallback(start);
        // The state reads FAILED before onAdFailed is delivered.
        failing.state = AdState.FAILED;
        failing.onAdFailed();
        assertEquals("runs when the ad fails", 1, runs[0]);
    }

    @Test
    public void loadLeavesAViewWaitingForAnotherAsset() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setTag(FOLDER + "photo_2.jpg");
        // get() blocks until the background decode ends; the tag names photo_2, so the photo_1
        // result must not reach the view.
        new ImageLoadTask(view, FOLDER + "photo_1.jpg").execute(ImageCache.getInstance(view.getContext())).get();
        awaitLoads();
        assertNull(view.getDrawable());
    }

    @Test
    public void receiverKeepsThePausedItemOnlyWhileARestoreIsAwaited() {
        final AudioItem first = new AudioItem();
        final AudioItem second = new AudioItem();
        // The statics are set explicitly first, so the result does not depend on earlier tests.
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        InterstitialHelperBase.lastAudioItem = null;

        // With no restore awaited, a Paused broadcast stores nothing.
        InterstitialHelperBase.awaitingAudioRestore = false;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused(first));
        assertNull(InterstitialHelperBase.lastAudioItem);

        InterstitialHelperBase.awaitingAudioRestore = true;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused(first));
        // While a restore is awaited, the first paused item is kept and the second does not
        // replace it.
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused(second));
        assertSame(first, InterstitialHelperBase.lastAudioItem);
    }

    /** The player's Paused broadcast; its action and keys are the code's own. */
    private static Intent paused(final AudioItem item) {
        // Every string extra reads as Paused and every parcelable extra is the given item,
        // whatever the key, so no parcel round trip happens, which would turn the item into a new
        // instance and fail assertSame.
        return new Intent("") {
            @Override
            public String getStringExtra(String name) {
                return AudioPlayer.PlaybackState.Paused.name();
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T extends Parcelable> T getParcelableExtra(String name) {
                return (T) item;
            }
        };
    }
}
