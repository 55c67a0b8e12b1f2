/*
 * Runs the app under Robolectric against a local TourServer, which startServer builds and installs
 * with useAsProxy before each test and stopServer stops afterwards. The tests check four things:
 * the start-up sync of offline list rows, the media service bound while a spot list is open,
 * one-shot and repeating location fixes fed by a simulated GPS, and the alarm the location service
 * schedules. Each test builds an AppHost first and lets time pass with its run method. locate
 * pushes a fix into the shadow LocationManager and drains the main looper, so listeners have heard
 * it before the next assertion.
 */
package com.e3s3.smarttourismfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.brivono.test.baidu.BaiduLocationHelp;
import com.brivono.test.baidu.BaiduLocationNotificationAction;
import com.brivono.test.baidu.BaiduLocationService;
import com.brivono.test.baidu.BaiduLocationServiceHelp;
import com.brivono.test.baidu.CustomBaiduLocation;
import com.e3s3.smarttourismfz.android.controller.ScenicSpotsListActivity;
import com.e3s3.smarttourismfz.android.model.biz.HotelBiz;
import com.e3s3.smarttourismfz.android.model.biz.ScenicAreaBiz;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.android.service.MediaService;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.config.DataConfig;
import com.e3s3.smarttourismfz.common.util.LocationManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import tourserver.TourServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	/**
	 * Replaced for every test by startServer and stopped by stopServer.
	 */
	private TourServer server;
	/**
	 * The Robolectric application, used as the context for binding the media service and for
	 * reaching the location and alarm system services.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server = new TourServer(0).start().useAsProxy();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void theStartSyncsTheServersDataForTheListsToReadOffline() throws Exception {
		AppHost host = new AppHost();
		// The offline queries below read what the start-up sync stored, so the test stops here
		// first if synced() is false.
		assertTrue(host.synced());
		// the lists' offline rows: each area once, under its district
		List<String> areas = new ArrayList<String>();
		// The three queries differ only in their first argument: 0 here and a district code in the
		// two below. A name met a second time fails the test with that name in the message.
		for (ScenicAreaBean area : new ScenicAreaBiz().getScenicAreasByAreaIdStarOrder(0, 11, null, true, 0, 16)) {
			assertFalse(area.getName() + " twice", areas.contains(area.getName()));
			areas.add(area.getName());
		}
		assertEquals("鼓山", new ScenicAreaBiz().getScenicAreasByAreaIdStarOrder(350111, 11, null, true, 0, 16).get(0).getName());
		// a hotel the app does not ship, under the server's district
		assertEquals("金山假日酒店", new HotelBiz().getScenicAreasByAreaIdStarOrder(350105, 11, null, true, 0, 16).get(0).getName());
	}

	@Test
	public void theSpotListsServicePlaysASpotsAudioTillTheListCloses() throws Exception {
		AppHost host = new AppHost();
		assertTrue(host.synced());
		ArrayList<ScenicAreaBean> spots = new ArrayList<ScenicAreaBean>(
				new ScenicAreaBiz().getScenicsByParentId(DataConfig.SFQX_SCENIC_ID, 0, 16));
		Activity area = Robolectric.buildActivity(Activity.class).setup().get();
		IntentHelp.toScenicSpotsList(area, DataConfig.SFQX_SCENIC_ID, spots, "三坊七巷", null, null, null);
		ActivityController<ScenicSpotsListActivity> list = Robolectric
				.buildActivity(ScenicSpotsListActivity.class, shadowOf(area).getNextStartedActivity()).setup();
		// Gives the list screen time to load its rows before its decor view is searched.
		host.run(500);
		assertTrue(StartFlowTest.shows(list.get().getWindow().getDecorView(), "南后街"));

		// A one-element array lets the anonymous ServiceConnection hand the bound service out.
		// media[0] stays null until the connection callback has run.
		final MediaService[] media = new MediaService[1];
		app.bindService(new Intent(app, MediaService.class), new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				media[0] = ((MediaService.MediaBinder) service).getMediaService();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
		// The connection callback only runs once time passes, and media[0] is read right after.
		host.run(100);
		String audio = spot(spots, "南后街").getSpeechAddress();
		assertTrue(media[0].setMediaplayPath(audio));
		assertTrue(media[0].isMediaPlaying());
		// the same audio again stops it; an audio the server lacks does not play
		assertFalse(media[0].setMediaplayPath(audio));
		assertFalse(media[0].isMediaPlaying());
		assertFalse(media[0].setMediaplayPath(spot(spots, "林则徐纪念馆").getSpeechAddress()));
		assertFalse(media[0].isMediaPlaying());

		// The audio is started again so that destroying the list can be seen to stop it.
		media[0].setMediaplayPath(audio);
		list.destroy();
		assertFalse(media[0].isMediaPlaying());
	}

	@Test
	public void aFixOfTheHostReachesTheAppsOneShotRequests() throws Exception {
		// The host is built only for what its constructor sets up. No run calls follow, because
		// locate drains the main looper itself.
		new AppHost();
		// Collects, in arrival order, each handler message's what code and later the Baidu result
		// or failure text. Index 2 is therefore the first entry after the two one-shot replies.
		final List<Object> heard = new ArrayList<Object>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				heard.add(msg.what);
			}
		};
		// Both requests are registered before any fix exists, so one locate call answers both, and
		// heard must then hold exactly 2 entries.
		LocationManager.regetMyLocationOfAndroid(handler, app);
		LocationManager.regetMyBDLocation(handler, app);
		locate(26.08, 119.30);
		assertEquals(2, heard.size());
		assertEquals(119.30, LocationManager.getMyLocationOfAndroid(5).getLongitude(), 1e-9);
		assertEquals(26.08, LocationManager.getMyBDLocation(5).getLatitude(), 1e-9);
		assertFalse("a one-shot fix stops the client", BaiduLocationHelp.isStarted());

		BaiduLocationHelp.getLocation2Map(app, new CustomBaiduLocation.OnGetLoactionResultListener() {
			@Override
			public void onSucessResult(BDLocation result) {
				heard.add(result);
			}

			@Override
			public void onFailureResult(String msg) {
				heard.add(msg);
			}
		});
		// This second fix reaches the listener, but the stored BD fix is not replaced; the
		// assertion below expects 119.30 to remain.
		locate(26.10, 119.32);
		assertEquals(119.32, ((BDLocation) heard.get(2)).getLongitude(), 1e-9);
		assertEquals("the old fix stays till asked again", 119.30, LocationManager.getMyBDLocation(5).getLongitude(), 1e-9);
	}

	@Test
	public void theLocationServiceFollowsTheHostEvery3sAndSetsItsAlarm() throws Exception {
		AppHost host = new AppHost();
		// The fix is in place before the service starts, so its first reading already sees
		// longitude 119.30.
		locate(26.08, 119.30);
		BaiduLocationServiceHelp.startService(app);
		host.run(200);
		assertEquals(119.30, BaiduLocationHelp.getLocation().getLongitude(), 1e-9);
		locate(26.12, 119.35);
		// 3500 ms is longer than the 3 s period the test name gives, so at least one new reading
		// of 119.35 falls inside it.
		host.run(3500);
		assertEquals(119.35, BaiduLocationHelp.getLocation().getLongitude(), 1e-9);
		assertTrue(BaiduLocationHelp.isStarted());

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// 30 * 1000 = 30000 ms between repeats of the alarm.
		assertEquals(30 * 1000, alarm.getIntervalMs());
		assertEquals(BaiduLocationNotificationAction.LOCATION_ALARM_ACTION,
				shadowOf(alarm.operation).getSavedIntent().getAction());
		// A separate service instance is created and destroyed. After that no alarm may remain
		// scheduled, so getNextScheduledAlarm must return null.
		Robolectric.buildService(BaiduLocationService.class).create().destroy();
		assertNull("the alarm goes with the service", alarms.getNextScheduledAlarm());
	}

	/** Sets where the host is, as its GPS reports it, and lets the app hear it. */
	private void locate(double latitude, double longitude) {
		Location here = new Location(android.location.LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		// The fix is stamped with the current wall-clock time.
		here.setTime(System.currentTimeMillis());
		shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		// Idling the main looper runs the callbacks that simulateLocation queued, so every
		// listener has the fix when locate returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Finds a synced spot by its exact name. A missing name throws an AssertionError naming the
	 * spot, so the test fails with a readable message.
	 */
	private static ScenicAreaBean spot(List<ScenicAreaBean> spots, String name) {
		for (ScenicAreaBean spot : spots) {
			if (spot.getName().equals(name)) {
				return spot;
			}
		}
		throw new AssertionError(name + " not synced");
	}
}
