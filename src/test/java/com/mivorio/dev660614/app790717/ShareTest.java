/*
 * Checks that sharing a gallery photo from three places (the grid's long-press menu, the pager's
 * share menu item, and a long press on a pager page) starts a chooser. The chooser's wrapped
 * ACTION_SEND intent must carry a content URI that reads back the exact bytes of the bundled
 * asset. A second test queries the app's file provider directly for an asset's display name, size
 * and MIME type. It expects a FileNotFoundException with the app's unable_to_open_file message for
 * an asset that does not exist. Reference bytes come from WallpaperTest.assetBytes under
 * GalleryTest.FOLDER.
 */
package com.mivorio.dev660614.app790717;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileNotFoundException;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Authority prefix of the provider under test; an asset path under GalleryTest.FOLDER is
     * appended to it to build each URI.
     */
    private static final String PROVIDER = "content://com.mivorio.dev660614.app790717.provider.FileAssetProvider/";

    /** Reads the stream a share chooser hands on, as the receiving app would. */
    private static void assertSharesAsset(String photo, Intent chooser) throws Exception {
        // The started activity is the chooser; the actual ACTION_SEND intent travels inside its
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream);
        // The buffer is sized from available() and filled by one read, so the comparison relies on
        // the stream reporting its full length up front.
        byte[] bytes = new byte[in.available()];
        in.read(bytes);
        in.close();
        assertArrayEquals(WallpaperTest.assetBytes(GalleryTest.FOLDER + photo), bytes);
    }

    @Test
    public void gridAndPagerShareThePhotoThroughTheProvider() throws Exception {
        Gallery148626 gallery = Robolectric.setupActivity(Gallery148626.class);
        // Tile index 1 with menu item 1 (Share), so the second asset, photo_2.jpg, is expected.
        WallpaperTest.longPressTile(gallery, 1, 1);
        assertSharesAsset("photo_2.jpg", shadowOf(gallery).getNextStartedActivity());

        // Positions are zero-based, so opening the pager at index 2 makes share act on
        // photo_3.jpg.
        Intent open = new Intent(gallery, Gallery148626_Content.class).putExtra("index_position", 2);
        Gallery148626_Content pager = Robolectric.buildActivity(Gallery148626_Content.class, open).setup().get();
        shadowOf(pager).clickMenuItem(R.id.share);
        assertSharesAsset("photo_3.jpg", shadowOf(pager).getNextStartedActivity());

        // The adapter keeps its pages in fragments, each behind a reference whose get() yields the
        // Fragment; index 2 is the page the pager opened on.
        Fragment page = pager.pagerAdapter.fragments.get(2).get();
        page.getView().findViewById(R.id.photo).performLongClick();
        // Item 1 of the page's long-press dialog must share the same photo_3.jpg as the menu item
        // did.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertSharesAsset("photo_3.jpg", shadowOf(pager).getNextStartedActivity());
    }

    @Test
    public void providerDescribesAnAssetAndRefusesAMissingOne() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri photo = Uri.parse(PROVIDER + GalleryTest.FOLDER + "photo_1.jpg");
        // The projection is null, yet the provider must still return a row with name, size and
        // mime_type columns.
        Cursor cursor = resolver.query(photo, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        assertEquals(WallpaperTest.assetBytes(GalleryTest.FOLDER + "photo_1.jpg").length,
                cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        // mime_type is looked up by its literal name because OpenableColumns defines no constant
        // for it.
        assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        cursor.close();
        assertEquals("image/jpeg", resolver.getType(photo));

        Uri missing = Uri.parse(PROVIDER + GalleryTest.FOLDER + "photo_9.jpg");
        try {
            // photo_9.jpg is not among the assets, so this must throw before fail() runs, with the
            // unable_to_open_file text formatted with the URI.
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unable_to_open_file, missing), e.getMessage());
        }
    }
}
