/*
 * Drives the app's two ways of setting a wallpaper. From the grid, a long-press Set as wallpaper
 * first asks for storage with request code 2. Once the permission is granted, it copies the asset
 * into a public Pictures folder under the next free name. It then starts a chooser for
 * ACTION_ATTACH_DATA on that file's MediaStore row. From the pager, when no activity accepts that
 * intent, the asset becomes the system wallpaper, and two wallpaper-changed broadcasts yield one
 * toast; a third test checks that a rationale dialog requests the permission only on its positive
 * button.
 */
package com.mivorio.dev660614.app790717;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Reads an asset whole: the assert requires one read to return as many bytes as available()
     * reported, so the array is the entire file.
     */
    static byte[] assetBytes(String assetPath) throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open(assetPath);
        byte[] bytes = new byte[in.available()];
        assertEquals(bytes.length, in.read(bytes));
        in.close();
        return bytes;
    }

    /**
     * Plays the device's media scanner, which has indexed this path before: Robolectric's media
     * provider takes no _data on insert, so the row is inserted, then pointed at the file.
     */
    static Uri indexedInMediaStore(File file) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // The row is created with only the display name; the returned URI is what the app is
        // expected to hand to ACTION_ATTACH_DATA later.
        Uri row = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        values.clear();
        // clear() drops DISPLAY_NAME so the update sets only the DATA path.
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        resolver.update(row, values, null, null);
        return row;
    }

    /** Long-presses the tile and picks an item of its menu: 0 Set as wallpaper, 1 Share. */
    static void longPressTile(Gallery148626 gallery, int tile, int item) {
        ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(tile).performLongClick();
        // The latest dialog is the menu the long press just opened; clickOnItem picks by list
        // position.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    @Test
    public void gridAsksForStorageThenExportsThePhotoAndOffersSetAs() throws Exception {
        // The folder the app exports into; the file names indexed below must match the names the
        // export will use.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Spider Man Wallpapers 4K");
        Uri first = indexedInMediaStore(new File(folder, "wallpaper.jpg"));
        Uri second = indexedInMediaStore(new File(folder, "wallpaper1.jpg"));
        Gallery148626 gallery = Robolectric.setupActivity(Gallery148626.class);
        // Without the permission, tile 0 (photo_1.jpg) with item 0 only triggers a request with
        // code 2, and nothing is written yet.
        longPressTile(gallery, 0, 0);
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // Consumes the permission screen so the next started activity read below is the chooser.
        shadowOf(gallery).getNextStartedActivity(); // the system's permission screen

        shadowOf(gallery.getApplication()).grantPermissions(STORAGE);
        // Robolectric does not deliver the result itself, so the grant is passed by hand with the
        // same code 2; this lets the pending export proceed.
        gallery.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        byte[] photo = assetBytes(GalleryTest.FOLDER + "photo_1.jpg");
        // The first export lands in wallpaper.jpg.
        assertArrayEquals(photo, Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
        Intent setAs = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // The target is the MediaStore row indexed for that path, not a file URI.
        assertEquals(first, setAs.getData());

        // A second run, now with permission, writes wallpaper1.jpg because wallpaper.jpg exists,
        // and its intent carries the second row.
        longPressTile(gallery, 0, 0);
        assertArrayEquals(photo, Files.readAllBytes(new File(folder, "wallpaper1.jpg").toPath()));
        setAs = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(second, setAs.getData());
    }

    @Test
    public void pagerSetsTheWallpaperFromTheAssetWhenNoAppTakesItAndToastsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        // checkActivities makes startActivity throw when nothing resolves the intent, which forces
        // the pager onto its WallpaperManager path.
        shadowOf(app).checkActivities(true);
        indexedInMediaStore(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Spider Man Wallpapers 4K/wallpaper.jpg"));
        // Started without an index_position extra.
        Gallery148626_Content pager = Robolectric.setupActivity(Gallery148626_Content.class);
        assertTrue(shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper));
        // The fallback must have stored a bitmap for the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Two broadcasts must still produce exactly one success toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Delivers the queued broadcasts before the toast count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rationaleDialogRequestsStorageOnlyOnItsPositiveButton() {
        // With a rationale wanted, the menu item shows a dialog instead of requesting the
        // permission at once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(STORAGE, true);
        Gallery148626_Content pager = Robolectric.setupActivity(Gallery148626_Content.class);
        // Negative comes first; the null check at the start of the second pass proves it requested
        // nothing, and only the positive button leaves a request with code 2.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertNull(shadowOf(pager).getLastRequestedPermission());
            shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, shadowOf(pager).getLastRequestedPermission().requestCode);
    }
}
