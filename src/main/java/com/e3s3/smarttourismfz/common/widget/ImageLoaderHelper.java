/*
 * Static shortcuts that hand image URLs to the application's shared FinalBitmap loader for display
 * in an ImageView.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.e3s3.smarttourismfz.app.ProjectApp;

/**
 * 网络图片显示，交给应用的FinalBitmap加载
 */
public class ImageLoaderHelper {

	public static void displayImage(ImageView imageView, String url) {
		ProjectApp.getInstance().getFinalBitmap().display(imageView, url);
	}

	/** 加载失败时显示failResId图片 */
	public static void displayImageAndSetFail(ImageView imageView, String url, int failResId) {
		// The fallback bitmap is decoded from resources on every call; it is not cached here.
		ProjectApp.getInstance().getFinalBitmap().display(imageView, url, null,
				BitmapFactory.decodeResource(imageView.getResources(), failResId));
	}
}
