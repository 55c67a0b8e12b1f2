/*
 * Robolectric tests of the app's opening screens, run against the server fixture inherited from
 * ServerTest: the splash's choice between guide and home, and Home's news, tiles, menu, search,
 * SOS button and back key. Each test builds its activity, lets an AppHost run for a fixed number
 * of milliseconds, then checks the intents started, the latest toast or the server's rows. The
 * open helper starts whatever intent a tap produced. shows is a recursive text search over a view
 * tree that other tests of the package import as well.
 */
package com.e3s3.smarttourismfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.smarttourismfz.android.controller.AppGuideActivity;
import com.e3s3.smarttourismfz.android.controller.AppStartActivity;
import com.e3s3.smarttourismfz.android.controller.HomeActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicAreaDetailActivity;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartFlowTest extends ServerTest {

	@Test
	public void splashOpensTheGuideOnAFirstStartAndHomeAfter() throws Exception {
		AppHost host = new AppHost();
		Activity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		// The splash only hands over once the host has run; 2000 ms is the time this test allows
		// for that, and the guide is expected on this first start.
		host.run(2000);
		assertEquals(AppGuideActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		// A second splash in the same test is no longer a first start, so it must go to Home
		// rather than to the guide.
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
		// The first row of the server's news table gives the title that must appear somewhere in
		// Home's view tree.
		String title = (String) server.rows("news").get(0).get("TITLE");
		assertTrue(title + " not shown", shows(home.getWindow().getDecorView(), title));
	}

	@Test
	public void eachTileAndMenuItemOfHomeOpensItsScreen() throws Exception {
		AppHost host = new AppHost();
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		host.run(500);
		// The tiles are looked up before the menu is used, and they are tapped only after every
		// menu item has been checked.
		List<View> taps = new ArrayList<View>();
		for (int id : new int[] { R.id.home_fw_comfortable_city, R.id.home_fw_meet_city, R.id.home_fw_news,
				R.id.home_fw_scenic_areas }) {
			taps.add(home.findViewById(id));
		}
		ListView menu = (ListView) home.findViewById(R.id.home_lv_menu);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// Position and id are both i; each item must start a screen, which open then loads.
			menu.performItemClick(null, i, i);
			Intent next = shadowOf(home).getNextStartedActivity();
			// Menu item 5 clears the cache, so it is the only item expected to start nothing.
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

	@Test
	public void searchListsWhatMatchesAndOpensAResult() throws Exception {
		AppHost host = new AppHost();
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Button search = (Button) home.findViewById(R.id.home_btn_search);
		search.performClick();
		// With the search field still empty, the search only shows a prompt toast.
		host.run(100);
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

		((EditText) home.findViewById(R.id.home_edt_search)).setText("三坊");
		search.performClick();
		host.run(1500);
		// The result list for this query must hold exactly two matches, and its first row opens a
		// scenic area's detail.
		ListView results = host.rows((ListView) home.findViewById(R.id.home_lv_search));
		assertEquals(2, results.getAdapter().getCount());
		View row = results.getAdapter().getView(0, null, results);
		row.performClick();
		assertEquals(ScenicAreaDetailActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sosSendsWhereTheUserIs() throws Exception {
		// The simulated GPS fix is set before Home is built; its longitude is what the SOS row
		// must carry.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(26.08);
		here.setLongitude(119.3);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(here);
		AppHost host = new AppHost();
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		host.run(1000);
		// The rows already in the sos table are counted, so the row at index before is the one
		// this tap adds.
		int before = server.rows("sos").size();
		home.findViewById(R.id.home_ibtn_sos).performClick();
		// The SOS button asks for confirmation in a dialog, and its positive button sends the
		// request.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		host.run(1500);
		assertEquals("求助信息已发送", ShadowToast.getTextOfLatestToast());
		// The stored longitude is compared as text: the fix's 119.3 must arrive unchanged.
		assertEquals("119.3", server.rows("sos").get(before).get("longitude"));
	}

	@Test
	public void backClosesTheMenuThenAsksOnceThenLeaves() throws Exception {
		AppHost host = new AppHost();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		View menu = home.findViewById(R.id.home_lv_menu);
		// The menu is made visible by hand so that the first back press has something to close.
		menu.setVisibility(View.VISIBLE);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.dispatchKeyEvent(back);
		assertEquals(View.GONE, menu.getVisibility());
		assertFalse(home.isFinishing());
		// The second press only warns with a toast and keeps Home open.
		home.dispatchKeyEvent(back);
		host.run(100);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
		assertFalse(home.isFinishing());
		// The app ends its process with System.exit, which would end the test run too.
		System.setSecurityManager(new SecurityManager() {
			// Allowing every permission keeps the rest of the test running, including the
			// setSecurityManager(null) in the finally block.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Turns the app's exit into an exception instead of stopping the JVM.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			home.dispatchKeyEvent(back);
		} finally {
			// Removed even when the third press throws, so later tests run without this manager.
			System.setSecurityManager(null);
		}
		// The third press, coming after the warning, finishes Home.
		assertTrue(home.isFinishing());
	}

	/** Opens the screen the intent names (the camera for a scan has none in the app) and lets it load. */
	private static void open(AppHost host, Intent intent) throws Exception {
		// Every tap under test must have started something.
		assertNotNull("nothing opened", intent);
		// An intent with no component is accepted only when it is the image-capture action, and no
		// activity is built for it.
		if (intent.getComponent() == null) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
			return;
		}
		// The activity is built with the intent so that it sees the intent's extras, and 1000 ms
		// lets it load before the next tap.
		Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup();
		host.run(1000);
	}

	/**
	 * Depth-first search for any TextView whose text contains the given text, hidden views
	 * included; it is package-private so that TicketScreensTest can import it.
	 */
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
