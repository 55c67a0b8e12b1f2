// Stand-in for afinal's FinalBitmap: loads images over HTTP off the main thread, caches them in memory and shows them in views.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image loader shared by the application. An image is downloaded and decoded on a worker thread (scaled
 * down towards the requested size when one is given), kept in a memory cache and set from the main
 * thread: as the image of an ImageView, as the background of any other view.
 */
public class FinalBitmap {

	private static final ExecutorService sLoader = Executors.newFixedThreadPool(3);

	private final Context mContext;

	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	private final LruCache<String, Bitmap> mMemoryCache;

	/** Newest uri asked for each view, so a reused list row only takes its latest image. */
	private final Map<View, String> mRequests = new WeakHashMap<View, String>();

	private FinalBitmap(Context context) {
		mContext = context;
		// An eighth of the heap, counted in bytes.
		mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	/** Makes a loader; the application keeps one and hands it out. */
	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context.getApplicationContext());
	}

	public void display(View view, String uri) {
		load(view, uri, 0, 0, null, null, null, true);
	}

	/** With cache false the image is downloaded again even when the memory cache holds it. */
	public void display(View view, String uri, boolean cache, Bitmap loadingBitmap) {
		load(view, uri, 0, 0, loadingBitmap, null, null, cache);
	}

	public void display(View view, String uri, Bitmap loadingBitmap, Bitmap loadFailBitmap) {
		load(view, uri, 0, 0, loadingBitmap, loadFailBitmap, null, true);
	}

	public void display(View view, String uri, int width, int height, FinalImageLoadListener listener) {
		load(view, uri, width, height, null, null, listener, true);
	}

	public void display(View view, String uri, int width, int height, Bitmap loadingBitmap, Bitmap loadFailBitmap) {
		load(view, uri, width, height, loadingBitmap, loadFailBitmap, null, true);
	}

	/** Drops the cached copy of uri; the memory cache is the only one kept. */
	public void clearCache(String uri) {
		clearMemoryCache(uri);
	}

	public void clearMemoryCache(String uri) {
		mMemoryCache.remove(uri);
	}

	private void load(final View view, final String uri, final int width, final int height, Bitmap loadingBitmap,
			final Bitmap loadFailBitmap, final FinalImageLoadListener listener, boolean cache) {
		mRequests.put(view, uri);
		Bitmap cached = cache && uri != null ? mMemoryCache.get(uri) : null;
		if (cached != null) {
			mRequests.remove(view);
			setBitmap(view, cached);
			if (listener != null) {
				listener.onLoadingComplete(uri, view, cached);
			}
			return;
		}
		if (loadingBitmap != null) {
			setBitmap(view, loadingBitmap);
		}
		sLoader.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = decode(download(uri), width, height);
				} catch (IOException e) {
					e.printStackTrace();
				}
				final Bitmap result = bitmap;
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							mMemoryCache.put(uri, result);
						}
						// The view was given another image meanwhile.
						if (!TextUtils.equals(uri, mRequests.get(view))) {
							return;
						}
						mRequests.remove(view);
						if (result != null) {
							setBitmap(view, result);
							if (listener != null) {
								listener.onLoadingComplete(uri, view, result);
							}
						} else {
							if (loadFailBitmap != null) {
								setBitmap(view, loadFailBitmap);
							}
							if (listener != null) {
								listener.onLoadingFailed(uri, view);
							}
						}
					}
				});
			}
		});
	}

	private void setBitmap(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackground(new BitmapDrawable(mContext.getResources(), bitmap));
		}
	}

	/** Reads the whole body at uri; every image request is opened here. */
	private static byte[] download(String uri) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
		InputStream in = connection.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
			connection.disconnect();
		}
	}

	/** Decodes data, halving the size while it stays at least width x height (when both are given). */
	private static Bitmap decode(byte[] data, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (width > 0 && height > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int sample = 1;
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			options.inSampleSize = sample;
			options.inJustDecodeBounds = false;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
