/*
 * Encodes a string as a 300x300 QR code with ZXing's QRCodeWriter, then copies the resulting bit
 * matrix into an opaque black-and-white ARGB bitmap.
 */
package com.e3s3.smarttourismfz.common.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 生成二维码图片
 */
public class MadeQRCode {

	/** 二维码边长(px) */
	private static final int QR_SIZE = 300;

	/** 把content编成黑白的二维码图片 */
	public static Bitmap Create2DCode(String content) throws WriterException {
		// encode throws WriterException when the content cannot be encoded. The bitmap size
		// follows the matrix's getWidth and getHeight rather than QR_SIZE directly.
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixels are stored row by row, so (x, y) lands at y * width + x. Set modules are
				// black and the rest are white, both fully opaque.
				pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A stride equal to width matches that row-by-row layout.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
