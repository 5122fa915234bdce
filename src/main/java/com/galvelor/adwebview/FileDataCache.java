/*
 * Only builds a path and creates or reads nothing. The file name is the decimal hashCode of the
 * url, which can begin with a minus sign.
 */
package com.galvelor.adwebview;

import android.content.Context;

import java.io.File;

/**
 * Names the cache file of a url in the app's cache folder. The same url always gives the same file.
 */
public class FileDataCache {
	private File cacheDir = null;

	public FileDataCache(Context context) {
		cacheDir = context.getCacheDir();
	}

	public File getFile(String url) {
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}
}
