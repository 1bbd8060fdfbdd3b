/*
 * Resolves a file or content Uri to a File on disk by reading the MediaStore image DATA column.
 * Other schemes, and lookups that find no path, return null. The ContentResolver from the given
 * context serves both branches.
 */
package com.nornevik.nornevik.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileUtil {

    public static File getFileByUri(Uri uri, Context context) {
        String path = null;
        // For file Uris the decoded path is the fallback result. If no MediaStore row matches,
        // that path is returned unchanged.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(_data=?)" so the path is bound as an argument rather than
                // spliced into the query.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int mediaId = 0;
                int dataIdx = 0;
                // If several rows match, the values from the last one win, and path is overwritten
                // with the stored DATA value.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    mediaId = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                if (mediaId != 0) {
                    Uri contentUri = Uri.parse("content://media/external/images/media/" + mediaId);
                    System.out.println("temp uri is :" + contentUri);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // For content Uris only the first row's DATA column is read. With no row, path stays
            // null and null is returned.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();

            if (path != null) {
                return new File(path);
            }
        }
        return null;
    }


}
