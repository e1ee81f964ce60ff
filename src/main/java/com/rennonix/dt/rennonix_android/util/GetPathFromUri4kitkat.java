/*
 * Resolves a uri to a file path: file uris return their path directly, and content uris query the
 * DATA column of the first row. Any other scheme, a null cursor or an empty result gives null.
 */
package com.rennonix.dt.rennonix_android.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a file: or content: uri, or null.
 */
public class GetPathFromUri4kitkat {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    }
                } finally {
                    // Runs on every exit, including the return above.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
