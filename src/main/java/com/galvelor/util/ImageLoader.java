/*
 * DisplayImage runs on the UI thread. It records which url the view should end on, then either
 * shows a memory-cached bitmap at once or shows the stub and queues a PhotoLoader. The worker
 * reads the cached file or downloads into it, decodes a subsampled bitmap and stores it in the
 * static memory cache. It then posts the bitmap back through the activity, which applies it only
 * if the view still wants that url.
 */
package com.galvelor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ixmerex.nvzhuang.R;
import com.galvelor.adwebview.FileDataCache;
import com.galvelor.service.DataService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows pictures from the network: the stub first, then the downloaded picture, scaled down to
 * about the size asked for. Pictures are kept in memory and as files in the cache folder; a failed
 * download (an empty body) keeps no file and leaves the stub.
 */
public class ImageLoader {
	/**
	 * Static, so all loaders share one cache; it keeps every bitmap put into it, keyed by url.
	 */
	private static final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Shared by every loader, so at most five downloads or decodes run at once across the app.
	 */
	private static final ExecutorService executorService = Executors.newFixedThreadPool(5);
	/** The url each view should show last, so a recycled row never gets an older picture. */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final FileDataCache fileDataCache;

	public ImageLoader(Context context) {
		fileDataCache = new FileDataCache(context);
	}

	public void DisplayImage(String url, Activity activity, ImageView imageView, int requiredSize) {
		// Recorded before the cache check, so a later worker for an older url finds a mismatch and
		// leaves this view alone.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.stub);
		executorService.submit(new PhotoLoader(url, activity, imageView, requiredSize));
	}

	private Bitmap getBitmap(String url, int requiredSize) {
		try {
			File file = fileDataCache.getFile(url);
			if (!file.exists()) {
				byte[] data = DataService.getByteArrayDataFromServer(url);
				if (data.length == 0) {
					return null;
				}
				FileOutputStream outputStream = new FileOutputStream(file);
				outputStream.write(data);
				outputStream.close();
			}
			// Halves the picture while both sides stay at requiredSize or more.
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), bounds);
			int scale = 1;
			// Example with requiredSize 400 and a 1000x1800 picture: 500 and 900 are both at least
			// 400, so scale becomes 2. Next, 250 is below 400 and the loop stops, so the picture
			// decodes at about 500x900.
			while (bounds.outWidth / scale / 2 >= requiredSize && bounds.outHeight / scale / 2 >= requiredSize) {
				scale *= 2;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			return BitmapFactory.decodeFile(file.getPath(), options);
		} catch (Exception e) {
			return null;
		}
	}

	private class PhotoLoader implements Runnable {
		private final String url;
		private final Activity activity;
		private final ImageView imageView;
		private final int requiredSize;

		PhotoLoader(String url, Activity activity, ImageView imageView, int requiredSize) {
			this.url = url;
			this.activity = activity;
			this.imageView = imageView;
			this.requiredSize = requiredSize;
		}

		public void run() {
			final Bitmap bitmap = getBitmap(url, requiredSize);
			if (bitmap == null) {
				return;
			}
			memoryCache.put(url, bitmap);
			activity.runOnUiThread(new Runnable() {
				public void run() {
					// A view that has been recycled to another url since the request fails this
					// check; the bitmap still stays in the memory cache for the next request.
					if (url.equals(imageViews.get(imageView))) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		}
	}
}
