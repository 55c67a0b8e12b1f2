/*
 * Converts dp to pixels with the display density.
 */
package com.e3s3.framework.util;

import android.content.Context;

/**
 * 尺寸单位转换
 */
public class DensityUtil {

	/**
	 * dp转px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// +0.5 rounds: 3dp at density 1.5 gives 5px.
		return (int) (dpValue * scale + 0.5f);
	}
}
