package com.e3s3.smarttourismfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.smarttourismfz.android.controller.AppGuideActivity;
import com.e3s3.smarttourismfz.android.controller.AppStartActivity;
import com.e3s3.smarttourismfz.android.controller.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tourserver.TourServer;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

	private static TourServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new TourServer(0).start().useAsProxy();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void splashOpensTheGuideOnAFirstStartAndHomeAfter() throws Exception {
		AppHost host = new AppHost();
		Activity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		host.run(2000);
		assertEquals(AppGuideActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		host.run(2000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void homeShowsTheServersNews() throws Exception {
		AppHost host = new AppHost();
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		host.run(3000);
		String title = (String) server.rows("news").get(0).get("TITLE");
		assertTrue(title + " not shown", shows(home.getWindow().getDecorView(), title));
	}

	@Test
	public void eachTileAndMenuItemOfHomeOpensItsScreen() throws Exception {
		AppHost host = new AppHost();
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		host.run(500);
		List<View> taps = new ArrayList<View>();
		for (int id : new int[] { R.id.home_fw_comfortable_city, R.id.home_fw_meet_city, R.id.home_fw_news,
				R.id.home_fw_scenic_areas }) {
			taps.add(home.findViewById(id));
		}
		ListView menu = (ListView) home.findViewById(R.id.home_lv_menu);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			menu.performItemClick(null, i, i);
			Intent next = shadowOf(home).getNextStartedActivity();
			if (i == 5) {
				assertNull("clearing the cache opens nothing", next);
				continue;
			}
			open(host, next);
		}
		for (View tap : taps) {
			tap.performClick();
			open(host, shadowOf(home).getNextStartedActivity());
		}
	}

	/** Opens the screen the intent names (the camera for a scan has none in the app) and lets it load. */
	private static void open(AppHost host, Intent intent) throws Exception {
		assertNotNull("nothing opened", intent);
		if (intent.getComponent() == null) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
			return;
		}
		Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup();
		host.run(1000);
	}

	static boolean shows(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}
}
