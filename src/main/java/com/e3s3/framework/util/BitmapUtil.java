/*
 * Blocking download of an image over an HTTP connection, decoded with BitmapFactory.
 */
package com.e3s3.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具
 */
public class BitmapUtil {

	/**
	 * 同步下载网络图片，需在子线程调用
	 */
	public static Bitmap getImageByUrl(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		InputStream is = conn.getInputStream();
		try {
			// decodeStream returns null for undecodable data; finally closes the stream and the
			// connection either way.
			return BitmapFactory.decodeStream(is);
		} finally {
			is.close();
			conn.disconnect();
		}
	}
}
