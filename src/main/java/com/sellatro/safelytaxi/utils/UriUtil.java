/*
 * Maps a Uri to a file-system path. A file Uri gives its own path. A document Uri is resolved by
 * its provider's authority. Download and media documents, and other content Uris, are looked up in
 * the DATA column by getDataColumn, and anything unresolved yields null.
 */
package com.sellatro.safelytaxi.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * UriUtil Uri 转文件路径
 */
public class UriUtil {

    /**
     * 支持 file、content 及文档(外部存储、下载、媒体) Uri, 无法解析时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // This check comes before the content branch because document Uris also use the content
        // scheme. Without it, they would be queried directly.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // An id such as "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg". The
            // external-storage case appends "DCIM/a.jpg" to the external storage directory and
            // ignores the volume name. An id without a colon makes split[1] throw
            // ArrayIndexOutOfBoundsException.
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                case "com.android.providers.downloads.documents":
                    // A "raw:" id carries the path itself, and 4 is the length of that prefix. Any
                    // other id has to be numeric, or Long.parseLong throws NumberFormatException.
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                    return getDataColumn(context, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                case "com.android.providers.media.documents":
                    // For "image:42", split[0] is "image", so the Images table is used, and the
                    // query selects _id 42. Only "video" and "audio" pick other tables.
                    Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Try-with-resources closes the cursor and skips closing when query returns null. A query
        // with no rows falls through to null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider has no DATA column; the catch below
                // turns that into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
