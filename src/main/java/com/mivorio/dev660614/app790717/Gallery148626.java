/*
 * Shows a grid of thumbnails for photos bundled as assets, where a tap opens a detail screen and a
 * long press offers set-as-wallpaper or share. onCreate sizes square tiles from the display and
 * builds a grid layout manager and a ThumbnailAdapter, which reads thumbnail names from one string
 * array and turns each into an asset path under a fixed folder. Full photo paths come from a
 * second array indexed by the same position, so the two arrays must line up entry for entry.
 * Context menu items carry the tile position as their item id and the action as their group id,
 * and onContextItemSelected dispatches on these. A wallpaper request may wait for the storage
 * write permission, holding the position in pendingPosition until onRequestPermissionsResult
 * resumes it, while a receiver registered in onCreate and removed in onDestroy toasts after a
 * wallpaper change this screen started.
 */
package com.mivorio.dev660614.app790717;

import android.Manifest.permission;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery148626 extends MivorioActivity implements
      ItemClickListener {

   /**
    * A value of -1 marks the theme as unresolved, and onCreate fills it in once through
    * ThemeResolver.
    */
   int themeStyle = -1;

   /**
    * Static flags are read by every ThumbnailHolder to decide whether to attach a context menu and
    * which entries it gets; wallpaperEnabled is fixed once, when the class loads, from
    * ReleaseFlags.
    */
   private static boolean wallpaperEnabled = !ReleaseFlags.isWallpaperDisabled();
   private static boolean shareEnabled = true;
   /**
    * One helper is shared by all instances of this screen, and isHelperEnabled asks it.
    */
   private static MivorioActivity.ActivityHelper activityHelper = new MivorioActivity.ActivityHelper();
   private int lastIndex = -1;

   /** Wallpaper set pending notification */
   private boolean wallpaperPending = false;

   /** Wallpaper broadcast receiver */
   private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

   /** Inter-frame spacing. */
   private final static float FRAME_SPACING = 4;

   /** Possible layout types */
   private static final int LINEAR = 0;
   /**
    * Only GRID adds the spacing decoration in onCreate; any other value falls through to a linear
    * list.
    */
   private static final int GRID = 1;

   /** Layout type */
   private int layoutType = GRID;

   /** Frame size */
   private int itemSize = 0;
   /** Current span */
   private int spanCount = 0;

   /** Layout manager */
   protected RecyclerView.LayoutManager layoutManager;
   /** Recycler view */
   protected RecyclerView recycler;
   /** Item adapter */
   ThumbnailAdapter adapter;
   /** Permission request code */
   int permissionRequestCode;
   /** Pending position */
   private int pendingPosition;

   /** Wallpaper broadcast receiver */
   private final class WallpaperSetReceiver extends
         BroadcastReceiver {

      /**
       * Called for every system wallpaper change, including changes made by other apps.
       */
      @Override
      public void onReceive(Context context, Intent intent) {
         // The flag is set only just before WallpaperManager.setStream on the fallback paths, so a
         // toast follows only a change this screen made. Clearing it makes the toast appear once
         // per request.
         if (wallpaperPending) {
            Toast
                  .makeText(context,
                        R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
            wallpaperPending = false;
         }
      }
   }

   /** Thumbnail adapter */
   public static final class ThumbnailAdapter extends
         RecyclerView.Adapter {

      /** Layout inflater */
      private final LayoutInflater inflater;

      /** Image cache */
      private ImageCache imageCache = null;

      /** Resources */
      Resources resources;

      /** Thumbnail files */
      String[] indexFiles;

      /** Array id */
      int filesArrayId;

      /** Target image size */
      private int thumbSize;

      /** Click listener */
      private ItemClickListener clickListener;

      /**
       * View holder for the list.
       */
      public static final class ThumbnailHolder extends
            RecyclerView.ViewHolder implements
            View.OnClickListener,
            View.OnCreateContextMenuListener {

         /** Thumbnail */
         ImageView thumbnail = null;

         /** Click listener */
         private ItemClickListener listener;

         /** Creates a holder for the given item view. */
         public ThumbnailHolder(final View itemView,
               final int size, final ItemClickListener listener) {
            // Each holder keeps the activity's listener, so a tap on any tile reaches
            // openPhotoDetail.
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            // The menu listener is attached only when at least one entry will be added, so a long
            // press never opens a menu with only a header.
            if (wallpaperEnabled || shareEnabled) {
               itemView.setOnCreateContextMenuListener(this);
            }
            thumbnail = itemView.findViewById(R.id.thumbnail);
            if (thumbnail != null) {
               // The thumbnail is forced to a square of the tile size computed in onCreate, for
               // example 250 by 250 on a 1000-pixel-wide display.
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                     size, size);
               thumbnail.setLayoutParams(params);
            }
         }

         /** {@inheritDoc} */
         @Override
         public final void onClick(final View view) {
            if (listener != null) {
               // getAdapterPosition returns RecyclerView.NO_POSITION while the holder is unbound
               // or being removed, and that value is passed on unchanged.
               final int position = getAdapterPosition();
               listener.openPhotoDetail(position);
            }
         }

         @Override
         public final void onCreateContextMenu(ContextMenu menu, View v,
               ContextMenu.ContextMenuInfo menuInfo) {

            // The position becomes the item id, and the group encodes the action: 1 for wallpaper,
            // 3 for share. A long press on the third tile with sharing on adds an item with id 2
            // in group 3, which onContextItemSelected reads back.
            final int position = getAdapterPosition();
            menu.setHeaderTitle(R.string.photo_context_menu_title);
            if (wallpaperEnabled) {
               menu.add(1, position, 0,
                     R.string.photo_context_menu_wallpaper);
            }
            if (shareEnabled) {
               menu.add(3, position, 0,
                     R.string.photo_context_menu_share);
            }
         }
      }

      /**
       * The thumbnail names are read once here, so the item count stays at the array length for
       * the adapter's lifetime.
       */
      public ThumbnailAdapter(Context context, int thumbSize,
            ItemClickListener clickListener) {
         inflater = LayoutInflater.from(context);
         imageCache = ImageCache.getInstance(context);
         resources = context.getResources();
         filesArrayId = R.array.Gallery148626_photo_index_files;
         indexFiles = resources
               .getStringArray(filesArrayId);
         this.thumbSize = thumbSize;
         this.clickListener = clickListener;
      }

      /** Returns the number of thumbnails in the list. */
      @Override
      public final int getItemCount() {
         // Each entry of the index array is one tile, so an empty array shows an empty grid.
         return indexFiles.length;
      }

      /** Create view items. */
      @Override
      public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
         // The inflated view is not attached to the parent because the RecyclerView attaches it
         // itself.
         View view = LayoutInflater.from(parent.getContext()).inflate(
               R.layout.index_grid_entry, parent, false);
         return new ThumbnailHolder(view, thumbSize,
               clickListener);
      }

      /** Configure a created view */
      @Override
      public final void onBindViewHolder(RecyclerView.ViewHolder holder,
            int position) {
         ThumbnailHolder thumbHolder = (ThumbnailHolder) holder;
         if ((thumbHolder != null) && (thumbHolder.thumbnail != null)) {
            // The position indexes the thumbnail array, so it must be below getItemCount.
            String fullPath = "Gallery148626/gallery_790717_660614_148626/" + indexFiles[position];
            ImageLoadTask task = new ImageLoadTask(thumbHolder.thumbnail,
                  fullPath);
            // The path is stored as the view tag before loading. If the cache returns a drawable
            // at once, the drawable is shown and the tag is cleared; if it returns null, the tag
            // stays and the task is left with the cache.
            thumbHolder.thumbnail.setTag(fullPath);
            BitmapDrawable bd = imageCache.loadDrawable(fullPath, task);
            if (bd != null) {
               thumbHolder.thumbnail.setImageDrawable(bd);
               thumbHolder.thumbnail.setTag(null);
            }
         }
      }
   }

   /** Set as wallpaper */
   private void setAsWallpaper(final int index) {
      // On GINGERBREAD and later, or where WallpaperSupport reports set-as support, the photo goes
      // to an external set-as chooser. Otherwise the asset is streamed directly into
      // WallpaperManager.
      if (wallpaperEnabled) {
         if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD)
               || (WallpaperSupport.hasSetAsSupport())) {
            String wallpaperFileName = null;
            if (wallpaperEnabled) {
               // An empty path means the photo name in the resource array is empty, and then
               // nothing is done.
               wallpaperFileName = getPhotoAssetPath(index);
               if (wallpaperFileName != "") {
                  // exportPhoto copies the asset into the public Pictures folder and returns a
                  // file URL; getPath drops the scheme so the file can be looked up by its
                  // absolute path.
                  final Uri cachedPhotoUri = exportPhoto(index,
                        wallpaperEnabled);
                  File cachedFile = new File(cachedPhotoUri.getPath());
                  final String absoluteFilePath = cachedFile.getAbsolutePath();
                  // MediaStore is searched for a row whose DATA column equals the exported path,
                  // so an existing row is reused rather than inserted again.
                  Cursor imageCursor = getContentResolver()
                        .query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                              new String[] { BaseColumns._ID },
                              MediaStore.Images.Media.DATA + "=? ",
                              new String[] {
                                 absoluteFilePath }, null);
                  Uri imageFileUri = null;
                  if ((imageCursor != null)
                        && imageCursor.moveToFirst()) {
                     int id = imageCursor.getInt(imageCursor
                           .getColumnIndex(BaseColumns._ID));
                     Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                     // With an _id of 42, the result is the images content URI followed by "/42".
                     imageFileUri = Uri.withAppendedPath(baseUri,
                           String.valueOf(id));
                  } else if (cachedFile.exists()) {
                     // With no matching row, a new one is inserted only if the copy actually
                     // exists on disk; exportPhoto returns its URL even when the copy failed and
                     // was deleted.
                     ContentValues values = new ContentValues();
                     values.put(MediaStore.Images.Media.DATA, absoluteFilePath);
                     imageFileUri = getContentResolver().insert(
                           MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                           values);
                  }
                  // The cursor is closed on both branches, after its id has been read.
                  if (imageCursor != null) {
                     imageCursor.close();
                  }
                  // A null URI means no row was found or inserted, and the method ends without any
                  // message.
                  if (imageFileUri != null) {
                     final String mimeType = "image/*";
                     // ACTION_ATTACH_DATA with read and write grants lets set-as handlers open the
                     // content URI; NEW_TASK is added to the chooser so it starts in its own task.
                     Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                     intent.setDataAndType(imageFileUri, mimeType);
                     intent.putExtra("mimeType", mimeType);
                     intent
                           .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                 | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                     Intent chooserIntent = Intent.createChooser(intent,
                           getString(R.string.set_as_chooser_title));
                     chooserIntent
                           .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     try {
                        startActivity(chooserIntent);
                     } catch (android.content.ActivityNotFoundException anf) {
                        if (WallpaperSupport.hasWallpaperPicker()) {
                           WallpaperSupport.openWallpaperPicker(this);
                        } else {
                           try {
                              if (wallpaperFileName != "") {
                                 try {
                                    // The flag is raised before setStream so the WALLPAPER_CHANGED
                                    // broadcast that follows triggers the success toast; an
                                    // IOException lowers it again and shows a failure toast.
                                    wallpaperPending = true;
                                    InputStream wallpaperStream = getResources()
                                          .getAssets().open(
                                                wallpaperFileName);
                                    WallpaperManager wm = WallpaperManager
                                          .getInstance(this);
                                    wm.setStream(wallpaperStream);
                                    wallpaperStream.close();
                                 } catch (IOException e) {
                                    wallpaperPending = false;
                                    Toast
                                          .makeText(
                                                this,
                                                R.string.failed_to_set_wallpaper,
                                                Toast.LENGTH_LONG)
                                          .show();
                                 }
                              }
                           } catch (NullPointerException npex) {
                           }
                        }
                     }
                  }
               }
            }
         } else {
            // This is the path for older platforms without set-as support. It uses the same direct
            // stream and the same flag handling as the fallback above.
            if (wallpaperEnabled) {
               String wallpaperFileName = getPhotoAssetPath(index);
               if (wallpaperFileName != "") {
                  try {
                     wallpaperPending = true;
                     InputStream wallpaperStream = getResources()
                           .getAssets().open(wallpaperFileName);
                     WallpaperManager wm = WallpaperManager
                           .getInstance(this);
                     wm.setStream(wallpaperStream);
                     wallpaperStream.close();
                  } catch (IOException e) {
                     wallpaperPending = false;
                     Toast.makeText(this, R.string.failed_to_set_wallpaper,
                           Toast.LENGTH_LONG).show();
                  }
               }
            }
         }
      }
   }

   /**
    * Copy a file from asset into another directory.
    * 
    * @param source
    *           Source asset.
    * @param target
    *           Target file.
    * @throws IOException
    */
   private static void copyAsset(AssetFileDescriptor source, File target)
         throws IOException {
      // The asset is copied in 8192-byte chunks; read returns -1 at the end of the stream, which
      // ends the loop.
      BufferedInputStream bin = null;
      BufferedOutputStream bout = null;
      try {
         byte[] buffer = new byte[2048 * 4];
         bin = new BufferedInputStream(source.createInputStream());
         bout = new BufferedOutputStream(new FileOutputStream(target));
         for (int read = 0; -1 != (read = bin.read(buffer));) {
            bout.write(buffer, 0, read);
         }
      } catch (IOException e) {
         e.printStackTrace();
         // Each IOException is logged and then rethrown, so exportPhoto sees the failure and
         // deletes the partial file.
         throw e;
      } finally {
         try {
            if (null != bin) {
               bin.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
            throw e;
         } finally {
            try {
               if (null != bout) {
                  bout.close();
               }
            } catch (IOException e) {
               e.printStackTrace();
               throw e;
            }
         }
      }
   }

   /** Make a unique file name. */
   private static String makeUniqueFileUrl(final String directoryPath,
         final String preferredName, final String extension) {
      String trialName = preferredName + extension;
      File file = new File(directoryPath, trialName);
      for (int counter = 0; file.exists();) {
         ++counter;
         trialName = preferredName + counter + extension;
         file = new File(directoryPath, trialName);
      }
      return "file://" + directoryPath + File.separator + trialName;
   }

   /** Export an image to the gallery. */
   private Uri exportPhoto(final int index, final boolean wallpaper) {
      Uri result = null;
      String assetFileName = getPhotoAssetPath(index);
      if (assetFileName != "") {
         // The asset path is parsed as a URI only to take its last segment, the bare file name.
         Uri assetFile = Uri.parse(assetFileName);
         if (assetFile != null) {
            final String fileName = assetFile.getLastPathSegment();
            // The extension is taken from the last dot and keeps the dot, so "folder/photo.png"
            // gives ".png".
            String extension = fileName.substring(fileName.lastIndexOf("."));
            String prefixName = "image";
            // Wallpaper exports always use the prefix "wallpaper"; other exports use the asset's
            // file name as the prefix.
            if (wallpaper) {
               if ((fileName == null) || "".equals(fileName)) {
                  prefixName = "wallpaper";
                  extension = ".jpg";
               } else {
                  prefixName = "wallpaper";
                  extension = fileName.substring(fileName.lastIndexOf("."));
               }
            } else {
               if ((fileName == null) || "".equals(fileName)) {
                  prefixName = "image";
                  extension = ".jpg";
               } else {
                  prefixName = fileName;
               }
            }
            File exportPath;
            // FROYO added getExternalStoragePublicDirectory. Older platforms build the same
            // Pictures subfolder under the external storage root by hand.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
               exportPath = new File(
                     Environment
                           .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                     (File.separator + "Spider Man Wallpapers 4K"));
            } else {
               exportPath = new File(Environment
                     .getExternalStorageDirectory()
                     + File.separator
                     + "Pictures"
                     + File.separator
                     + "Spider Man Wallpapers 4K");
            }
            // The folder is created, with any missing parents, on first export.
            if (!exportPath.exists()) {
               exportPath.mkdirs();
            }
            String exportLocation = null;
            final String exportFolderPath = exportPath.getAbsolutePath();
            if (exportFolderPath != null) {
               exportLocation = makeUniqueFileUrl(exportFolderPath,
                     prefixName, extension);
            }
            if (exportLocation != null) {
               result = Uri.parse(exportLocation);
            }
            File resultFile = null;
            if (result != null) {
               resultFile = new File(result.getPath());
            }
            // After a successful copy, a media scan broadcast lets the system index the new file.
            // On IOException the partial file is deleted, but the URL is still returned to the
            // caller.
            if (resultFile != null) {
               try {
                  AssetManager assets = getResources().getAssets();
                  AssetFileDescriptor assetFD = assets
                        .openFd(assetFileName);
                  copyAsset(assetFD, resultFile);
                  Intent mediaScanIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                  mediaScanIntent.setData(result);
                  sendBroadcast(mediaScanIntent);
               } catch (IOException e) {
                  e.printStackTrace();
                  resultFile.delete();
               }
            }
         }
      }
      return result;
   }

   /** Get the asset path for a photo with given index. */
   private String getPhotoAssetPath(final int photoIndex) {
      // The empty string is the "no photo" result that every caller checks for.
      String result = "";
      // This is the full-size photo array, distinct from the thumbnail array; photoIndex must be
      // within its bounds or the array access throws.
      String[] photoFiles = getResources().getStringArray(R.array.Gallery148626_photo_files);
      String photoName = photoFiles[photoIndex];
      if (photoName != "") {
         result = "Gallery148626/gallery_790717_660614_148626/" + photoName;
      }
      return result;
   }

   /** Open photo detail. */
   @Override
   public final void openPhotoDetail(int photoIndex) {
      try {
         // The detail activity is looked up by class name at run time. If that class is absent,
         // ClassNotFoundException is swallowed and the tap does nothing.
         final String detailActivityClassName = "com.mivorio.dev660614.app790717."
               + "Gallery148626" + "_" + "Content";
         Class<?> detailActivityClass = Class.forName(detailActivityClassName);
         Intent intent = new Intent(this, detailActivityClass);
         // CLEAR_TOP reuses an existing detail screen in the back stack instead of stacking
         // another; the tile position goes in the "index_position" extra.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.putExtra("index_position", photoIndex);
         ActivityLauncher.start(this, intent);
      } catch (ClassNotFoundException e) {
      }
   }

   /** {@inheritDoc} */
   @Override
   protected final boolean isHelperEnabled() {
      // The answer comes from the static helper shared by all instances, with the key "none".
      return activityHelper.isEnabled(this, "none");
   }

   /** {@inheritDoc} */
   @Override
   protected final void setupContentView() {
      setContentView(R.layout.photo_index_main);
   }

   /** {@inheritDoc} */
   @Override
   protected final boolean isFeatureEnabled() {
      // This screen always reports the feature as off, whatever the superclass would decide.
      return false;
   }

   /** {@inheritDoc} */
   @Override
   protected final String getActivityType() {
      return "Photo Index";
   }

   /** {@inheritDoc} */
   @Override
   protected final String getActivityTitle() {
      return getString(R.string.Gallery148626_activity_title);
   }

   /** {@inheritDoc} */
   @Override
   public final String[] getActivityClasses() {
      // The class list comes from a resource array, so it can change without changes to this code.
      return getResources().getStringArray(R.array.activity_000_classes);
   }

   /** {@inheritDoc} */
   @Override
   protected void onStart() {
      super.onStart();
   }

   /** {@inheritDoc} */
   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }

   /** {@inheritDoc} */
   @Override
   protected void onStop() {
      super.onStop();
   }

   @Override
   public boolean onContextItemSelected(MenuItem item) {
      // Groups 1 to 3 count as handled and return true; everything else takes the superclass
      // result.
      boolean result = true;
      final int index = item.getItemId();
      // An item id of NO_POSITION is not a tile position, so it goes to the superclass unchanged.
      if (index != RecyclerView.NO_POSITION) {
         switch (item.getGroupId()) {
            case 1:
               if (wallpaperEnabled) {
                  // The request code must match the case in onRequestPermissionsResult. The
                  // position is saved because the permission answer arrives later, in a separate
                  // callback.
                  permissionRequestCode = 2;
                  pendingPosition = index;
                  if (ContextCompat.checkSelfPermission(this,
                        permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                     // When the system advises an explanation, a dialog is shown first; only its
                     // positive button sends the request, and cancelling leaves the wallpaper
                     // unchanged.
                     if (ActivityCompat
                           .shouldShowRequestPermissionRationale(
                                 this,
                                 permission.WRITE_EXTERNAL_STORAGE)) {
                        String message = getString(R.string.file_save_permission_request);
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog,
                                 int which) {
                              switch (which) {
                              case DialogInterface.BUTTON_POSITIVE:
                                 ActivityCompat.requestPermissions(
                                       Gallery148626.this,
                                       new String[] {
                                          permission.WRITE_EXTERNAL_STORAGE },
                                       permissionRequestCode);
                                 break;
                              case DialogInterface.BUTTON_NEGATIVE:
                                 break;

                              default:
                                 break;
                              }
                           }
                        };
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                        builder.setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).create().show();
                     } else {
                        ActivityCompat
                              .requestPermissions(
                                    this,
                                    new String[] {
                                          android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                    permissionRequestCode);
                     }
                  } else {
                     // The permission is already held, so the wallpaper is set at once using the
                     // saved position.
                     setAsWallpaper(pendingPosition);
                  }
               }
               break;

            // Group 2 is consumed with no action; the holder never adds items to this group.
            case 2:
               break;

            case 3:
               if (shareEnabled) {
                  Intent shareImageIntent = null;
                  if (shareEnabled) {
                     shareImageIntent = new Intent(Intent.ACTION_SEND);
                     // The type is always image/jpeg, whatever the asset's real extension is.
                     shareImageIntent.setType("image/jpeg");
                     final String imageFile = getPhotoAssetPath(index);
                     if (imageFile != "") {
                        // The asset path is appended to the provider's content authority, giving a
                        // stream URI of that authority followed by the photo's asset path.
                        final String shareUri = "content://com.mivorio.dev660614.app790717.provider.FileAssetProvider/"
                              + imageFile;
                        final Uri streamUri = Uri.parse(shareUri);
                        shareImageIntent.putExtra(Intent.EXTRA_STREAM,
                              streamUri);
                        shareImageIntent = Intent.createChooser(
                              shareImageIntent,
                              getString(R.string.share_using));
                     } else {
                        // An empty asset path clears the intent, so nothing is started.
                        shareImageIntent = null;
                     }
                  }
                  if (shareImageIntent != null) {
                     startActivity(shareImageIntent);
                  }
               }
               break;

            default:
               result = super.onContextItemSelected(item);
               break;

         }
      } else {
         result = super.onContextItemSelected(item);
      }
      return result;
   }

   /** {@inheritDoc} */
   @Override
   public void onCreate(final Bundle savedInstanceState) {
      // Registration here pairs with unregisterReceiver in onDestroy, so the receiver lives
      // exactly as long as the activity.
      super.onCreate(savedInstanceState);
      IntentFilter wallpaperIntentFilter = new IntentFilter(
            Intent.ACTION_WALLPAPER_CHANGED);
      registerReceiver(wallpaperReceiver, wallpaperIntentFilter);
      // The theme is resolved only while still unset, which is on the first create of this
      // instance.
      if (themeStyle == -1) {
         themeStyle = ThemeResolver.resolve(this);
      }
      setupActivity();
      recycler = findViewById(R.id.recycler);
      if (recycler != null) {
         WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
         Display display = wm.getDefaultDisplay();
         // Tiles start at one third of the shorter side, and the span rounds up so they cover the
         // width. On 1000 by 1500, the tile is 333, 1000/333 gives a span of 3, 3 is below 3.003
         // so the span becomes 4, and the tile ends at 250.
         itemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
         spanCount = display.getWidth() / itemSize;
         if (spanCount < ((double) display.getWidth() / (double) itemSize)) {
            ++spanCount;
         }
         itemSize = display.getWidth() / spanCount;
         recycler.setHasFixedSize(true);
         // The default label falls into LINEAR, so an unknown layout type gets a single-column
         // list.
         switch (layoutType) {
         default:
         case LINEAR:
            layoutManager = new LinearLayoutManager(this);
            break;
         case GRID:
            layoutManager = new GridLayoutManager(this, spanCount);
            break;
         }
         recycler.setLayoutManager(layoutManager);
         // The activity is passed as the click listener, so tile taps reach openPhotoDetail.
         adapter = new ThumbnailAdapter(this, itemSize, this);
         if (layoutType == GRID) {
            // The spacing decoration is added only for the grid, where the tiles need gaps of
            // FRAME_SPACING between them.
            final GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(
                  this, FRAME_SPACING);
            recycler.addItemDecoration(gridSpacingDecoration);
         }
         recycler.setAdapter(adapter);
      }

      final LinearLayout adPlaceholder = findViewById(R.id.contentAdLayout);
      // The banner is placed in the content placeholder, after the grid has been set up.
      AdLoader.loadBanner(this, adPlaceholder, AdSettings.AdPosition.CONTENT);
   }

   /** {@inheritDoc} */
   @Override
   public boolean onCreateOptionsMenu(final Menu menu) {
      return super.onCreateOptionsMenu(menu);
   }

   /** {@inheritDoc} */
   @Override
   public void onDestroy() {
      super.onDestroy();
      // Unregistering stops wallpaper broadcasts from reaching a destroyed activity.
      unregisterReceiver(wallpaperReceiver);
   }

   /** {@inheritDoc} */
   @Override
   public boolean onOptionsItemSelected(final MenuItem item) {
      return super.onOptionsItemSelected(item);
   }

   /** {@inheritDoc} */
   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   public void onRequestPermissionsResult(int requestCode,
         String[] permissions, int[] grantResults) {
      switch (requestCode) {
      // Code 2 is the wallpaper request from onContextItemSelected; on a grant, the saved
      // pendingPosition is used.
      case 2:
         // An empty result array means the request was interrupted, and it is treated like a
         // denial: nothing happens.
         if (grantResults.length > 0
               && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setAsWallpaper(pendingPosition);
         }
         break;

      default:
         // Other request codes belong to the superclass and are passed on unchanged.
         super.onRequestPermissionsResult(requestCode, permissions,
               grantResults);
         break;
      }

   }

   /** {@inheritDoc} */
   @Override
   protected void onResume() {
      super.onResume();
   }

}
