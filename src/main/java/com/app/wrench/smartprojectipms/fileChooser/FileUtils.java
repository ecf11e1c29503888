/*
 * The one static method needs a Context for the content resolver and the cache directory. It
 * returns null for a null Uri, a null input stream or a failed copy.
 */
package com.app.wrench.smartprojectipms.fileChooser;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked Uri into a file path. A file Uri gives its own path; a content Uri is copied
 * into the app's cache under its display name and that copy's path is returned.
 */
public class FileUtils {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme is treated as a plain path too, so a Uri of "/x/a.pdf" comes back
        // as "/x/a.pdf" with no copy made.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    String display = cursor.getString(index);
                    if (display != null) {
                        // Only the last name part is kept, so a display name such as "a/b.pdf"
                        // becomes "b.pdf" and the copy lands directly in the cache directory.
                        name = new File(display).getName();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("FileUtils", "getPath: " + e.getMessage());
        }
        if (name == null) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "file";
        }
        // An empty name, "." or ".." would point at the cache directory itself or its parent, so
        // each is replaced with "file".
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = "file";
        }
        // The copy goes to a fixed name in the cache, so a later pick with the same display name
        // overwrites the earlier copy.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            // Copies in 8192-byte chunks and writes only the count that read returned, until read
            // returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.d("FileUtils", "getPath: " + e.getMessage());
            return null;
        }
        return file.getAbsolutePath();
    }
}
