// Stand-in for ShareSDK's entry point: hands out the local platforms.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/** Nothing to start: the platforms are local. */
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(context.getApplicationContext(), name);
	}
}
