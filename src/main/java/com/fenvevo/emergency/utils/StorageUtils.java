/*
 * Reports whether external storage is mounted for both reading and writing.
 */
package com.fenvevo.emergency.utils;

import android.os.Environment;

public class StorageUtils {
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
