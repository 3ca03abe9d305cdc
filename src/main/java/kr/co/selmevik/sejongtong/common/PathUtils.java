package kr.co.selmevik.sejongtong.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * File-name helpers for content picked from other apps.
 */
public class PathUtils {

	/**
	 * The display name of the picked content, for example "license.jpg". A content Uri is asked
	 * for its DISPLAY_NAME; any other Uri, or one that has no name, gives the last segment of its
	 * path.
	 */
	public static String getFileName(Context context, Uri uri) {
		String result = null;
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						result = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
					}
				} finally {
					cursor.close();
				}
			}
		}
		if (result == null) {
			result = uri.getPath();
			int cut = result.lastIndexOf('/');
			if (cut != -1) {
				result = result.substring(cut + 1);
			}
		}
		return result;
	}
}
