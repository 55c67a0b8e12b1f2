/*
 * Builds resized-image URLs by appending width, height and mode query parameters, and resolves
 * gallery Uris to file paths through the MediaStore. It also prepares local photos, either
 * rotating them by their EXIF orientation or decoding them scaled down. The URL helpers only edit
 * strings, while the bitmap helpers read files from disk and either return a result or overwrite
 * the file. No state is kept between calls.
 */
package com.e3s3.smarttourismfz.common.business.help;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片地址及本地图片处理
 */
public class ImageHelp {

	/** 缩放并裁剪到width*height的图片地址 */
	public static String getZCImgUrl(String url, int width, int height) {
		return getZImgUrl(url, width, height, true);
	}

	/**
	 * 缩放到width*height的图片地址，isCrop为true时裁剪填满，否则等比缩放到范围内
	 */
	public static String getZImgUrl(String url, int width, int height, boolean isCrop) {
		// The separator depends on whether a query already exists. "a.jpg" with 100, 80 and crop
		// gives "a.jpg?width=100&height=80&mode=crop", while "a.jpg?v=1" gets "&width=..."
		// instead. A null url throws NullPointerException.
		return url + (url.contains("?") ? "&" : "?") + "width=" + width + "&height=" + height
				+ "&mode=" + (isCrop ? "crop" : "max");
	}

	/**
	 * 图库返回的图片Uri对应的文件路径（DATA列），查不到时为null
	 */
	public static String getPicturePath(Context context, Uri uri) {
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		// The resolver may return null for an unknown or inaccessible Uri, and that leaves the
		// result null.
		Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
		String picturePath = null;
		if (cursor != null) {
			try {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				// moveToFirst is false for an empty cursor, and getColumnIndex gives -1 when the
				// DATA column is absent; both leave the path null.
				if (cursor.moveToFirst() && columnIndex >= 0) {
					picturePath = cursor.getString(columnIndex);
				}
			} finally {
				// Closing in finally releases the cursor even if getString throws.
				cursor.close();
			}
		}
		return picturePath;
	}

	/**
	 * 按照片的EXIF方向旋转图片并写回原文件
	 */
	public static void rotaingImageView(File file) {
		try {
			int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			int degree;
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			// Normal, flipped or unknown orientations return here and leave the file untouched.
			default:
				return;
			}
			// The whole image is decoded at full size before rotating, and a file that cannot be
			// decoded is skipped.
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bitmap == null) {
				return;
			}
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			// The source file is overwritten with a quality-100 JPEG, so the rotated pixels
			// replace the original in place.
			FileOutputStream out = new FileOutputStream(file);
			try {
				rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
			bitmap.recycle();
			rotated.recycle();
		} catch (IOException e) {
			// The IOException is printed and not rethrown, so callers can't tell whether the
			// rotation happened.
			e.printStackTrace();
		}
	}

	/**
	 * 等比缩放读取本地图片，使其放入width*height之内
	 */
	public static Bitmap scaleGeometricImage(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions into outWidth and outHeight, without allocating
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample size doubles while the halved image still covers both targets. For 4000x3000
		// into 500x400, a sample of 2 gives 2000x1500 and 4 gives 1000x750, but 8 would give 375
		// rows (less than 400), so the sample stays at 4.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// In that example the 1000x750 decode gives scale min(0.5, 0.533) = 0.5 and a 500x375
		// result. Taking the smaller ratio keeps the whole image inside the box.
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		// Images already within the box are returned as decoded and are never enlarged.
		if (scale >= 1) {
			return bitmap;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
		// The intermediate bitmap is recycled because only the scaled copy is returned.
		bitmap.recycle();
		return scaled;
	}
}
