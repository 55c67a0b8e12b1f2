/*
 * Walks the app under Robolectric from the comfortable-city hub into the hotel, food, goods and
 * entertainment lists. From there it opens their detail screens, the room, ticket-link, shop and
 * project lists, and the seller detail, and compares what each screen shows with the rows of the
 * inherited server. A new AppHost is built before each test. Screens are opened through open,
 * which builds the started activity from its intent and then advances the host 1500 ms so loads
 * finish. Several steps add, remove or clear server rows and restore them in a finally block,
 * because those collections are live mutable lists that later steps read. List contents are read
 * through texts, which inflates every adapter row instead of reading only what is laid out.
 */
package com.e3s3.smarttourismfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.smarttourismfz.android.controller.AlbumsActivity;
import com.e3s3.smarttourismfz.android.controller.ComfortableCityActivity;
import com.e3s3.smarttourismfz.android.controller.CouponListActivity;
import com.e3s3.smarttourismfz.android.controller.EntertainmentBusinessDetailActivity;
import com.e3s3.smarttourismfz.android.controller.EntertainmentBusinessListActivity;
import com.e3s3.smarttourismfz.android.controller.EntertainmentDetailActivity;
import com.e3s3.smarttourismfz.android.controller.FeijiActivity;
import com.e3s3.smarttourismfz.android.controller.FoodBusinessDetailActivity;
import com.e3s3.smarttourismfz.android.controller.FoodBusinessListActivity;
import com.e3s3.smarttourismfz.android.controller.FoodDetailActivity;
import com.e3s3.smarttourismfz.android.controller.GoodBusinessDetailActivity;
import com.e3s3.smarttourismfz.android.controller.GoodBusinessListActivity;
import com.e3s3.smarttourismfz.android.controller.GoodDetailActivity;
import com.e3s3.smarttourismfz.android.controller.LocationMapActivity;
import com.e3s3.smarttourismfz.android.controller.MyNearNewActivity;
import com.e3s3.smarttourismfz.android.controller.SellerDetailActivity;
import com.e3s3.smarttourismfz.android.model.bean.FilterBean;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelBean;
import com.e3s3.smarttourismfz.android.model.biz.HotelBiz;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.config.AssetConfig;
import com.e3s3.smarttourismfz.common.widget.TipView;
import com.e3s3.smarttourismfz.android.controller.HotelDetailActivity;
import com.e3s3.smarttourismfz.android.controller.HotelLinkListActivity;
import com.e3s3.smarttourismfz.android.controller.HotelRoomDetailActivity;
import com.e3s3.smarttourismfz.android.controller.HotelRoomsListActivity;
import com.e3s3.smarttourismfz.android.controller.TicketLinksDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.huewu.pla.lib.internal.PLA_AdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hotels, food, goods, entertainment and sellers, reached from the comfortable-city hub. */
public class BusinessScreensTest extends ServerTest {

	/**
	 * Rebuilt before every test. It advances time with run, prepares adapter views with rows, and
	 * reports or changes network state with synced and cutNetwork.
	 */
	private AppHost host;

	@Before
	public void startHost() throws Exception {
		host = new AppHost();
	}

	@Test
	public void hotelListShowsFeaturedAndAllHotelsByStarAreaAndPage() throws Exception {
		Activity list = fromHub(R.id.comfortable_function_widget_accommodation);
		View special = list.findViewById(R.id.special_hotels_list_pull_water_fall_flow);
		// where compares values with equals, so the value's type must match the row's: hotels
		// match the Integer 1 here, while plays match the String "1" further down.
		assertEquals(names("hotels", "ISFEATURE", 1), texts(special, R.id.item_waterfall_flow_cs_tv_name));

		list.findViewById(R.id.two_tags_widget_btn_right).performClick();
		// The all-hotels tab loads when shown, so time must pass before its rows are read.
		host.run(1000);
		PullToRefreshBase<?> all = (PullToRefreshBase<?>) list.findViewById(R.id.all_hotels_list_pull_list_view);
		List<String> page = texts(all, R.id.item_all_hotels_tv_name);
		// The first page holds 16 hotels, so this needs at least 16 server hotels (subList throws
		// otherwise), and one pull up must bring in the rest.
		assertEquals(names("hotels", null, null).subList(0, 16), page);
		all.pullUp();
		host.run(1000);
		assertEquals(names("hotels", null, null), texts(all, R.id.item_all_hotels_tv_name));

		// Filter values are chosen by their text in the dialog. The expected list below shows
		// which rows the first two choices keep: star 5 and district 350102.
		filter(list, R.id.btn_text_1, "5A");
		filter(list, R.id.btn_text_2, "鼓楼区");
		assertEquals("5A", ((TextView) list.findViewById(R.id.btn_text_1)).getText().toString());
		List<String> shown = new ArrayList<String>();
		for (Map<String, Object> row : server.rows("hotels")) {
			// The star goes through String.valueOf because HOTELSTAR may be held as a number,
			// while DIVISION_ID is compared as a string.
			if ("5".equals(String.valueOf(row.get("HOTELSTAR"))) && "350102".equals(row.get("DIVISION_ID"))) {
				shown.add((String) row.get("NAME"));
			}
		}
		assertEquals(shown, texts(all, R.id.item_all_hotels_tv_name));
		filter(list, R.id.btn_text_3, "价格从高到低");
		// Expected order is price high to low. List.sort is stable, so hotels with equal prices
		// keep server order. price returns -1 for a name it cannot find.
		shown.sort((a, b) -> Integer.compare(price(b), price(a)));
		assertEquals(shown, texts(all, R.id.item_all_hotels_tv_name));
		filter(list, R.id.btn_text_3, "默认排序");
		filter(list, R.id.btn_text_2, "全城");
		// With the sort back to default and the district back to city-wide, only the star filter
		// is left, so the list equals every HOTELSTAR 5 row in server order.
		assertEquals(names("hotels", "HOTELSTAR", 5), texts(all, R.id.item_all_hotels_tv_name));
	}

	@Test
	public void hotelDetailShowsTheHotelAndTakesOneLike() throws Exception {
		Activity detail = hotelDetail();
		Map<String, Object> hotel = server.rows("hotels").get(0);
		// The detail opened from the first featured row is checked against the first server hotel,
		// so that hotel must also be the first featured one.
		assertDetail(detail, hotel, (String) hotel.get("FILTEROVERVIEW"), "房型", "点评", "周边");
		View root = detail.getWindow().getDecorView();
		for (String field : new String[] { "FACILITY", "ADDRESS", "TEL", "HINT", "POLICY" }) {
			assertTrue(field, shows(root, (String) hotel.get(field)));
		}
		assertTrue(shows(root, "五星级"));
		// assertDetail has already used the one like, so a second tap only raises a toast.
		detail.findViewById(R.id.detail_header_view_tv_likes).performClick();
		host.run(500);
		assertEquals("已添加过点赞", ShadowToast.getTextOfLatestToast());

		detail.findViewById(R.id.detail_header_view_btn_album).performClick();
		Intent albums = shadowOf(detail).getNextStartedActivity();
		assertEquals(AlbumsActivity.class.getName(), albums.getComponent().getClassName());
		// The album screen must receive one bean per albums row whose MAJOR_ID equals the hotel's
		// ID.
		assertEquals(where("albums", "MAJOR_ID", hotel.get("ID")).size(),
				((List<?>) albums.getSerializableExtra("album_beans")).size());
		Intent near = tag(detail, "周边");
		assertEquals(MyNearNewActivity.class.getName(), near.getComponent().getClassName());
		assertEquals(hotel.get("LONGITUDE"), near.getStringExtra("longitude"));

		detail.findViewById(R.id.hotel_detail_content_llyt_address).performClick();
		// Tapping the address opens a popup whose grid holds 6 travel modes. Item 1 starts the map
		// with traffic_type 1 and the hotel's coordinates parsed from strings; item 3 starts
		// FeijiActivity.
		GridView modes = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.pop_select_mode_gridview);
		assertEquals(6, modes.getAdapter().getCount());
		modes.performItemClick(null, 1, 1);
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(LocationMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(Double.parseDouble((String) hotel.get("LONGITUDE")), map.getDoubleExtra("longitude", 0), 1e-9);
		assertEquals(Double.parseDouble((String) hotel.get("LATITUDE")), map.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(1, map.getIntExtra("traffic_type", 0));
		detail.findViewById(R.id.hotel_detail_content_llyt_address).performClick();
		modes.performItemClick(null, 3, 3);
		assertEquals(FeijiActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		// a hotel that lists no rooms opens as well
		Activity list = fromHub(R.id.comfortable_function_widget_accommodation);
		// Position 2 is the third featured row, the one the comment above describes. The detail
		// must show its name and must not show the reload tip.
		tapRow(list, R.id.special_hotels_list_pull_water_fall_flow, 2);
		View third = open(shadowOf(list).getNextStartedActivity(), HotelDetailActivity.class).getWindow().getDecorView();
		assertTrue(shows(third, (String) server.rows("hotels").get(2).get("NAME")));
		assertFalse(shows(third, "点击屏幕，重新加载"));
	}

	@Test
	public void hotelRoomTypesListTheHotelsRooms() throws Exception {
		Activity rooms = open(tag(hotelDetail(), "房型"), HotelRoomsListActivity.class);
		List<String> names = new ArrayList<String>();
		// Expected names come straight from the first hotel's ROOMLIST on the server.
		for (Map<String, Object> room : nested("hotels", 0, "ROOMLIST")) {
			names.add((String) room.get("NAME"));
		}
		assertEquals(names, texts(rooms.findViewById(R.id.hotel_rooms_list_pull_list_view), R.id.item_hotel_rooms_tv_name));
		reloads(rooms, R.id.hotel_rooms_list_pull_list_view, R.id.item_hotel_rooms_tv_name, nested("hotels", 0, "ROOMLIST"),
				"NAME");
	}

	@Test
	public void hotelRoomDetailShowsTheRoomTapped() throws Exception {
		Activity rooms = open(tag(hotelDetail(), "房型"), HotelRoomsListActivity.class);
		PullToRefreshBase<?> pull = (PullToRefreshBase<?>) rooms.findViewById(R.id.hotel_rooms_list_pull_list_view);
		ListView lv = host.rows((ListView) pull.getRefreshableView());
		// Position 2 opens the room at ROOMLIST index 1, so this ListView has one row ahead of the
		// rooms.
		lv.performItemClick(lv.getChildAt(2), 2, 2);
		Activity room = open(shadowOf(rooms).getNextStartedActivity(), HotelRoomDetailActivity.class);
		Map<String, Object> second = nested("hotels", 0, "ROOMLIST").get(1);
		assertTrue(shows(room.getWindow().getDecorView(), (String) second.get("NAME")));
		assertTrue(shows(room.getWindow().getDecorView(), "两张单人床"));
	}

	@Test
	public void hotelTicketLinksOpenTheTicketToBuy() throws Exception {
		Activity detail = hotelDetail();
		// The policy row opens the ticket-link list for the same hotel.
		detail.findViewById(R.id.hotel_detail_content_llyt_policy).performClick();
		Activity links = open(shadowOf(detail).getNextStartedActivity(), HotelLinkListActivity.class);
		List<Map<String, Object>> expected = nested("hotels", 0, "TICKETLINKS");
		ListView lv = host.rows((ListView) links.findViewById(R.id.list_hotellinks));
		assertEquals(expected.size(), lv.getAdapter().getCount());
		// Row view 1 is inflated directly from the adapter and clicked itself, so the click
		// handling belongs to the row view; the buy screen must get that link's URL under the
		// BuyUrl extra.
		View second = lv.getAdapter().getView(1, null, lv);
		assertEquals(expected.get(1).get("NAME"), ((TextView) second.findViewById(R.id.item_jq_ticket_tv_name)).getText());
		second.performClick();
		Intent buy = shadowOf(links).getNextStartedActivity();
		assertEquals(TicketLinksDetailActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals(expected.get(1).get("URL"), buy.getStringExtra("BuyUrl"));
	}

	@Test
	public void foodListShowsTheServersFoods() throws Exception {
		Activity list = fromHub(R.id.comfortable_function_widget_beauty_food);
		assertEquals(names("foods", null, null),
				texts(list.findViewById(R.id.foods_list_pull_water_fall_flow), R.id.item_waterfall_flow_cs_tv_name));
	}

	@Test
	public void foodDetailShowsTheFoodAndTakesOneLike() throws Exception {
		Activity detail = detail(R.id.comfortable_function_widget_beauty_food, R.id.foods_list_pull_water_fall_flow,
				FoodDetailActivity.class);
		assertDetail(detail, server.rows("foods").get(0), "以鲍鱼、海参等十八种原料煨制而成", "商家", "点评");
	}

	@Test
	public void foodBusinessesListTheShopsSellingTheFood() throws Exception {
		Activity shops = open(tag(detail(R.id.comfortable_function_widget_beauty_food,
				R.id.foods_list_pull_water_fall_flow, FoodDetailActivity.class), "商家"), FoodBusinessListActivity.class);
		assertEquals(sellers("foods"), texts(shops.findViewById(R.id.food_businesses_list_pull_water_fall_flow),
				R.id.item_waterfall_flow_cs_tv_name));
		// reloads appends a shop to the first food's SELLERS and removes it again afterwards.
		reloads(shops, R.id.food_businesses_list_pull_water_fall_flow, R.id.item_waterfall_flow_cs_tv_name,
				nested("foods", 0, "SELLERS"), "SELLER_NAME");
	}

	@Test
	public void foodBusinessDetailShowsTheShopAndOpensItsCoupons() throws Exception {
		Activity shops = open(tag(detail(R.id.comfortable_function_widget_beauty_food,
				R.id.foods_list_pull_water_fall_flow, FoodDetailActivity.class), "商家"), FoodBusinessListActivity.class);
		// Waterfall position 1 maps to SELLERS index 1, with no header offset, unlike the ListView
		// rows above.
		tapRow(shops, R.id.food_businesses_list_pull_water_fall_flow, 1);
		Activity shop = open(shadowOf(shops).getNextStartedActivity(), FoodBusinessDetailActivity.class);
		Map<String, Object> seller = nested("foods", 0, "SELLERS").get(1);
		assertTrue(shows(shop.getWindow().getDecorView(), (String) seller.get("SELLER_NAME")));
		assertTrue(shows(shop.getWindow().getDecorView(), "经营肉燕"));
		((View) find(shop.getWindow().getDecorView(), "优惠券").getParent()).performClick();
		Intent coupons = shadowOf(shop).getNextStartedActivity();
		assertEquals(CouponListActivity.class.getName(), coupons.getComponent().getClassName());
		// The seller's SELLER_ID travels under the extra named entertainmentId.
		assertEquals(seller.get("SELLER_ID"), coupons.getStringExtra("entertainmentId"));
	}

	@Test
	public void sellerDetailShowsTheSellerAndOffersAReloadForAnUnknownOne() throws Exception {
		Map<String, Object> seller = server.rows("sellers").get(0);
		Activity detail = open(seller(String.valueOf(seller.get("SELLER_ID"))), SellerDetailActivity.class);
		assertTrue(shows(detail.getWindow().getDecorView(), (String) seller.get("NAME")));
		assertTrue(shows(detail.getWindow().getDecorView(), "佛跳墙的发源地"));

		// An id the server has no row for leaves the detail showing the reload tip.
		Activity unknown = open(seller("no-such-seller"), SellerDetailActivity.class);
		TextView tip = find(unknown.getWindow().getDecorView(), "点击屏幕，重新加载");
		assertNotNull(tip);
		// A copy of a known seller under the unknown id is added, so the reload triggered by the
		// tip can find it. The finally block takes it out again.
		Map<String, Object> added = new HashMap<String, Object>(seller);
		added.put("SELLER_ID", "no-such-seller");
		server.rows("sellers").add(added);
		try {
			View tipView = tip;
			// The tip text sits inside a TipView; the walk climbs parents until it reaches it,
			// then clicks it.
			while (!(tipView instanceof TipView)) {
				tipView = (View) tipView.getParent();
			}
			tipView.performClick();
			host.run(1500);
			assertTrue(shows(unknown.getWindow().getDecorView(), (String) seller.get("NAME")));
		} finally {
			server.rows("sellers").remove(added);
		}
	}

	@Test
	public void goodsListShowsTheServersGoods() throws Exception {
		Activity list = fromHub(R.id.comfortable_function_widget_shopping);
		assertEquals(names("goods", null, null),
				texts(list.findViewById(R.id.goods_list_pull_water_fall_flow), R.id.item_waterfall_flow_cs_tv_name));
	}

	@Test
	public void anEmptyListAsksForItsOwnListAgainWhenTapped() throws Exception {
		List<Map<String, Object>> goods = server.rows("goods");
		List<Map<String, Object>> kept = new ArrayList<Map<String, Object>>(goods);
		// The goods are emptied only while the hub opens the list, so its first load finds none.
		// They are back before the tip is tapped, so the reload brings every server good.
		goods.clear();
		Activity list;
		try {
			list = fromHub(R.id.comfortable_function_widget_shopping);
		} finally {
			goods.addAll(kept);
		}
		list.findViewById(R.id.base_main_view_middle_tip_view).performClick();
		host.run(1500);
		assertEquals(names("goods", null, null),
				texts(list.findViewById(R.id.goods_list_pull_water_fall_flow), R.id.item_waterfall_flow_cs_tv_name));
	}

	@Test
	public void goodDetailShowsTheGoodAndTakesOneLike() throws Exception {
		Activity detail = detail(R.id.comfortable_function_widget_shopping, R.id.goods_list_pull_water_fall_flow,
				GoodDetailActivity.class);
		assertDetail(detail, server.rows("goods").get(0), "以寿山石雕刻而成的工艺品", "商家", "点评");
	}

	@Test
	public void goodShopsListTheShopsSellingTheGood() throws Exception {
		Activity shops = open(tag(detail(R.id.comfortable_function_widget_shopping,
				R.id.goods_list_pull_water_fall_flow, GoodDetailActivity.class), "商家"), GoodBusinessListActivity.class);
		assertEquals(sellers("goods"), texts(shops.findViewById(R.id.good_businesses_list_pull_water_fall_flow),
				R.id.item_waterfall_flow_cs_tv_name));
		reloads(shops, R.id.good_businesses_list_pull_water_fall_flow, R.id.item_waterfall_flow_cs_tv_name,
				nested("goods", 0, "SELLERS"), "SELLER_NAME");
	}

	@Test
	public void goodShopDetailShowsTheShopItIsGiven() throws Exception {
		Activity shops = open(tag(detail(R.id.comfortable_function_widget_shopping,
				R.id.goods_list_pull_water_fall_flow, GoodDetailActivity.class), "商家"), GoodBusinessListActivity.class);
		tapRow(shops, R.id.good_businesses_list_pull_water_fall_flow, 0);
		// Nothing in the app opens this screen; it takes the business as the shop list hands it on.
		Intent intent = shadowOf(shops).getNextStartedActivity();
		// setClass points the shop list's intent at the business detail screen and keeps the
		// extras the list put in it.
		Activity shop = open(intent.setClass(shops, GoodBusinessDetailActivity.class), GoodBusinessDetailActivity.class);
		assertTrue(shows(shop.getWindow().getDecorView(), "出售寿山石雕刻"));
	}

	@Test
	public void entertainmentListShowsFeaturedAndAllEntertainments() throws Exception {
		Activity list = fromHub(R.id.comfortable_function_widget_entertainment);
		ViewPager pager = (ViewPager) list.findViewById(R.id.entertainments_list_vp);
		// plays hold ISFEATURE as the String "1", not the Integer used for hotels.
		assertEquals(names("plays", "ISFEATURE", "1"), texts(page(pager, 0), R.id.item_waterfall_flow_cs_tv_name));
		list.findViewById(R.id.two_tags_widget_btn_right).performClick();
		host.run(1000);
		// The right tag moves the pager to page 1; page must only be read once that fragment's
		// view exists.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(names("plays", null, null), texts(page(pager, 1), R.id.item_waterfall_flow_cs_tv_name));
	}

	@Test
	public void entertainmentDetailShowsItsPlaceAndOpensMapAndCoupons() throws Exception {
		Activity detail = detail(R.id.comfortable_function_widget_entertainment,
				R.id.entertainments_list_pull_water_fall_flow, EntertainmentDetailActivity.class);
		Map<String, Object> play = server.rows("plays").get(0);
		assertDetail(detail, play, "福州是著名的温泉城市", "项目", "点评", "周边");
		View root = detail.getWindow().getDecorView();
		assertTrue(shows(root, (String) play.get("OPEN_TIME")) && shows(root, (String) play.get("ADDRESS")));

		detail.findViewById(R.id.entertainment_detail_ll_address).performClick();
		GridView modes = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.pop_select_mode_gridview);
		modes.performItemClick(null, 1, 1);
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(LocationMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(Double.parseDouble((String) play.get("LONGITUDE")), map.getDoubleExtra("longitude", 0), 1e-9);
		assertEquals(1, map.getIntExtra("traffic_type", 0));

		((View) find(root, "优惠券").getParent()).performClick();
		Intent coupons = shadowOf(detail).getNextStartedActivity();
		assertEquals(CouponListActivity.class.getName(), coupons.getComponent().getClassName());
		assertEquals(play.get("ID"), coupons.getStringExtra("entertainmentId"));
	}

	@Test
	public void entertainmentProjectsListTheFacilities() throws Exception {
		Activity projects = open(tag(detail(R.id.comfortable_function_widget_entertainment,
				R.id.entertainments_list_pull_water_fall_flow, EntertainmentDetailActivity.class), "项目"),
				EntertainmentBusinessListActivity.class);
		List<String> names = new ArrayList<String>();
		for (Map<String, Object> f : nested("plays", 0, "FACILITYLIST")) {
			names.add((String) f.get("FACILITY_NAME"));
		}
		assertEquals(names, texts(projects.findViewById(R.id.entertainment_businesses_list_pull_water_fall_flow),
				R.id.item_waterfall_flow_cs_tv_name));
		reloads(projects, R.id.entertainment_businesses_list_pull_water_fall_flow, R.id.item_waterfall_flow_cs_tv_name,
				nested("plays", 0, "FACILITYLIST"), "FACILITY_NAME");
	}

	@Test
	public void entertainmentProjectDetailShowsTheProjectTapped() throws Exception {
		Activity projects = open(tag(detail(R.id.comfortable_function_widget_entertainment,
				R.id.entertainments_list_pull_water_fall_flow, EntertainmentDetailActivity.class), "项目"),
				EntertainmentBusinessListActivity.class);
		tapRow(projects, R.id.entertainment_businesses_list_pull_water_fall_flow, 1);
		Activity project = open(shadowOf(projects).getNextStartedActivity(), EntertainmentBusinessDetailActivity.class);
		assertTrue(shows(project.getWindow().getDecorView(), "中药足浴"));
	}

	@Test
	public void offlineTheListsShowTheCopiesKeptOnThePhone() throws Exception {
		// The start-up sync has to be complete before the network is cut, or nothing would be
		// kept.
		assertTrue(host.synced()); // the start's sync: the copies the app ships, then the server's rows
		host.cutNetwork();
		try {
			offlineLists();
		} finally {
			// Putting the server back as proxy runs whatever offlineLists throws, so the app is
			// not left cut off.
			server.useAsProxy();
		}
	}

	private void offlineLists() throws Exception {
		Activity hotels = fromHub(R.id.comfortable_function_widget_accommodation);
		// Hotels and plays are checked against the featured subset of the shipped copy; foods and
		// goods have only the full list.
		offline(kept(AssetConfig.getHotelListData(), "HOTELLIST", true), names("hotels", "ISFEATURE", 1),
				texts(hotels.findViewById(R.id.special_hotels_list_pull_water_fall_flow), R.id.item_waterfall_flow_cs_tv_name));
		hotels.findViewById(R.id.two_tags_widget_btn_right).performClick();
		host.run(500);
		offline(kept(AssetConfig.getHotelListData(), "HOTELLIST", false), names("hotels", null, null),
				texts(hotels.findViewById(R.id.all_hotels_list_pull_list_view), R.id.item_all_hotels_tv_name));
		// the five-star hotels kept fill less than a page: a pull up brings an empty page, the rows stay
		filter(hotels, R.id.btn_text_1, "5A");
		PullToRefreshBase<?> all = (PullToRefreshBase<?>) hotels.findViewById(R.id.all_hotels_list_pull_list_view);
		// Holds the five-star rows that are kept before the pull up; later it gains the 33 added
		// names.
		List<String> fiveStars = texts(all, R.id.item_all_hotels_tv_name);
		all.pullUp();
		host.run(500);
		assertEquals(View.VISIBLE, all.getVisibility());
		assertFalse("still refreshing", all.isRefreshing());
		assertEquals(fiveStars, texts(all, R.id.item_all_hotels_tv_name));
		// more kept than two pages hold: pull ups page on until each shows, once
		List<HotelBean> more = new ArrayList<HotelBean>();
		for (int i = 0; i < 33; i++) {
			HotelBean h = new HotelBean();
			h.setId("kept" + i);
			h.setName("留存酒店" + i);
			h.setHotelStar(5);
			more.add(h);
			fiveStars.add(h.getName());
		}
		// These hotels go straight into the phone's own store through HotelBiz, not onto the
		// server.
		new HotelBiz().insertDataDao(more);
		// A pull down starts the list again from its first page before the pull ups.
		all.pullDown();
		for (int i = 0; i < 5; i++) {
			host.run(500);
			all.pullUp();
		}
		// Passing fiveStars as both kept and online asserts that exactly these names show, each
		// once.
		offline(fiveStars, fiveStars, texts(all, R.id.item_all_hotels_tv_name));
		Activity foods = fromHub(R.id.comfortable_function_widget_beauty_food);
		offline(kept(AssetConfig.getMeishiListData(), "ITEMLIST", false), names("foods", null, null),
				texts(foods.findViewById(R.id.foods_list_pull_water_fall_flow), R.id.item_waterfall_flow_cs_tv_name));
		Activity goods = fromHub(R.id.comfortable_function_widget_shopping);
		offline(kept(AssetConfig.getGouwuListData(), "ITEMLIST", false), names("goods", null, null),
				texts(goods.findViewById(R.id.goods_list_pull_water_fall_flow), R.id.item_waterfall_flow_cs_tv_name));
		Activity plays = fromHub(R.id.comfortable_function_widget_entertainment);
		ViewPager pager = (ViewPager) plays.findViewById(R.id.entertainments_list_vp);
		offline(kept(AssetConfig.getYuleListData(), "PLAYLIST", true), names("plays", "ISFEATURE", "1"),
				texts(page(pager, 0), R.id.item_waterfall_flow_cs_tv_name));
		offline(kept(AssetConfig.getYuleListData(), "PLAYLIST", false), names("plays", null, null),
				texts(page(pager, 1), R.id.item_waterfall_flow_cs_tv_name));
	}

	/** An offline list shows the copies the app ships, each name once, and only names the server's list has too. */
	private static void offline(List<String> kept, List<String> online, List<String> shown) {
		assertTrue(shown + " keeps " + kept, shown.containsAll(kept));
		// A LinkedHashSet keeps first-seen order and drops repeats, so [A, B, A] becomes [A, B]
		// and fails the equality.
		assertEquals("each once", new ArrayList<String>(new LinkedHashSet<String>(shown)), shown);
		assertTrue(online + " has " + shown, online.containsAll(shown));
	}

	// ---- helpers

	/** Opens a list from the hub and the detail of its first row. */
	private Activity detail(int tile, int pull, Class<? extends Activity> type) throws Exception {
		Activity list = fromHub(tile);
		tapRow(list, pull, 0);
		// The detail is opened from the list's first row.
		return open(shadowOf(list).getNextStartedActivity(), type);
	}

	/** A detail shows the row's overview, picture, album and tags, and one like adds one to its count. */
	private void assertDetail(Activity detail, Map<String, Object> row, String overview, String... tags)
			throws Exception {
		View root = detail.getWindow().getDecorView();
		assertTrue(overview, shows(root, overview));
		for (String tag : tags) {
			assertTrue(tag, shows(root, tag));
		}
		assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_header_view_btn_album).getVisibility());
		assertNotNull(((ImageView) detail.findViewById(R.id.detail_header_iv_pic)).getDrawable());
		// LIKES must be held as an Integer on the server row. The check after the click shows the
		// like updates that same map in place.
		int likes = (Integer) row.get("LIKES");
		TextView like = (TextView) detail.findViewById(R.id.detail_header_view_tv_likes);
		assertEquals(String.valueOf(likes), like.getText().toString());
		like.performClick();
		host.run(500);
		assertEquals(String.valueOf(likes + 1), like.getText().toString());
		assertEquals(likes + 1, row.get("LIKES"));
	}

	/** What IntentHelp starts for a seller (the near-me and search screens call it). */
	private static Intent seller(String id) {
		// A bare activity serves as the caller. The intent it started is returned, or null if
		// none, which open then reports as nothing opened.
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		IntentHelp.toSellerDetail(caller, id);
		return shadowOf(caller).getNextStartedActivity();
	}

	/** The names of the shops of the first row of a collection. */
	private static List<String> sellers(String collection) {
		List<String> names = new ArrayList<String>();
		for (Map<String, Object> s : nested(collection, 0, "SELLERS")) {
			names.add((String) s.get("SELLER_NAME"));
		}
		return names;
	}

	/** The list of one page of a pager of list fragments. */
	private static View page(ViewPager pager, int index) {
		Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
		// getView is non-null only once the fragment's view exists, so the page must already have
		// been created by the pager.
		return f.getView().findViewById(R.id.entertainments_list_pull_water_fall_flow);
	}

	/** The names in an offline copy the app ships, all or the featured ones. */
	@SuppressWarnings("unchecked")
	private static List<String> kept(String json, String list, boolean featured) throws Exception {
		// Parses the shipped JSON with Jackson and takes the rows under result, then under the
		// named list.
		Map<String, Object> copy = new ObjectMapper().readValue(json, Map.class);
		List<String> names = new ArrayList<String>();
		for (Map<String, Object> row : (List<Map<String, Object>>) ((Map<String, Object>) copy.get("result")).get(list)) {
			// String.valueOf lets a numeric 1 and the String "1" both count as featured.
			if (!featured || "1".equals(String.valueOf(row.get("ISFEATURE")))) {
				names.add((String) row.get("NAME"));
			}
		}
		return names;
	}

	/** A pull down reloads a list from the server: a row added there shows after it. */
	private void reloads(Activity a, int pullId, int textId, List<Map<String, Object>> rows, String nameKey)
			throws Exception {
		// A copy of the first row with a new name is appended to the live server list. After the
		// pull down the list must have exactly rows.size() entries, counting the added one.
		Map<String, Object> added = new HashMap<String, Object>(rows.get(0));
		added.put(nameKey, "新到一家");
		rows.add(added);
		try {
			PullToRefreshBase<?> pull = (PullToRefreshBase<?>) a.findViewById(pullId);
			pull.pullDown();
			host.run(1000);
			assertEquals(rows.size(), texts(pull, textId).size());
			assertTrue(texts(pull, textId).contains("新到一家"));
		} finally {
			// Removed even when an assertion fails, so later steps see the server's rows
			// unchanged.
			rows.remove(added);
		}
	}

	/** Opens the hub, taps one of its tiles and opens the list it starts. */
	private Activity fromHub(int tile) throws Exception {
		Activity hub = Robolectric.buildActivity(ComfortableCityActivity.class).setup().get();
		// Lets the hub finish its own loading before a tile is tapped.
		host.run(200);
		hub.findViewById(tile).performClick();
		// null skips the class check, because each tile opens its own list type.
		return open(shadowOf(hub).getNextStartedActivity(), null);
	}

	/** The first featured hotel, opened from the hotel list. */
	private Activity hotelDetail() throws Exception {
		Activity list = fromHub(R.id.comfortable_function_widget_accommodation);
		tapRow(list, R.id.special_hotels_list_pull_water_fall_flow, 0);
		return open(shadowOf(list).getNextStartedActivity(), HotelDetailActivity.class);
	}

	/**
	 * Asserts the intent exists and, if a class is given, that it targets that class. It then
	 * builds the activity from the intent's component, handing the intent over so its extras reach
	 * the screen.
	 */
	private Activity open(Intent intent, Class<? extends Activity> expected) throws Exception {
		assertNotNull("nothing opened", intent);
		if (expected != null) {
			assertEquals(expected.getName(), intent.getComponent().getClassName());
		}
		Activity a = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		host.run(1500);
		return a;
	}

	/** Taps a row of a waterfall list. */
	private void tapRow(Activity a, int pullId, int position) throws Exception {
		// The same number serves as child index, adapter position and id in the click.
		PLA_AdapterView<?> list = host.rows((PLA_AdapterView<?>) ((PullToRefreshBase<?>) a.findViewById(pullId))
				.getRefreshableView());
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** Taps a tag of a detail header and returns the screen it starts. */
	private static Intent tag(Activity detail, String text) {
		TextView tag = find(detail.getWindow().getDecorView(), text);
		assertNotNull("no tag " + text, tag);
		((View) tag.getParent()).performClick();
		return shadowOf(detail).getNextStartedActivity();
	}

	/** Picks a value in the dialog of one tag of a filter bar. */
	private void filter(Activity a, int tagText, String value) throws Exception {
		((View) a.findViewById(tagText).getParent()).performClick();
		// Reads the list of the most recently shown dialog. The first item whose filter text
		// equals value is clicked and given 1000 ms to reload; with no match an AssertionError
		// names the value.
		ListView lv = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.three_columns_filter_dialog_lv);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (value.equals(String.valueOf(((FilterBean) lv.getAdapter()
					.getItem(i)).getFilter()))) {
				lv.performItemClick(null, i, i);
				host.run(1000);
				return;
			}
		}
		throw new AssertionError("no filter " + value);
	}

	/** The names of the server's rows of a collection, all or those whose field has the value. */
	private static List<String> names(String collection, String field, Object value) {
		List<String> names = new ArrayList<String>();
		for (Map<String, Object> row : where(collection, field, value)) {
			names.add((String) row.get("NAME"));
		}
		return names;
	}

	private static List<Map<String, Object>> where(String collection, String field, Object value) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : server.rows(collection)) {
			// A null field keeps every row. Otherwise value.equals decides, so value must not be
			// null, and an Integer never equals a String that looks the same.
			if (field == null || value.equals(row.get(field))) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** A list held in one row of a collection (rooms, shops, projects, links). */
	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> nested(String collection, int row, String list) {
		// Returns the server's live nested list, so rows added to it are seen by the server.
		return (List<Map<String, Object>>) server.rows(collection).get(row).get(list);
	}

	private static int price(String hotel) {
		for (Map<String, Object> row : server.rows("hotels")) {
			if (hotel.equals(row.get("NAME"))) {
				// PRICE is held as a string and parsed here; a non-numeric value throws
				// NumberFormatException.
				return Integer.parseInt((String) row.get("PRICE"));
			}
		}
		return -1;
	}

	/** The texts a list shows in the views with this id, row by row (its header rows have none). */
	private List<String> texts(View pull, int id) throws Exception {
		// Each position is inflated fresh with getView(i, null, list). Rows with no view of that
		// id, such as headers, are skipped, so there is one entry per item row.
		ViewGroup list = host.rows((ViewGroup) ((PullToRefreshBase<?>) pull).getRefreshableView());
		Adapter adapter = list instanceof ListView ? ((ListView) list).getAdapter()
				: ((PLA_AdapterView<?>) list).getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView text = (TextView) adapter.getView(i, null, list).findViewById(id);
			if (text != null) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}

	private static boolean shows(View view, String text) {
		return find(view, text) != null;
	}

	private static TextView find(View view, String text) {
		// Invisible or gone views are skipped along with everything beneath them, so only visible
		// text counts.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// A substring match, so a text can be found inside a longer label.
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return (TextView) view;
		}
		// Searches depth-first in child order and returns the first match.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
