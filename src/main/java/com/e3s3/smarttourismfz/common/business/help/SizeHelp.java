/*
 * Converts between dp and px using the display density of the given context's resources.
 */
package com.e3s3.smarttourismfz.common.business.help;

import android.content.Context;

/**
 * dp与px之间的换算
 */
public class SizeHelp {

	/** dp转px，四舍五入 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds non-negative results. For example, 3dp at density
		// 1.5 gives 4.5 + 0.5 = 5px.
		return (int) (dpValue * scale + 0.5f);
	}

	/** px转dp，四舍五入 */
	public static int px2dip(Context context, int pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
