/*
 * Content provider that serves files from the app's assets over content URIs. It maps each URI
 * path, with its leading slash removed, to an asset path. Both open methods return an
 * AssetFileDescriptor from AssetManager.openFd, and query returns a single metadata row for the
 * same asset. Every file is reported as image/jpeg, and insert, update and delete change nothing.
 */
package com.mivorio.dev660614.app790717;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider
{
  private AssetManager assets;

  /**
   * Builds the error text from the application singleton's resources rather than the provider's
   * context, with the URI formatted into the string.
   */
  private static String unableToOpenMessage(Uri uri)
  {
    MivorioApplication app = MivorioApplication.getInstance();
    return app.getString(R.string.unable_to_open_file, uri);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs)
  {
    // Not implemented
    return 0;
  }

  @Override
  public String getType(Uri uri)
  {
    return "image/jpeg";
  }

  @Override
  public Uri insert(Uri uri, ContentValues values)
  {
    // Not implemented
    return null;
  }

  @Override
  public boolean onCreate()
  {
    Context context = getContext();
    // Cached here because every open and query call reads assets through this field.
    assets = context.getAssets();
    return true;
  }

  @Override
  public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException
  {
    String path = uri.getPath();
    // Example: URI path /images/cat.jpg becomes asset path images/cat.jpg; a null or empty path
    // becomes null and fails below.
    path = (path == null || path.isEmpty()) ? null : path.substring(1);

    if (path == null) {
      throw new FileNotFoundException(unableToOpenMessage(uri));
    }
    try {
      return assets.openFd(path);
    } catch (IOException e) {
      throw new FileNotFoundException(unableToOpenMessage(uri));
    }
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode)
  {
    // Not implemented since openAssetFile() is
    return null;
  }

  @Override
  public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException
  {
    String path = uri.getPath();
    // Same path mapping and error handling as openAssetFile; the MIME filter and options are
    // ignored.
    path = (path == null || path.isEmpty()) ? null : path.substring(1);

    if (path == null) {
      throw new FileNotFoundException(unableToOpenMessage(uri));
    }
    try {
      return assets.openFd(path);
    } catch (IOException e) {
      throw new FileNotFoundException(unableToOpenMessage(uri));
    }
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    String path = uri.getPath();
    path = (path == null || path.isEmpty()) ? null : path.substring(1);
    // Stays 0 when the path is missing, the asset cannot be opened or the asset is empty, and in
    // those cases the SIZE column is left out.
    long fileLen = 0;
    if (path != null) {
      AssetFileDescriptor fd = null;
      try {
        fd = assets.openFd(path);
        if (fd != null) {
          fileLen = fd.getLength();
          fd.close();
        }
      }
      catch (IOException ioe) {
      }
    }
    String[] columnNames;
    if (fileLen == 0) {
      columnNames = new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
    }
    else {
      columnNames = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
    }
    MatrixCursor cursor = new MatrixCursor(columnNames);

    if (fileLen == 0) {
      // Display name and DATA both hold the URI's last segment, e.g. cat.jpg; the projection and
      // selection arguments are ignored.
      cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
    }
    else {
      cursor.addRow(new Object[]{uri.getLastPathSegment(), fileLen, "image/jpeg", uri.getLastPathSegment()});
    }

    return cursor;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
  {
    return 0;
  }
}
