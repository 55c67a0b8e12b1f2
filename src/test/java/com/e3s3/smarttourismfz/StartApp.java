package com.e3s3.smarttourismfz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tourserver.TourServer;

/**
 * The README's start command: runs the manifest's launcher activity under Robolectric, with the server
 * replacement running and the app pointed at it, follows the screens it opens, prints their texts and
 * saves a PNG of each in target/screens. -Dlocation=lat,lng sets where the device is (default: Fuzhou).
 * -Dscreen=ActivityClass opens that screen instead;
 * -Dtap=id1,id2 taps those views (by id name) one after another on the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private int shot;
	private AppHost host;

	@Test
	public void run() throws Exception {
		TourServer server = new TourServer(0).start().useAsProxy();
		// The mail module's server: SMTP 3025, POP3 3110, IMAP 3143 on this machine, user tester@mail.example/secret
		GreenMail mail = new GreenMail(ServerSetupTest.SMTP_POP3_IMAP);
		mail.start();
		mail.setUser("tester@mail.example", "tester@mail.example", "secret");
		host = new AppHost();
		// Where the device is: -Dlocation=lat,lng (by default the centre of Fuzhou), as its GPS reports it
		String[] at = System.getProperty("location", "26.0745,119.2965").split(",");
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(Double.parseDouble(at[0]));
		here.setLongitude(Double.parseDouble(at[1]));
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(here);
		try {
			Intent intent;
			String screen = System.getProperty("screen", "");
			if (screen.isEmpty()) {
				Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
						.setPackage(RuntimeEnvironment.getApplication().getPackageName());
				List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
						.queryIntentActivities(main, 0);
				intent = main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
			} else {
				intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
						screen.contains(".") ? screen : "com.e3s3.smarttourismfz.android.controller." + screen);
			}
			Activity activity = follow(intent);
			for (String tap : System.getProperty("tap", "").split(",")) {
				if (tap.isEmpty()) {
					continue;
				}
				int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
				View view = activity.findViewById(id);
				System.out.println("== tap " + tap + (view == null ? " (not on this screen)" : ""));
				if (view != null) {
					view.performClick();
					Intent next = settle(activity);
					if (next != null) {
						activity = follow(next);
					} else {
						show(activity);
					}
				}
			}
		} finally {
			mail.stop();
			server.stop();
		}
	}

	/** Starts the screen and every screen it goes on to by itself; returns the last one. */
	private Activity follow(Intent intent) throws Exception {
		Activity activity = null;
		while (intent != null && shot < 20) {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			activity = Robolectric.buildActivity(screen, intent).setup().get();
			intent = settle(activity);
			// A pager the flow waits on (the guide) is swiped through, page by page, as a user would.
			View pager = find(activity.getWindow().getDecorView(), ViewPager.class);
			for (int i = 0; intent == null && pager != null && i < 8; i++) {
				swipe(pager);
				intent = settle(activity);
			}
			if (intent == null) {
				show(activity);
			}
		}
		return activity;
	}

	/** Lets timers, the network and the main looper run for a while; returns the screen opened meanwhile. */
	private Intent settle(Activity activity) throws Exception {
		for (int i = 0; i < 40; i++) {
			host.run(100);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				show(activity);
				return next;
			}
		}
		return null;
	}

	private static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A finger drawn from right to left across the view. */
	private static void swipe(View view) {
		float w = view.getWidth(), y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.08f), y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
	}

	private void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		String name = activity.getClass().getSimpleName();
		System.out.println("== screen " + (++shot) + ": " + name);
		texts(root);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("   -- dialog:");
			texts(dialog.getWindow().getDecorView());
		}
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", shot, name)));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static void texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
