/*
 * Decodes one image file and keeps its pixel width and height. The first path given builds the
 * singleton; later calls return it unchanged whatever path they pass.
 */
package com.pc.opencvutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageInfoUtil {
	private Bitmap mBitmap;
	private int mWidth;
	private int mHeight;
	
	private static ImageInfoUtil instance = null;
	
	private ImageInfoUtil(String imgName) {
    	mBitmap = BitmapFactory.decodeFile(imgName);
    	mWidth = mBitmap.getWidth();
    	mHeight = mBitmap.getHeight();
	}

    public static ImageInfoUtil getInstanse(String imgName) {
        if (instance == null) {
            instance = new ImageInfoUtil(imgName);
        }
        return instance;
    }

	public int getmWidth() {
		return mWidth;
	}

	public int getmHeight() {
		return mHeight;
	}

}
