/*
 * Converts between image Uris and file paths; the reverse direction simply wraps a path as a file
 * Uri.
 */
package com.ixlemex.whvk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The file path behind an image Uri: a file Uri's own path, or the media store's data column
     * of a content Uri. Null when it can't be found.
     */
    public static String getPhotoPathFromContentUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries its path; for example, a file Uri with path /x/a.jpg returns
        // /x/a.jpg with no query.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Asks only for the DATA column, so index 0 of the first row is the path; if there is no
        // row, the result stays null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // Closed on every branch once the query has returned a cursor.
            cursor.close();
        }
        return path;
    }

    public static Uri getPhotoUriFromPath(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
