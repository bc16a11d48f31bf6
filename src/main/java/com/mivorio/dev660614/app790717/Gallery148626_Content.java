/*
 * Shows a fixed set of bundled asset photos in a ViewPager, one PhotoViewerFragment per page,
 * built from three parallel string arrays of file names, titles and captions. The options and
 * context menus can toggle captions, share the current photo through a chooser with a content URI,
 * or set it as wallpaper. To set a wallpaper, ensureStoragePermission first makes sure write
 * access is granted, either at once or through onRequestPermissionsResult, and then calls
 * setPhotoAsWallpaper. That method either streams the asset straight into WallpaperManager, or
 * exports it to public storage, finds or adds its MediaStore row, and offers an ATTACH_DATA
 * chooser. The shared caption flag is read by the adapter, the menus and the scroll callbacks, and
 * it survives recreation under "CaptionState".
 */
package com.mivorio.dev660614.app790717;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery148626_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;

	int pendingIndex = -1;
	/**
	 * When true, onCreate reads the "index_position" extra of the launching intent to choose the
	 * first page shown.
	 */
	private boolean applyIntentIndex = true;
	private boolean wallpaperEnabled = !ReleaseFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = false;
	/**
	 * Registered for ACTION_WALLPAPER_CHANGED in onCreate and unregistered in onDestroy, so it
	 * lives exactly as long as the activity.
	 */
	private final BroadcastReceiver wallpaperReceiver = new Gallery148626_Content.WallpaperReceiver();
	/**
	 * Set to true just before a direct WallpaperManager write, so the receiver shows its success
	 * toast only for wallpapers set from here; it is cleared on failure and after the toast.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Current caption visibility. It starts from captionsEnabled, is flipped by the captions menu
	 * item, and is restored in onCreate before the adapter is built, so newly created fragments
	 * get the right state.
	 */
	private boolean captionsShown = captionsEnabled;
	/**
	 * Assigned in onCreate and handed to every fragment that getItem creates.
	 */
	private ImageCache imageCache = null;
	private static MivorioActivity.ActivityHelper helper = new MivorioActivity.ActivityHelper();

	/**
	 * Builds each page from resource arrays and keeps weak references to the fragments it has
	 * handed out, so the caption toggle can reach pages other than the current one without keeping
	 * them alive.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		// Weak references to the fragments currently instantiated, keyed by page position
		Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// The base class returns the fragment already attached for this position if there is
			// one, and otherwise calls getItem; either way the map is refreshed below.
			Object item = super.instantiateItem(container, position);

			if (item != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) item;
				// Any older reference for the same position is cleared before it is replaced, so a
				// stale fragment is never reachable through the map.
				WeakReference<Fragment> ref = fragments.get(position);

				if (ref != null) {
					ref.clear();
				}

				fragments.put(position, new WeakReference<Fragment>(fragment));
			}

			return item;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);

			// The entry stays in the map but now yields null, so callers such as the caption loop
			// skip this position.
			WeakReference<Fragment> ref = fragments.get(position);

			if (ref != null)
				ref.clear();
		}

		@Override
		public final int getCount() {
			// The page count comes from the file array alone; getItem indexes titles and captions
			// with the same position, so those arrays need at least as many entries.
			String[] fileEntries = getResources()
					.getStringArray(R.array.Gallery148626_photo_files);
			return fileEntries.length;
		}

		@Override
		public final Fragment getItem(int position) {
			Fragment fragment = null;

			Resources res = getResources();
			if (res != null) {
				String[] photoFileEntries = res
						.getStringArray(R.array.Gallery148626_photo_files);
				String[] photoTitles = res
						.getStringArray(R.array.Gallery148626_photo_titles);
				String[] photoCaptions = res
						.getStringArray(R.array.Gallery148626_photo_captions);

				if (photoFileEntries != null && photoTitles != null
						&& photoCaptions != null) {
					// The asset path is the gallery folder prefix plus the file entry, the same
					// form that getPhotoPath builds.
					fragment = PhotoViewerFragment.newInstance(
							"Gallery148626/gallery_790717_660614_148626/" + photoFileEntries[position],
							photoTitles[position],
							photoCaptions[position],
							captionsShown,
							imageCache);
				}
			}
			// Null is returned only when no Resources or arrays are available.
			return fragment;
		}
	}

	private int permissionRequestCode;


	private Uri exportPhoto(int position, boolean forWallpaper) {
		File outputFile = null;
		String photoUrl = getPhotoPath(position);

		if (photoUrl != "") {
			Uri photoUri = Uri.parse(photoUrl);
			String filename = "";
			String extension = "";
			String baseDir = "";

			if (photoUri != null) {
				String photoFileName = photoUri.getLastPathSegment();

				// The extension keeps its dot, for example "photo.png" gives ".png".
				extension = photoFileName.substring(photoFileName.lastIndexOf("."));
				if (!forWallpaper) {
					baseDir = Environment.DIRECTORY_PICTURES;

					if (photoFileName == null || "".equals(photoFileName)) {
						filename = "image";
						extension = ".jpg";
					} else {
						filename = photoFileName;
					}
				} else {
					baseDir = Environment.DIRECTORY_PICTURES;

					if (photoFileName == null || "".equals(photoFileName)) {
						filename = "wallpaper";
						extension = ".jpg";
					} else {
						filename = "wallpaper";
						extension = photoFileName.substring(photoFileName.lastIndexOf("."));
					}
				}

				File baseDirFile;

				// From API 8 the public Pictures directory comes from the platform call; older
				// builds put the same path together from the storage root by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
					baseDirFile = new File(Environment.getExternalStoragePublicDirectory(baseDir),
							File.separator + "Spider Man Wallpapers 4K");
				else
					baseDirFile = new File(Environment.getExternalStorageDirectory() + File.separator + baseDir + File.separator + "Spider Man Wallpapers 4K");

				// mkdirs also creates any missing parent directories.
				if (!baseDirFile.exists())
					baseDirFile.mkdirs();

				String baseDirString = baseDirFile.getAbsolutePath();

				String newFileUrl = null;

				// For the wallpaper case with an existing "wallpaper.jpg", this yields
				// ".../wallpaper1.jpg".
				if (baseDirString != null) newFileUrl = uniqueFileUrl(baseDirString, filename, extension);

				Uri newFileUri = newFileUrl != null ? Uri.parse(newFileUrl) : null;

				if (newFileUri != null)
					outputFile = new File(newFileUri.getPath());

				if (outputFile != null) {
					try {
						// openFd works only for assets stored uncompressed in the package;
						// otherwise it throws an IOException, which is handled below.
						copyAssetToFile(getResources().getAssets().openFd(photoUrl), outputFile);

						// Asking the media scanner to index the new file lets galleries, and the
						// MediaStore query in setPhotoAsWallpaper, find it.
						Intent scanIntent =
								new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
										newFileUri);

						sendBroadcast(scanIntent);

						return newFileUri;
					} catch (IOException e) {
						e.printStackTrace();
						outputFile.delete();
					}

					// After an IOException the stack trace is printed and the partial copy is
					// deleted; the same Uri is still returned, but no file stands behind it.
					return newFileUri;
				}

				return newFileUri;
			}
		}

		return null;
	}

	private static String uniqueFileUrl(String baseDir, String baseFilename, String extension) {
		String destName = baseFilename + extension;
		int counter = 0;

		File destFile = new File(baseDir, destName);

		while (destFile.exists()) {
			counter++;
			destName = baseFilename + counter + extension;
			destFile = new File(baseDir, destName);
		}

		return "file://" + baseDir + File.separator + destName;
	}

	/**
	 * Streams the asset into destFile in 8 KB chunks and closes both streams in finally; any read,
	 * write or close failure is printed and rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File destFile) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buf = new byte[8 * 1024];
			in = new BufferedInputStream(assetFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(destFile));
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * The bounds check is needed because onPageScrolled also passes page + 1, which is past the
	 * end on the last page. instantiateItem returns the live fragment for that position, or
	 * creates one.
	 */
	private void refreshPhotoFragment(int position, boolean showCaption, boolean animate) {
		if (position >= 0 && position < pagerAdapter.getCount()) {
			PhotoViewerFragment photoViewerFragment =
					(PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);

			if (photoViewerFragment != null) {
				photoViewerFragment.setCaptionVisible(showCaption, animate);
			}
		}
	}

	/**
	 * Builds an ACTION_SEND intent for a JPEG whose stream is a content URI made of the app's
	 * FileAssetProvider authority plus the asset path, and wraps it in a chooser. It returns null
	 * when sharing is off or the position has no path.
	 */
	private Intent createShareIntent(int photo) {
		Intent intent = null;

		if (shareEnabled) {
			if (shareEnabled) {
				Uri photoUri;

				intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/jpeg");

				String photoUrl = getPhotoPath(photo);

				if (photoUrl != "") {
					photoUri = Uri.parse("content://com.mivorio.dev660614.app790717.provider.FileAssetProvider/" + photoUrl);

					intent.putExtra(Intent.EXTRA_STREAM, photoUri);
				} else
					intent = null;
			} else {
				intent = null;
			}
		}

		if (intent != null) {
			intent =
					Intent.createChooser(intent,
							getString(R.string.share_using));
		}

		return intent;
	}

	/**
	 * Returns the asset path for a position, or "" when the position is outside the array or the
	 * entry is empty.
	 */
	private String getPhotoPath(int position) {
		String url = "";
		String[] photoFiles = getResources().getStringArray(R.array.Gallery148626_photo_files);

		if (position >= 0 && position < photoFiles.length) {
			if (photoFiles[position] != "")
				url = "Gallery148626/gallery_790717_660614_148626/" + photoFiles[position];
		}

		return url;
	}

	/**
	 * Uses one of two paths. Below Gingerbread, without set-as support, it writes the asset
	 * straight to WallpaperManager. Otherwise it exports a copy and lets the user choose an app to
	 * use it.
	 */
	private void setPhotoAsWallpaper(int position) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
					&& !WallpaperSupport.hasSetAsSupport()) {
				String wallpaperUrl = getPhotoPath(position);

				if (wallpaperUrl != "") {
					try {
						wallpaperPending = true;
						InputStream ins =
								getResources().getAssets().open(
										wallpaperUrl);
						WallpaperManager.getInstance(this).setStream(ins);
						ins.close();
					} catch (IOException e) {
						wallpaperPending = false;

						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			} else {
				if (wallpaperEnabled) {
					String wallpaperUrl = getPhotoPath(position);

					if (wallpaperUrl != "") {
						Uri exportedPhotoUri = exportPhoto(position, wallpaperEnabled);
						File wallpaperFile = new File(exportedPhotoUri.getPath());

						String wallpaperFilePath =
								wallpaperFile.getAbsolutePath();
						ContentResolver resolver = getContentResolver();

						// Looks for a MediaStore row whose DATA column equals the exported path. A
						// match with _ID 42 gives EXTERNAL_CONTENT_URI/42.
						Cursor cursor =
								resolver.query(
										android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										new String[]{
												android.provider.MediaStore.Images.Media._ID
										},
										android.provider.MediaStore.Images.Media.DATA + "=? ",
										new String[]{
												wallpaperFilePath
										},
										null);
						Uri actionUri = null;

						if (cursor != null && cursor.moveToFirst()) {
							int imageColumnIndex =
									cursor.getColumnIndex(android.provider.MediaStore.Images.Media._ID);
							long imageId = cursor.getInt(imageColumnIndex);
							actionUri =
									Uri.withAppendedPath(
											android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											String.valueOf(imageId));
						} else {
							// With no matching row, a new row is inserted for the file, but only
							// if it exists on disk. Otherwise actionUri stays null and nothing is
							// launched.
							if (wallpaperFile.exists()) {
								ContentValues values =
										new ContentValues();
								values.put(
										android.provider.MediaStore.Images.Media.DATA,
										wallpaperFilePath);
								actionUri =
										resolver.insert(
												android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
												values);
							}
						}

						if (cursor != null) {
							cursor.close();
						}

						if (actionUri != null) {
							Intent intent =
									new Intent(Intent.ACTION_ATTACH_DATA);

							intent.setDataAndType(actionUri, "image/*");
							intent.putExtra("mimeType", "image/*");

							// The grant flags let the chosen app read and write the content URI.
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
									| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

							Intent chooserIntent =
									Intent.createChooser(
											intent,
											getString(R.string.set_as_chooser_title));
							chooserIntent
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							try {
								startActivity(chooserIntent);
							} catch (ActivityNotFoundException e) {
								if (WallpaperSupport.hasWallpaperPicker()) {
									WallpaperSupport
											.openWallpaperPicker(this);
								} else {
									// Fall back to setting the wallpaper directly from the asset
									try {
										String wallpaperUrl2 =
												getPhotoPath(position);

										if (wallpaperUrl2 != "") {
											try {
												wallpaperPending = true;
												InputStream ins =
														getResources()
																.getAssets()
																.open(wallpaperUrl2);
												WallpaperManager.getInstance(this).setStream(ins);
												ins.close();
											} catch (IOException ex) {
												wallpaperPending =
														false;

												Toast.makeText(
														this,
														R.string.failed_to_set_wallpaper,
														Toast.LENGTH_LONG)
														.show();
											}
										}
									} catch (NullPointerException ex) {
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Request code 2 must match case 2 in onRequestPermissionsResult, which resumes the wallpaper
	 * flow once access is granted. If access is already granted, the current photo is set at once.
	 * The negative button sends BUTTON_NEGATIVE, which the switch ignores, so cancelling does
	 * nothing.
	 */
	private void ensureStoragePermission() {
		permissionRequestCode = 2;

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String message = getString(R.string.file_save_permission_request);

				DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Gallery148626_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
								break;
						}
					}
				};

				new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).create().show();
			} else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
			}
		} else {
			setPhotoAsWallpaper(pager.getCurrentItem());
		}
	}

	@Override
	protected final boolean isHelperEnabled() {
		return helper.isEnabled(this, "none");
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityType() {
		return "Photo";
	}

	/**
	 * Group ids match those added in onCreateContextMenu: 1 for wallpaper, 3 for share. Group 2 is
	 * consumed with no action.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = true;
		int currentItem = pager.getCurrentItem();

		if (currentItem != -1) {
			switch (item.getGroupId()) {
				case 1:
					handled = true;
					if (wallpaperEnabled) {
						ensureStoragePermission();
					}
					break;
				case 2:

					break;
				case 3:
					handled = true;
					if (shareEnabled) {
						Intent shareIntent = createShareIntent(currentItem);
						if (shareIntent != null) {
							startActivity(shareIntent);
						}
					}
					break;

				default:
					handled = super.onContextItemSelected(item);
			}
		} else {
			handled = super.onContextItemSelected(item);
		}

		return handled;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.captions:
				// The current page animates its caption change. Every other live fragment found
				// through the adapter's weak references switches at once without animation.
				captionsShown = !captionsShown;
				int currentItem = pager.getCurrentItem();

				refreshPhotoFragment(currentItem, captionsShown, true);

				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					WeakReference<Fragment> fragmentRef = pagerAdapter.fragments.get(i);
					Fragment fragment = fragmentRef != null ? fragmentRef.get() : null;

					if (i != currentItem && fragment != null) {
						((PhotoViewerFragment) fragment).setCaptionVisible(captionsShown, false);
					}
				}
				break;

			case R.id.set_as_wallpaper:
				ensureStoragePermission();
				break;
			case R.id.share:
				startActivity(createShareIntent(pager.getCurrentItem()));
				break;

			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupActivity();

		// A missing key in a saved state defaults to showing captions, while a fresh start uses
		// captionsEnabled.
		if (savedInstanceState != null) {
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionsShown = captionsEnabled;
		}

		imageCache = ImageCache.getInstance(this);

		IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);

		registerReceiver(wallpaperReceiver, wallpaperFilter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);

		// 16 dp becomes pixels for this screen; at a density of 2.0 that is 32 px.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		if (applyIntentIndex) {
			int indexPosition = -1;
			Bundle intentExtras = getIntent().getExtras();
			if (intentExtras != null) {
				indexPosition = intentExtras.getInt("index_position", -1);
			}

			// -1 means no index was given, so the pager stays on its default page. Passing false
			// jumps straight there without a scroll animation.
			if (indexPosition != -1) {
				pager.setCurrentItem(indexPosition, false);
			}
		}

		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);

		AdLoader.loadBanner(this, contentAdLayout, AdSettings.AdPosition.CONTENT);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (outState != null) {
			outState.putBoolean("CaptionState", captionsShown);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	// Keeps the caption state of the visible pages in sync while scrolling
	@Override
	public final void onPageScrolled(int page, float offset, int offsetPixels) {
		refreshPhotoFragment(page, captionsShown, false);
		refreshPhotoFragment(page + 1, captionsShown, false);
	}

	@Override
	public final void onPageSelected(int page) {
		refreshPhotoFragment(page, captionsShown, false);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// An empty result array, as when the request is interrupted, counts as not
				// granted.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setPhotoAsWallpaper(pager.getCurrentItem());
				}

				break;
			}

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		// The flag is read before super runs, so fragments restored by the base class see the
		// saved caption state.
		if (state != null) {
			captionsShown = state.getBoolean("CaptionState", true);
		}

		super.onRestoreInstanceState(state);
	}

	/**
	 * Caption and wallpaper items are removed from the inflated menu when those features are off.
	 * Share is added here in code as an action-bar item with an icon.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu,
				menu);

		if (menu != null) {
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}

			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareEnabled) {
			MenuItem itemShare = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (itemShare != null) {
				itemShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				itemShare.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
									ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperEnabled) {
			// Group ids 1 and 3 are the values that onContextItemSelected switches on.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Shows the success toast once per pending direct wallpaper write and ignores wallpaper
	 * changes made elsewhere.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();

				wallpaperPending = false;
			}
		}
	}

	@Override
	protected final int getThemeStyle() {
		// Replaces the unpinned detail styles with their pinned versions and leaves any other
		// theme unchanged.
		int theme = super.getThemeStyle();

		{
			if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
				theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
			} else if (theme == R.style.DetailOverrides_UnpinnedNoImage) {
				theme = R.style.DetailOverrides_PinnedNoImage;
			}
		}

		return theme;
	}

	@Override
	protected final boolean isDetailActivity() {
		return true;
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery148626_activity_title);
	}

	@Override
	protected final void setupContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}
}
