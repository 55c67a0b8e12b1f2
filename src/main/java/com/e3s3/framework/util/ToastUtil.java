/*
 * Shows short toasts from a string or a string resource id. The showToast variants post to the
 * main looper so they can be called from any thread, while showQuickToast shows directly on the
 * calling thread.
 */
package com.e3s3.framework.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

	public static void showQuickToast(Context context, String msg) {

		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
	}
	

	public static void showToast(final Context context, final String content) {
		Handler mainThread = new Handler(Looper.getMainLooper());
		mainThread.post(new Runnable() {

			@Override
			public void run() {
				showQuickToast(context, content);
			}
		});
	}
	
	public static void showQuickToast(Context context, int msgId) {
		try {
			// An unknown id throws NotFoundException, which is printed, and no toast is shown.
			String msg = context.getResources().getString(msgId);
			showQuickToast(context, msg);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void showToast(Context context, int msgId) {
		try {
			String msg = context.getResources().getString(msgId);
			showToast(context, msg);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
