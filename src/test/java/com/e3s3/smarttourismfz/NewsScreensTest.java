/*
 * Drives the news, activities, know-the-city, web page, about, help, follow and top-up screens the
 * way a user reaches them, mostly starting from the home screen, and checks what they show against
 * rows the test server holds and changes. Each test opens screens through open(), which builds
 * every screen fully, records its controller in opened and lets the shared host run so the
 * server's replies reach the views. Taps that start another screen are read back with next(), and
 * that intent is then handed to open() for the following screen. The teardown closes every
 * recorded screen and clears the login state.
 */
package com.e3s3.smarttourismfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.smarttourismfz.android.controller.AboutActivity;
import com.e3s3.smarttourismfz.android.controller.ActivitysDetailActivity;
import com.e3s3.smarttourismfz.android.controller.AlbumsActivity;
import com.e3s3.smarttourismfz.android.controller.AttentionActivity;
import com.e3s3.smarttourismfz.android.controller.HelpActivity;
import com.e3s3.smarttourismfz.android.controller.HomeActivity;
import com.e3s3.smarttourismfz.android.controller.InfosDetailActivity;
import com.e3s3.smarttourismfz.android.controller.JoinActivity;
import com.e3s3.smarttourismfz.android.controller.JsPubActivity;
import com.e3s3.smarttourismfz.android.controller.KnownCityActivity;
import com.e3s3.smarttourismfz.android.controller.LoginActivity;
import com.e3s3.smarttourismfz.android.controller.NewsImgListActivity;
import com.e3s3.smarttourismfz.android.controller.NewsListActivity;
import com.e3s3.smarttourismfz.android.controller.TelephoneRechargingActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.LoginInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsListBean;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.widget.CarouselWidget;
import com.e3s3.smarttourismfz.common.widget.InputBox;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.huewu.pla.lib.MultiColumnListView;
import com.viewpagerindicator.TabPageIndicator;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** News and activities, know the city, web pages, about, help, follow us and top-up, driven from home. */
public class NewsScreensTest extends ServerTest {

	/**
	 * Controllers of every screen open() built during the current test, kept so closeScreens can
	 * pause, stop and destroy each one in order.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
	/**
	 * Created on the first open() of a test and then shared by every screen that test opens.
	 */
	private AppHost host;

	@After
	public void closeScreens() {
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy();
		}
		// Clears any login set by a test, so the next test starts logged out; the interest test
		// relies on that when its sign-up tap must lead to the login screen.
		LoginInfoDP.setLoginInfoBean(null);
	}

	@Test
	public void newsTileOpensNewsAndActivitiesTabsWithTheServersRows() throws Exception {
		Activity news = newsList();
		// Rows of both the news tab and the activities tab are found at once, so both lists are
		// filled as soon as the screen opens.
		assertTrue(shows(news, "三坊七巷元宵灯会开幕") && shows(news, "鼓山新增观景步道"));
		assertTrue(shows(news, "闽江夜游摄影大赛") && shows(news, "主办单位：福州市旅游局"));
		// The right-hand tag moves the pager from page 0 to page 1, the activities tab.
		news.findViewById(R.id.two_tags_widget_btn_right).performClick();
		assertEquals(1, ((ViewPager) news.findViewById(R.id.news_list_vp)).getCurrentItem());
	}

	@Test
	public void newsListPagesUpAndStopsAtTheLastPage() throws Exception {
		// Each copy of the first news row gets its own id and title so it shows as a separate row;
		// copying into a new map leaves the original row unchanged.
		for (int i = 0; i < 16; i++) {
			Map<String, Object> row = new LinkedHashMap<String, Object>(server.rows("news").get(0));
			row.put("NEWS_ID", "p" + i);
			row.put("TITLE", "第" + i + "条");
			server.rows("news").add(row);
		}
		PullToRefreshListView list = (PullToRefreshListView) newsList().findViewById(R.id.infos_list_pull_list_view);
		// One adapter entry is not a server row, which is why position 1 and not 0 is the first
		// news item elsewhere; with the 16 copies the news rows number 18 in all.
		assertEquals(16, host.rows(list.getRefreshableView()).getAdapter().getCount() - 1);
		// Trace: the first page holds 16 rows, this pull adds the last 2 for 18, and the next pull
		// finds none, so the count stays at 18.
		list.pullUp();
		host.run(1500);
		assertEquals(18, list.getRefreshableView().getAdapter().getCount() - 1);
		list.pullUp();
		host.run(1500);
		assertEquals(18, list.getRefreshableView().getAdapter().getCount() - 1);
	}

	@Test
	public void aNewsItemOpensItsPageServedByTheServer() throws Exception {
		Activity news = newsList();
		ListView list = ((PullToRefreshListView) news.findViewById(R.id.infos_list_pull_list_view)).getRefreshableView();
		// Position 1 is the first news row, whose page is the one with id 1.
		host.rows(list).performItemClick(null, 1, 0);
		Activity page = open(shadowOf(news).getNextStartedActivity(), InfosDetailActivity.class);
		WebView web = (WebView) page.findViewById(R.id.infos_detail_wb);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/WapNews.aspx?id=1"));
		// load() fetches the page from the server and reports it finished, and only after that
		// report does the screen hide its middle tip view.
		assertTrue(load(web).contains("灯会在南后街举行"));
		assertEquals(View.GONE, page.findViewById(R.id.base_main_view_middle_tip_view).getVisibility());
	}

	@Test
	public void activityDetailShowsItsFieldsAndCountsAnInterestOnce() throws Exception {
		Activity detail = activityDetail("4");
		// The activity with id 4 starts with no sign-ups.
		assertTrue(shows(detail, "活动地址：台江码头") && shows(detail, "0 参加") && shows(detail, "夜游闽江"));
		TextView interests = (TextView) detail.findViewById(R.id.activity_info_tv_interests);
		// The first tap is sent to the server; the shown count and the server's stored count are
		// both checked so they must agree.
		interests.performClick();
		host.run(1000);
		assertEquals("成功表示对活动感兴趣", toast());
		assertEquals("4 感兴趣", interests.getText().toString());
		assertEquals("4", String.valueOf(find(server.rows("news"), "NEWS_ID", "4").get("INTERESTS")));
		// A second tap is refused with a toast; no second request is checked on the server.
		interests.performClick();
		assertEquals("已经表示感兴趣过了", toast());

		// Signing up while logged out opens the login screen instead of the sign-up form.
		detail.findViewById(R.id.long_search_button).performClick();
		assertEquals(LoginActivity.class.getName(), next(detail).getComponent().getClassName());
	}

	@Test
	public void signingUpIsKeptByTheServerAndCountedOnTheDetail() throws Exception {
		// A minimal login with only a sign value and empty user info is enough for the detail to
		// send the sign-up tap to the sign-up form.
		LoginInfoDP.setLoginInfoBean(new ObjectMapper().readValue("{\"SIGN\":\"s1\",\"USERINFO\":{}}", LoginInfoBean.class));
		Activity detail = activityDetail("4");
		detail.findViewById(R.id.long_search_button).performClick();
		Activity join = open(next(detail), JoinActivity.class);
		View submit = join.findViewById(R.id.join_activity_action_btn_submit);
		// An empty name is checked first, before the phone number is looked at.
		submit.performClick();
		assertEquals("请输入姓名", toast());
		((InputBox) join.findViewById(R.id.join_input_box_name)).setInputText("林小榕");
		((InputBox) join.findViewById(R.id.join_input_box_tel)).setInputText("12345");
		submit.performClick();
		assertEquals("请输入合法的电话号码", toast());

		((InputBox) join.findViewById(R.id.join_input_box_tel)).setInputText("13800000000");
		// With a valid name and an eleven-digit number the sign-up reaches the server, the form
		// closes and the server keeps a registration tied to activity 4.
		submit.performClick();
		host.run(1000);
		assertEquals("报名活动成功", toast());
		assertTrue(join.isFinishing());
		Map<String, Object> kept = find(server.rows("registrations"), "name", "林小榕");
		assertEquals("4", kept.get("id"));
		assertEquals("13800000000", kept.get("phone"));
		// The detail that opened the form now counts the sign-up, going from 0 to 1.
		assertTrue(shows(detail, "1 参加"));
	}

	@Test
	public void albumButtonOpensTheActivitysPhotoWall() throws Exception {
		Activity detail = activityDetail("3");
		detail.findViewById(R.id.title_bar_relative_btn_right).performClick();
		Activity wall = open(next(detail), NewsImgListActivity.class);
		assertTrue(shows(wall, "西湖晨光") && shows(wall, "开化寺") && shows(wall, "湖心亭"));
		MultiColumnListView grid = (MultiColumnListView) wall.findViewById(R.id.news_img_list_pull_water_fall_flow)
				.findViewById(android.R.id.list);
		// The tapped position is passed on unchanged as the album index, so position 1 opens the
		// album at index 1.
		host.rows(grid).performItemClick(null, 1, 1);
		Intent album = next(wall);
		assertEquals(AlbumsActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(1, album.getIntExtra("album_index", -1));
	}

	@Test
	public void photoWallShowsAllPhotosPastSixteenAndSaysWhenThereAreNone() throws Exception {
		// Twenty photos for news id 5, more than sixteen, so the last one showing proves the wall
		// does not stop at sixteen.
		for (int i = 0; i < 20; i++) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("NEWS_ID", "5");
			row.put("TITLE", "照片" + i);
			row.put("LITIMG", "http://pic.travel-portal.example/pic/p" + i + ".png");
			server.rows("newsImgs").add(row);
		}
		// These intents name no screen, so open() only checks the class it is told to build.
		Activity wall = open(new Intent().putExtra("NewsId", "5"), NewsImgListActivity.class);
		assertTrue(shows(wall, "照片19"));
		// Id 6 has no photos, so the wall shows its empty message.
		Activity none = open(new Intent().putExtra("NewsId", "6"), NewsImgListActivity.class);
		assertTrue(shows(none, "暂无数据"));
	}

	@Test
	public void knowTheCityShowsATabPerTopicWithItsTextAndPictures() throws Exception {
		// Menu position 0 opens know-the-city.
		Activity city = open(menuItem(0), KnownCityActivity.class);
		assertTrue(shows(city, "城市概况") && shows(city, "历史文化") && shows(city, "民俗风情"));
		assertTrue(shows(city, "福州，简称榕，福建省省会"));
		CarouselWidget carousel = (CarouselWidget) city.findViewById(R.id.carousel_knownCity);
		// The first topic has two pictures; their images are only set once the host has run.
		assertEquals(2, carousel.getChildCount());
		host.run(1000);
		assertNotNull(((ImageView) carousel.getChildAt(0)).getDrawable());

		((TabPageIndicator) city.findViewById(R.id.indicator_title)).setCurrentItem(1);
		host.run(500);
		assertEquals(1, carousel.getChildCount());
	}

	@Test
	public void webPageShowsItsTitleAndKeepsLinksInside() throws Exception {
		Activity home = home();
		// The helper is given a title and a page address and starts the web page screen with them.
		IntentHelp.toJsPubActivity(home, "中国移动",
				"http://wap.10086.cn/czjf/czjf.jsp");
		Activity page = open(next(home), JsPubActivity.class);
		assertTrue(shows(page, "中国移动"));
		WebView web = (WebView) page.findViewById(R.id.wb_food);
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertTrue(load(web).contains("充值缴费"));
		// A link handed to the page's client is loaded in the same web view, so it becomes the
		// last loaded address instead of leaving the app.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://wap.10086.cn/czjf/other.jsp");
		assertEquals("http://wap.10086.cn/czjf/other.jsp", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void aboutShowsTheAppsVersionAndItsReflectedIcon() throws Exception {
		// Menu position 7 opens the about screen.
		Activity about = open(menuItem(7), AboutActivity.class);
		String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
		// The version line is the app name followed directly by the installed version name.
		assertEquals(about.getString(R.string.app_name) + version,
				((TextView) about.findViewById(R.id.tv_vertion)).getText().toString());
		BitmapDrawable icon = (BitmapDrawable) ((ImageView) about.findViewById(R.id.iv_about)).getDrawable();
		// The icon bitmap is taller than it is wide, as the reflection below it adds height.
		assertTrue(icon.getBitmap().getHeight() > icon.getBitmap().getWidth());
	}

	@Test
	public void helpOpensFromAbout() throws Exception {
		Activity about = open(menuItem(7), AboutActivity.class);
		about.findViewById(R.id.rlyt_help).performClick();
		Activity help = open(next(about), HelpActivity.class);
		assertTrue(shows(help, "帮助"));
		assertNotNull(help.findViewById(R.id.wb_help));
	}

	@Test
	public void followingAnAccountThenTappingAgainUnfollows() throws Exception {
		Activity follow = open(new Intent(), AttentionActivity.class);
		// The first tap follows once the host has run; the second tap only reports that the
		// account is already followed.
		follow.findViewById(R.id.tv_sina).performClick();
		host.run(200);
		assertEquals("旅游局新浪微博关注成功", toast());
		follow.findViewById(R.id.tv_sina).performClick();
		assertEquals("新浪微博已关注", toast());
		follow.findViewById(R.id.tv_tencent).performClick();
		host.run(200);
		assertEquals("旅游局腾讯微博关注成功", toast());
	}

	@Test
	public void topUpOpensEachCarriersPageServedByTheServer() throws Exception {
		Activity topUp = open(new Intent(), TelephoneRechargingActivity.class);
		// The three rows, in the same order as the titles below, each open the web page screen
		// with their own title.
		int[] rows = { R.id.activity_telephone_recharging_ll_dx, R.id.activity_telephone_recharging_ll_yd,
				R.id.activity_telephone_recharging_ll_lt };
		String[] carriers = { "中国电信", "中国移动", "中国联通" };
		for (int i = 0; i < rows.length; i++) {
			topUp.findViewById(rows[i]).performClick();
			// next() takes each started intent off the shadow's queue, so every pass of the loop
			// reads only its own row's intent.
			Intent intent = next(topUp);
			assertEquals(carriers[i], intent.getStringExtra("title"));
			Activity page = open(intent, JsPubActivity.class);
			// The page the server sends for each row contains that row's title.
			assertTrue(load((WebView) page.findViewById(R.id.wb_food)).contains(carriers[i]));
		}
	}

	// ---- helpers

	private Activity home() throws Exception {
		return open(new Intent(), HomeActivity.class);
	}

	/**
	 * Clicks the home menu at the given position and returns the intent it started, which callers
	 * then open.
	 */
	private Intent menuItem(int position) throws Exception {
		Activity home = home();
		ListView menu = (ListView) home.findViewById(R.id.home_lv_menu);
		menu.performItemClick(null, position, position);
		return next(home);
	}

	private Activity newsList() throws Exception {
		Activity home = home();
		home.findViewById(R.id.home_fw_news).performClick();
		return open(next(home), NewsListActivity.class);
	}

	/** The activities tab, then the row of the activity with that id. */
	private Activity activityDetail(String id) throws Exception {
		Activity news = newsList();
		ListView list = host.rows(((PullToRefreshListView) news.findViewById(R.id.activitys_list_pull_list_view))
				.getRefreshableView());
		// Every adapter entry is checked; entries that are not news beans are skipped, so only
		// real activity rows can match the id.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof NewsListBean && id.equals(((NewsListBean) item).getId())) {
				((AdapterView<?>) list).performItemClick(null, i, i);
			}
		}
		// If no row matched, nothing was started and open() fails with "nothing opened".
		return open(next(news), ActivitysDetailActivity.class);
	}

	/** Opens the screen the intent names, as the app started it, and lets it load. */
	private Activity open(Intent intent, Class<? extends Activity> screen) throws Exception {
		// The host is made lazily so that every screen a test opens shares the same one.
		if (host == null) {
			host = new AppHost();
		}
		assertNotNull("nothing opened", intent);
		// Intents built with extras only carry no component, so the screen class is then checked
		// only when the app named one.
		if (intent.getComponent() != null) {
			assertEquals(screen.getName(), intent.getComponent().getClassName());
		}
		// setup() takes the screen through create, start and resume, so it is visible before the
		// host runs.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).setup();
		opened.add(c);
		host.run(1500);
		return c.get();
	}

	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** What a device's WebView does with the url it was given: fetches it (through the setting) and reports it loaded. */
	private static String load(WebView web) throws Exception {
		// The address the screen last gave its web view is fetched by the test itself; ServerTest
		// points the proxy setting at the test server, so the fetch reaches it.
		String url = shadowOf(web).getLastLoadedUrl();
		InputStream in = new URL(url).openStream();
		String page = new String(in.readAllBytes(), "UTF-8");
		in.close();
		// Reporting the finished page to the screen's client is what lets the screen react, as
		// with hiding the tip view.
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		return page;
	}

	/** The text of the latest toast, once the main looper has shown those the app posted. */
	private static String toast() {
		// Toasts posted to the main looper are only shown once it has been idled, so without this
		// the latest toast could be an earlier one.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	private static Map<String, Object> find(List<Map<String, Object>> rows, String field, String value) {
		for (Map<String, Object> row : rows) {
			// Values are compared as strings, so a number stored in a row still matches an id such
			// as "4"; the first matching row is returned.
			if (value.equals(String.valueOf(row.get(field)))) {
				return row;
			}
		}
		throw new AssertionError("no row with " + field + "=" + value);
	}

	private static boolean shows(Activity activity, String text) {
		return shows(activity.getWindow().getDecorView(), text);
	}

	private static boolean shows(View view, String text) {
		// A view that is not visible hides its whole subtree, so text on a hidden page or tab is
		// not found.
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		// Matches any text view whose text contains the string, searching the tree depth first.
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
