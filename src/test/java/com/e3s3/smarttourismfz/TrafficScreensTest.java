/*
 * Robolectric tests that drive the traffic and convenience screens the way a user would reach
 * them. Each test builds a screen with its own AppHost and calls host.run after builds and taps
 * whose results it reads next. It then checks the started intents, texts, toasts and Baidu map
 * markers. open() checks that the next started intent names the expected screen and builds that
 * screen from it. Results go back to the asking screen through receiveResult, as the system would
 * deliver them. Tests that need a position call locate() before building the screen. rows() and
 * row() read list rows through the adapter, so they do not depend on laid-out children.
 */
package com.e3s3.smarttourismfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.brivono.test.baidu.BaiduLocationHelp;
import com.e3s3.smarttourismfz.android.controller.BmServiceActivity;
import com.e3s3.smarttourismfz.android.controller.BusListActivity;
import com.e3s3.smarttourismfz.android.controller.ChooseAddressActivity;
import com.e3s3.smarttourismfz.android.controller.CityTrafficActivity;
import com.e3s3.smarttourismfz.android.controller.ComfortableCityActivity;
import com.e3s3.smarttourismfz.android.controller.FeijiActivity;
import com.e3s3.smarttourismfz.android.controller.HomeActivity;
import com.e3s3.smarttourismfz.android.controller.JsPubActivity;
import com.e3s3.smarttourismfz.android.controller.LocationMapActivity;
import com.e3s3.smarttourismfz.android.controller.MyNearNewActivity;
import com.e3s3.smarttourismfz.android.controller.ParkListActivity;
import com.e3s3.smarttourismfz.android.controller.PoiListActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicAreaDetailNearActivity;
import com.e3s3.smarttourismfz.android.controller.SiteActivity;
import com.e3s3.smarttourismfz.android.controller.TrafficMapActivity;
import com.e3s3.smarttourismfz.android.controller.WeatherActivity;
import com.e3s3.smarttourismfz.android.model.bean.PoiInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.SiteBean;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Holds no instance state: each test makes its own AppHost. LAT and LNG are the fix that locate()
 * gets in most tests, and assertRoute expects the route's start marker there.
 */
public class TrafficScreensTest extends ServerTest {

	/** Where the host puts the user: by Fuzhou's Dongjiekou. */
	private static final double LAT = 26.0860, LNG = 119.2960;

	@Test
	public void cityTrafficTabsDialTheirNumbers() throws Exception {
		// A new host per test keeps one test's pending work out of the next. Each host.run follows
		// a build or tap whose outcome is read next.
		AppHost host = new AppHost();
		Activity city = Robolectric.buildActivity(ComfortableCityActivity.class).setup().get();
		host.run(500);
		// Tapping the traffic widget on the city screen must start CityTrafficActivity, which
		// open() checks and builds.
		city.findViewById(R.id.comfortable_function_widget_traffic).performClick();
		Activity traffic = open(host, shadowOf(city).getNextStartedActivity(), CityTrafficActivity.class);
		// Each row holds the tab's visible label, the id of its phone row and the string resource
		// the dial intent must carry. For example, the bus row's tap must start ACTION_DIAL with
		// data "tel:" plus the text of traffic_tel_bus.
		Object[][] tabs = { { "公交", R.id.bus_detail_llyt_tel, R.string.traffic_tel_bus },
				{ "出租车", R.id.taxi_detail_llyt_tel, R.string.traffic_tel_taxi },
				{ "飞机", R.id.air_plane_detail_llyt_tel, R.string.traffic_tel_air },
				{ "火车", R.id.train_detail_llyt_north_tel, R.string.traffic_tel_train },
				{ "客车", R.id.long_distance_coach_detail_llyt_fzkybz_tel, R.string.traffic_tel_coach_fzkybz } };
		for (Object[] tab : tabs) {
			// Tabs are matched by label through find(), a depth-first search that returns the
			// first TextView whose whole text equals the label.
			find(traffic.getWindow().getDecorView(), (String) tab[0]).performClick();
			// Lets the tab switch settle so the tab's phone row can be found and clicked.
			host.run(200);
			traffic.findViewById((Integer) tab[1]).performClick();
			// getNextStartedActivity takes the intent off the queue, so each pass reads only the
			// dial its own tap started.
			Intent dial = shadowOf(traffic).getNextStartedActivity();
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel:" + traffic.getString((Integer) tab[2]), dial.getDataString());
		}
		// The sightseeing-bus tab is checked only for its price text; no dial is asserted for it.
		find(traffic.getWindow().getDecorView(), "观光巴士").performClick();
		host.run(200);
		assertEquals("单程￥5元，当日￥10元", text(traffic, R.id.sight_seeting_bus_detail_tv_days_price_1));
	}

	@Test
	public void ticketFormSearchesBetweenTheStationsPicked() throws Exception {
		AppHost host = new AppHost();
		// The "feiji" extra of 2 picks the form's variant, and the title asserted next shows which
		// one was built.
		Activity form = Robolectric.buildActivity(FeijiActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FeijiActivity.class).putExtra("feiji", 2)).setup().get();
		host.run(300);
		assertEquals("火车", text(form, R.id.title_bar_text_view_title));
		// Searching with no start station must stop with the toast and start nothing.
		form.findViewById(R.id.activity_feiji_btn_search).performClick();
		host.run(100);
		assertEquals("您还未选择起点", ShadowToast.getTextOfLatestToast());

		// pick() goes through the station list and feeds its result back, so the field shows the
		// station's name.
		pick(host, form, R.id.activity_feiji_tv_start, "福州");
		pick(host, form, R.id.activity_feiji_tv_end, "厦门");
		assertEquals("厦门", text(form, R.id.activity_feiji_tv_end));
		form.findViewById(R.id.activity_feiji_tv_date).performClick();
		// The date field opens a DatePickerDialog. updateDate followed by the positive button
		// fires the app's listener. Calendar months count from zero, so JANUARY appears as month 1
		// in the label.
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2027, Calendar.JANUARY, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(100);
		assertEquals("出行时间：2027年1月5日", text(form, R.id.activity_feiji_tv_date));
		// Once both stations and the date are set, the search opens JsPubActivity. Its WebView
		// must load the search URL built from the date, written year-month-day with dashes, and
		// the two stations.
		form.findViewById(R.id.activity_feiji_btn_search).performClick();
		Activity page = open(host, shadowOf(form).getNextStartedActivity(), JsPubActivity.class);
		assertEquals("http://203.0.113.10:808/ticketSearch/search/Untitled-1.php?date=2027-01-05&form=fuzhou&to=xiamen",
				shadowOf((WebView) page.findViewById(R.id.wb_food)).getLastLoadedUrl());
	}

	@Test
	public void stationListFiltersByNameAndPinyinAndReturnsThePick() throws Exception {
		AppHost host = new AppHost();
		// The "feiji" extra of 1 is passed here. The unfiltered list holds the five stations in
		// the order asserted.
		Activity site = Robolectric.buildActivity(SiteActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SiteActivity.class).putExtra("feiji", 1)).setup().get();
		host.run(300);
		ListView list = (ListView) site.findViewById(R.id.activity_site_listview);
		assertEquals(Arrays.asList("福州", "北京", "上海", "广州", "厦门"), rows(list, R.id.item_site_tv_name));
		EditText search = (EditText) site.findViewById(R.id.activity_site_edt_search);
		// The list filters on each text change. "bj" leaves only 北京, "zhou" leaves the two names
		// whose pinyin holds it, and an empty query brings all five back.
		search.setText("bj");
		assertEquals(Arrays.asList("北京"), rows(list, R.id.item_site_tv_name));
		search.setText("zhou");
		assertEquals(Arrays.asList("福州", "广州"), rows(list, R.id.item_site_tv_name));
		search.setText("");
		assertEquals(5, list.getAdapter().getCount());
		// After "上" one row is left, so position 0 is that station. Clicking it must finish with
		// RESULT_OK and the chosen SiteBean under "site".
		search.setText("上");
		list.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(site).getResultCode());
		assertEquals("SHA", ((SiteBean) shadowOf(site).getResultIntent().getSerializableExtra("site")).getBianma());
	}

	@Test
	public void serviceHubOpensEachServiceAndKeepsThePushSwitch() throws Exception {
		AppHost host = new AppHost();
		// hub() reaches the service screen from home's menu rather than building it directly.
		Activity hub = hub(host);
		AdapterView<?> grid = (AdapterView<?>) hub.findViewById(R.id.activity_bm_service_gridview);
		// Each entry holds a grid position's target class and the "poi_content" extra it must
		// carry, or null when none is expected. Positions 1 and 3 both open PoiListActivity and
		// differ only in that keyword.
		Object[][] opens = { { WeatherActivity.class, null }, { PoiListActivity.class, "自行车租赁点" },
				{ ParkListActivity.class, null }, { PoiListActivity.class, "洗手间" }, { MyNearNewActivity.class, null } };
		// The grid must have exactly these five entries, so an added or removed entry fails here
		// before the loop.
		assertEquals(opens.length, grid.getAdapter().getCount());
		for (int i = 0; i < opens.length; i++) {
			grid.performItemClick(null, i, i);
			Intent next = shadowOf(hub).getNextStartedActivity();
			assertEquals(((Class<?>) opens[i][0]).getName(), next.getComponent().getClassName());
			assertEquals(opens[i][1], next.getStringExtra("poi_content"));
		}
		// The push switch starts checked. After one click, a newly built BmServiceActivity must
		// show it unchecked, so the setting outlives the first activity instance.
		CheckBox push = (CheckBox) hub.findViewById(R.id.layout_msg_push_cb);
		assertTrue(push.isChecked());
		push.performClick();
		Activity again = Robolectric.buildActivity(BmServiceActivity.class).setup().get();
		host.run(200);
		assertFalse(((CheckBox) again.findViewById(R.id.layout_msg_push_cb)).isChecked());
	}

	@Test
	public void weatherShowsTheServersWeatherAndTodaysLunarDate() throws Exception {
		AppHost host = new AppHost();
		Activity hub = hub(host);
		((AdapterView<?>) hub.findViewById(R.id.activity_bm_service_gridview)).performItemClick(null, 0, 0);
		Activity weather = open(host, shadowOf(hub).getNextStartedActivity(), WeatherActivity.class);
		// The expected texts come from the server's first cityWeather row, so these checks follow
		// whatever that row holds.
		Map<String, Object> now = server.rows("cityWeather").get(0);
		assertEquals(now.get("HIGH") + "/" + now.get("LOW") + " ℃", text(weather, R.id.activity_weather_tv_temp));
		assertEquals("天气：" + now.get("CODENAME"), text(weather, R.id.activity_weather_tv_codeName));
		assertEquals("空气质量：" + now.get("AQI"), text(weather, R.id.activity_weather_tv_air));
		// Only the PM2.5 prefix and the space after the value are fixed; anything after the space
		// is not checked.
		assertTrue(text(weather, R.id.activity_weather_tv_pm25).startsWith("PM2.5：" + now.get("PM25") + " "));
		assertNotNull(((ImageView) weather.findViewById(R.id.activity_weather_img_weather)).getDrawable());
		// The top date is compared with the test clock, built the same way, with the month shifted
		// by one from Calendar's zero-based count.
		Calendar today = Calendar.getInstance();
		assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH)
				+ "日", text(weather, R.id.activity_weather_tv_date_top));
		// The lunar date changes from day to day, so only its form is checked: an optional leap
		// mark, a month name, then a day in the traditional forms (初一 to 初九, 十一 to 十九, 廿一 to 廿九,
		// or 初十, 二十, 三十).
		assertTrue(text(weather, R.id.activity_weather_tv_date_bom)
				.matches("农历闰?[正二三四五六七八九十冬腊]月(初十|二十|三十|[初十廿][一二三四五六七八九])"));
	}

	@Test
	public void myNearListsEachKindNearestFirstAndShowsThemOnTheMap() throws Exception {
		AppHost host = new AppHost();
		// The fix is set before the hub is built, so the near screen has a position when it
		// starts.
		locate(LAT, LNG);
		Activity hub = hub(host);
		((AdapterView<?>) hub.findViewById(R.id.activity_bm_service_gridview)).performItemClick(null, 4, 4);
		Activity near = open(host, shadowOf(hub).getNextStartedActivity(), MyNearNewActivity.class);
		// Each tab's list, met while going through the tabs (the pager keeps the pages beside the one shown).
		List<List<String>> pages = new ArrayList<List<String>>();
		ViewGroup pager = (ViewGroup) near.findViewById(R.id.activity_my_near_new_viewpager);
		for (String tab : new String[] { "美食", "酒店", "购物", "娱乐", "景点" }) {
			find(near.getWindow().getDecorView(), tab).performClick();
			host.run(200);
			// Every page the pager holds is read after each tab switch. The contains check keeps a
			// list met on several switches only once.
			for (int i = 0; i < pager.getChildCount(); i++) {
				List<String> names = rows(host.rows((ListView) pager.getChildAt(i).findViewById(android.R.id.list)),
						R.id.tv_name);
				if (!pages.contains(names)) {
					pages.add(names);
				}
			}
		}
		// Gushan, 9.7 km off, is beyond the 9 km asked.
		List<String> scenicNames = Arrays.asList("三坊七巷", "西湖公园", "于山");
		// A set comparison ignores which tab gave each list and in what order they were met. The
		// order inside each list still counts.
		assertEquals(new HashSet<List<String>>(Arrays.asList(scenicNames, Arrays.asList("同利肉燕老铺", "聚春园"),
				Arrays.asList("三坊七巷精品酒店", "西湖宾馆"), Arrays.asList("寿山石艺馆"), Arrays.asList("温泉公园"))),
				new HashSet<List<String>>(pages));

		// The title bar's right button switches the screen to its map view.
		near.findViewById(R.id.title_bar_relative_btn_right).performClick();
		MapView map = (MapView) near.findViewById(R.id.activity_my_near_new_mapView);
		assertEquals(View.VISIBLE, map.getVisibility());
		List<Marker> markers = map.getMap().getMarkers();
		// Four markers are expected, and the first must sit at the user's fix. Only the count of
		// the others is checked.
		assertEquals(4, markers.size());
		assertAt(LAT, LNG, markers.get(0));

		ListView scenic = null;
		// The scenic page is found by its names because the pager's child order is not tied to tab
		// order. The ternary keeps an earlier match when a later child differs.
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(android.R.id.list);
			scenic = rows(list, R.id.tv_name).equals(scenicNames) ? list : scenic;
		}
		View row = row(scenic, 0);
		// The label must be the straight-line distance from DistanceUtil between the fix and the
		// first scenic spot, rounded to whole metres and followed by "m". The test computes it the
		// same way rather than hard-coding the figure.
		assertEquals(Math.round(DistanceUtil.getDistance(new LatLng(LAT, LNG), new LatLng(26.0847, 119.2963))) + "m",
				((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
		// Tapping the name view must open ScenicAreaDetailActivity with the spot's id under "Id".
		row.findViewById(R.id.tv_name).performClick();
		Intent detail = shadowOf(near).getNextStartedActivity();
		assertEquals(ScenicAreaDetailNearActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("267612fc-5cda-4562-a976-459edf5e7913", detail.getStringExtra("Id"));
	}

	@Test
	public void parkListShowsAllThenNearestAndFreeAndOpensTheMap() throws Exception {
		AppHost host = new AppHost();
		locate(LAT, LNG);
		// With the fix in place, the list first shows all three lots in the order asserted.
		Activity parks = Robolectric.buildActivity(ParkListActivity.class).setup().get();
		host.run(1000);
		ListView list = host.rows((ListView) parks.findViewById(R.id.activity_park_list_listview));
		assertEquals(Arrays.asList("五一广场停车场", "西湖公园停车场", "南后街停车场"), rows(list, R.id.item_park_list_tv_name));
		// "Nearby" must reorder the same three lots from nearest to farthest from the fix.
		parks.findViewById(R.id.activity_park_list_rb_nearby).performClick();
		host.run(1000);
		assertEquals(Arrays.asList("南后街停车场", "西湖公园停车场", "五一广场停车场"), rows(list, R.id.item_park_list_tv_name));
		// "Free" is checked with no host.run before it and leaves two lots, still nearest first.
		parks.findViewById(R.id.activity_park_list_rb_free).performClick();
		assertEquals(Arrays.asList("南后街停车场", "五一广场停车场"), rows(list, R.id.item_park_list_tv_name));
		// Row 1 of the free list is 五一广场停车场. Its map intent must carry traffic_type 6, the lot's
		// title and its latitude.
		list.performItemClick(null, 1, 1);
		Intent map = shadowOf(parks).getNextStartedActivity();
		assertEquals(TrafficMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(6, map.getIntExtra("traffic_type", 0));
		assertEquals("五一广场停车场", map.getStringExtra("title"));
		assertEquals(26.0765, map.getDoubleExtra("location_latitude", 0), 1e-9);
	}

	@Test
	public void poiListShowsTheNearestPlacesOfItsKeywordAndOpensTheMap() throws Exception {
		AppHost host = new AppHost();
		locate(LAT, LNG);
		// The "poi_content" keyword decides which kind of place the list searches for.
		Activity toilets = Robolectric.buildActivity(PoiListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PoiListActivity.class).putExtra("poi_content", "洗手间"))
				.setup().get();
		host.run(1000);
		ListView list = host.rows((ListView) toilets.findViewById(R.id.activity_bus_list_listview));
		assertEquals(Arrays.asList("三坊七巷公共洗手间", "西湖公园洗手间", "五一广场公共洗手间"), rows(list, R.id.item_poi_list_tv_name));
		// Row 1 must open the traffic map with traffic_type 5 and that place's name as the title.
		list.performItemClick(null, 1, 1);
		Intent map = shadowOf(toilets).getNextStartedActivity();
		assertEquals(TrafficMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(5, map.getIntExtra("traffic_type", 0));
		assertEquals("西湖公园洗手间", map.getStringExtra("title"));
	}

	@Test
	public void poiListFarFromAnyPlaceSaysSoAndCloses() throws Exception {
		AppHost host = new AppHost();
		// The fix is moved far from every listed place, so the search finds nothing. The screen
		// must toast and finish itself.
		locate(24.4798, 118.0894);
		Activity toilets = Robolectric.buildActivity(PoiListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PoiListActivity.class).putExtra("poi_content", "洗手间"))
				.setup().get();
		host.run(1000);
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
		assertTrue(toilets.isFinishing());
	}

	@Test
	public void poiListWithTheGpsOffAsksToTurnItOnAndClosesWhenRefused() throws Exception {
		AppHost host = new AppHost();
		locate(LAT, LNG);
		// GPS is switched off after locate(), so a last fix exists but the provider check fails
		// and the screen prompts.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Activity toilets = Robolectric.buildActivity(PoiListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PoiListActivity.class).putExtra("poi_content", "洗手间"))
				.setup().get();
		host.run(300);
		// The prompt is searched for inside the latest dialog's decor view. Choosing cancel must
		// finish the list screen.
		View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(find(ask, "GPS未开启，是否去设置中开启GPS？"));
		find(ask, "取消").performClick();
		assertTrue(toilets.isFinishing());
	}

	@Test
	public void myNearWithoutANetworkSaysSoOnEachTab() throws Exception {
		AppHost host = new AppHost();
		locate(LAT, LNG);
		// A null active network info makes the connectivity manager report no connection.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity near = Robolectric.buildActivity(MyNearNewActivity.class).setup().get();
		host.run(500);
		ViewGroup pager = (ViewGroup) near.findViewById(R.id.activity_my_near_new_viewpager);
		// Without this check, a pager with no pages would let the loop below pass without checking
		// anything.
		assertTrue(pager.getChildCount() > 0);
		for (int i = 0; i < pager.getChildCount(); i++) {
			assertEquals("无网络连接", ((TextView) pager.getChildAt(i).findViewById(R.id.tip_view_tv_desc)).getText().toString());
		}
	}

	@Test
	public void trafficMapRoutesFromMyLocationAndTakesASearchedPlace() throws Exception {
		AppHost host = new AppHost();
		locate(LAT, LNG);
		// parkMap() opens the traffic map for the nearest lot, so the title and the route's end
		// are that lot's.
		Activity map = parkMap(host);
		assertEquals("南后街停车场", text(map, R.id.title_bar_text_view_title));
		BaiduMap baiduMap = ((MapView) map.findViewById(R.id.activity_location_map_mapView)).getMap();
		// assertRoute requires exactly two markers: the start at the fix and the end at the given
		// point with the end icon.
		assertRoute(baiduMap, 26.0840, 119.2912);
		// Switching to driving must redraw a route with the same two ends.
		map.findViewById(R.id.activity_location_map_rb_drive).performClick();
		host.run(300);
		assertRoute(baiduMap, 26.0840, 119.2912);

		// The right button must start ChooseAddressActivity. Its result is handed back below
		// through receiveResult.
		map.findViewById(R.id.title_bar_relative_btn_right).performClick();
		Intent ask = shadowOf(map).getNextStartedActivity();
		Activity choose = open(host, ask, ChooseAddressActivity.class);
		((EditText) choose.findViewById(R.id.activity_choose_address_edt_address)).setText("福建博物");
		host.run(300);
		host.rows((ListView) choose.findViewById(R.id.activity_choose_address_listview)).performItemClick(null, 0, 0);
		shadowOf(map).receiveResult(ask, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		host.run(300);
		assertEquals("福建博物院", text(map, R.id.title_bar_text_view_title));
		// The map must retitle and route to the place just chosen.
		assertRoute(baiduMap, 26.0946, 119.2885);
	}

	@Test
	public void busListOffersTheTransitPlansAndTheMapDrawsThePick() throws Exception {
		AppHost host = new AppHost();
		locate(LAT, LNG);
		Activity map = parkMap(host);
		BaiduMap baiduMap = ((MapView) map.findViewById(R.id.activity_location_map_mapView)).getMap();
		// Choosing transit starts BusListActivity to pick a plan.
		map.findViewById(R.id.activity_location_map_rb_transit).performClick();
		host.run(300);
		Intent ask = shadowOf(map).getNextStartedActivity();
		Activity buses = open(host, ask, BusListActivity.class);
		ListView list = host.rows((ListView) buses.findViewById(R.id.activity_bus_list_listview));
		assertEquals(Arrays.asList("方案1: 公交"), rows(list, R.id.item_bus_list_tv_top_tag));
		// The map is cleared first, so the markers checked afterwards come from the chosen plan
		// and not from the earlier route.
		baiduMap.clear();
		list.performItemClick(null, 0, 0);
		// The pick comes back as its index under "bus_index"; the default of -1 keeps a missing
		// extra from passing as 0.
		assertEquals(0, shadowOf(buses).getResultIntent().getIntExtra("bus_index", -1));
		shadowOf(map).receiveResult(ask, shadowOf(buses).getResultCode(), shadowOf(buses).getResultIntent());
		assertRoute(baiduMap, 26.0840, 119.2912);
	}

	@Test
	public void locationMapPlansTheRouteOfTheModeAskedFromMyLocation() throws Exception {
		AppHost host = new AppHost();
		locate(LAT, LNG);
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// toLocationMapActivity takes longitude before latitude, as the route's end checked below
		// shows. The mode 2 must leave the drive button checked.
		IntentHelp.toLocationMapActivity(from, 119.2905, 26.0853, 2);
		Activity map = open(host, shadowOf(from).getNextStartedActivity(), LocationMapActivity.class);
		assertTrue(((android.widget.RadioButton) map.findViewById(R.id.activity_location_map_rb_drive)).isChecked());
		BaiduMap baiduMap = ((MapView) map.findViewById(R.id.activity_location_map_mapView)).getMap();
		assertRoute(baiduMap, 26.0853, 119.2905);
		// Cleared so the walking check sees only markers drawn after the mode change.
		baiduMap.clear();
		map.findViewById(R.id.activity_location_map_rb_walk).performClick();
		host.run(300);
		assertRoute(baiduMap, 26.0853, 119.2905);
	}

	@Test
	public void addressSuggestionsFindThePlaceTapped() throws Exception {
		AppHost host = new AppHost();
		Activity choose = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
		host.run(200);
		((EditText) choose.findViewById(R.id.activity_choose_address_edt_address)).setText("西湖");
		host.run(300);
		ListView list = host.rows((ListView) choose.findViewById(R.id.activity_choose_address_listview));
		assertEquals(Arrays.asList("西湖公园", "西湖公园自行车租赁点", "西湖公园洗手间"), rows(list, R.id.item_site_tv_name));
		list.performItemClick(null, 2, 2);
		host.run(300);
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		// The result carries the chosen place as a PoiInfoBean under "poiInfoBean", with its name
		// and city.
		PoiInfoBean found = (PoiInfoBean) shadowOf(choose).getResultIntent().getSerializableExtra("poiInfoBean");
		assertEquals("西湖公园洗手间", found.getName());
		assertEquals("福州市", found.getCityName());
	}

	// ---- helpers

	/** Home, then its menu's 定位服务 (the convenience hub). */
	private static Activity hub(AppHost host) throws Exception {
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		host.run(300);
		((ListView) home.findViewById(R.id.home_lv_menu)).performItemClick(null, 3, 3);
		return open(host, shadowOf(home).getNextStartedActivity(), BmServiceActivity.class);
	}

	/** The parking list's nearest lot on the traffic map, located. */
	private static Activity parkMap(AppHost host) throws Exception {
		Activity parks = Robolectric.buildActivity(ParkListActivity.class).setup().get();
		host.run(1000);
		// Sorting by distance makes row 0 the nearest lot before its map is opened.
		parks.findViewById(R.id.activity_park_list_rb_nearby).performClick();
		host.run(1000);
		host.rows((ListView) parks.findViewById(R.id.activity_park_list_listview)).performItemClick(null, 0, 0);
		return open(host, shadowOf(parks).getNextStartedActivity(), TrafficMapActivity.class);
	}

	/** Taps the form's field, picks the station in the list it opens and hands the pick back. */
	private static void pick(AppHost host, Activity form, int field, String name) throws Exception {
		form.findViewById(field).performClick();
		Intent ask = shadowOf(form).getNextStartedActivity();
		Activity site = open(host, ask, SiteActivity.class);
		ListView list = (ListView) site.findViewById(R.id.activity_site_listview);
		// The row is looked up by station name, so the helper does not depend on where that
		// station sits in the list.
		list.performItemClick(null, rows(list, R.id.item_site_tv_name).indexOf(name), 0);
		// The site screen's result is replayed on the form, as if SiteActivity had finished and
		// returned.
		shadowOf(form).receiveResult(ask, shadowOf(site).getResultCode(), shadowOf(site).getResultIntent());
	}

	/** A route drawn from the host's position to the end. */
	private static void assertRoute(BaiduMap map, double lat, double lng) {
		List<Marker> markers = map.getMarkers();
		assertEquals(2, markers.size());
		assertAt(LAT, LNG, markers.get(0));
		assertAt(lat, lng, markers.get(1));
		// Only the end marker's icon is checked; the start marker is checked for position alone.
		assertEquals(R.drawable.icon_en, markers.get(1).getIcon().getResId());
	}

	private static void assertAt(double lat, double lng, Marker marker) {
		// With a tolerance of 1e-9 degrees, positions must match the expected figures almost
		// exactly.
		assertEquals(lat, marker.getPosition().latitude, 1e-9);
		assertEquals(lng, marker.getPosition().longitude, 1e-9);
	}

	/**
	 * The host's GPS on, with a fix at that place in Fuzhou. AppHost creates every service of the manifest, so
	 * also the location service that nothing in the app starts; its endless request, or one an earlier test
	 * left (the helper is static), would hold every request of the screens: it is dropped, as on a device.
	 */
	private static void locate(double lat, double lng) {
		BaiduLocationHelp.stopListener();
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		// The fix gets the current time and the city name under "city" in its extras before it
		// becomes the GPS provider's last known location.
		fix.setTime(System.currentTimeMillis());
		Bundle extras = new Bundle();
		extras.putString("city", "福州市");
		fix.setExtras(extras);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	private static Activity open(AppHost host, Intent intent, Class<? extends Activity> screen) throws Exception {
		// Fails with a clear message when the tap started nothing, instead of throwing on a null
		// intent.
		assertNotNull("nothing opened", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup() takes the screen through create, start and resume; the run afterwards lets its
		// loading finish.
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		host.run(1000);
		return activity;
	}

	/** The text of that view in each row the list's adapter makes. */
	private static List<String> rows(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		// count is the adapter's items minus its headers, and the loop also stops short of the
		// footers. For example, 1 header, 5 items and 1 footer give an adapter count of 7, a count
		// of 6 and 5 rows read.
		int count = list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
		for (int i = 0; i < count - list.getFooterViewsCount(); i++) {
			texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
		}
		return texts;
	}

	/** Row i of the list's items, made by its adapter. */
	private static View row(ListView list, int i) {
		// A fresh view is built with no recycled view, so rows that were never laid out or were
		// scrolled off can still be read.
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static View find(View view, String text) {
		// The match is exact on the full text. The search is depth-first in child order and
		// returns null when nothing matches.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
