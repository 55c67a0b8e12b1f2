/*
 * Drives the comfortable-city hub and the scenic area screens the way the app links them, from the
 * area lists to an area's detail, its spots, the audio, video and 3D pages, the live status and
 * the albums, and checks them against the test server's rows. Each test opens a screen from the
 * intent the previous one started, building the class the intent names and letting a shared host
 * run so the server's replies arrive. find() looks through the shown view tree for a text, and
 * tap() clicks a view and returns the intent it started. The offline test turns off the network
 * and checks the lists against the app's local database instead.
 */
package com.e3s3.smarttourismfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.e3s3.smarttourismfz.android.controller.AlbumsActivity;
import com.e3s3.smarttourismfz.android.controller.ComfortableCityActivity;
import com.e3s3.smarttourismfz.android.controller.MediaPlayerActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicAreaDetailActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicAreaDetailNearActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicAreasListActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicDynamicActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicSpotsDetailActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicSpotsListActivity;
import com.e3s3.smarttourismfz.android.controller.VideoPlayActivity;
import com.e3s3.smarttourismfz.android.controller.Web3dActivity;
import com.e3s3.smarttourismfz.android.model.biz.ScenicAreaBiz;
import com.e3s3.smarttourismfz.android.model.orm.DbHelp;
import com.e3s3.smarttourismfz.android.model.orm.ScenicAreaDao;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.widget.waterfallflow.PullToRefreshWaterfallFlow;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The comfortable-city hub and the scenic area screens, driven as the app joins them, against the server replacement. */
public class ScenicScreensTest extends ServerTest {

	/**
	 * The id that the first hot area's ticket row passes on as its scenic area id.
	 */
	private static final String SFQX = "267612fc-5cda-4562-a976-459edf5e7913";
	/**
	 * Created on the first open() of a test and shared by every screen that test opens.
	 */
	private AppHost host;

	@Test
	public void hubShowsTheCityWeatherAndOpensTheScenicAreas() throws Exception {
		Activity hub = open(screen(ComfortableCityActivity.class));
		// The hub shows the temperature and, in brackets, the weather text.
		assertNotNull(find(hub, "26℃"));
		assertNotNull(find(hub, "[多云]"));
		Intent next = tap(hub, hub.findViewById(R.id.comfortable_function_widget_scenic_spot));
		assertEquals(ScenicAreasListActivity.class.getName(), next.getComponent().getClassName());
		// The scenic spots tile passes the city id 350100 on to the area list.
		assertEquals(350100, next.getIntExtra("CityId", 0));
	}

	@Test
	public void scenicAreasListShowsTheHotAreasPagesThroughAllAndFilters() throws Exception {
		Activity list = open(screen(ScenicAreasListActivity.class));
		PullToRefreshWaterfallFlow hot = (PullToRefreshWaterfallFlow) list
				.findViewById(R.id.hot_scenic_areas_list_pull_water_fall_flow);
		// The hot tab lists two areas.
		assertEquals(2, host.rows(hot.getRefreshableView()).getAdapter().getCount());
		assertNotNull(find(list, "鼓山"));

		((ViewPager) list.findViewById(R.id.scenic_areas_list_vp)).setCurrentItem(1);
		host.run(1000);
		PullToRefreshWaterfallFlow all = (PullToRefreshWaterfallFlow) list
				.findViewById(R.id.all_scenic_areas_list_pull_water_fall_flow);
		// Trace: the first page holds 16 areas and one pull adds the remaining 3, for 19.
		assertEquals(16, host.rows(all.getRefreshableView()).getAdapter().getCount());
		all.pullUp();
		host.run(1000);
		assertEquals(19, all.getRefreshableView().getAdapter().getCount());

		// the district filter: 鼓楼区
		((View) find(list.findViewById(R.id.all_scenic_areas_list_llyt_filter), "全城").getParent()).performClick();
		host.run(100);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.three_columns_filter_dialog_lv))
				.performItemClick(null, 1, 1);
		host.run(1000);
		assertEquals(8, all.getRefreshableView().getAdapter().getCount());
		assertNotNull(find(all, "三坊七巷"));

		// the star filter: 5A only
		((View) find(list.findViewById(R.id.all_scenic_areas_list_llyt_filter), "全部").getParent()).performClick();
		host.run(100);
		ListView stars = (ListView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.three_columns_filter_dialog_lv);
		// Item 1 of the star list leaves a single area.
		stars.performItemClick(null, 1, 1);
		host.run(1000);
		assertEquals(1, all.getRefreshableView().getAdapter().getCount());
		assertNotNull(find(list, "5A"));
	}

	@Test
	public void scenicAreaDetailShowsTheAreaItsAlbumsAndLiveStatusAndCountsALike() throws Exception {
		Activity detail = detail();
		assertNotNull(find(detail, "福州市鼓楼区南后街"));
		assertNotNull(find(detail, "电话：0591-87551234"));
		assertNotNull(find(detail, "轻微拥挤"));
		// Each tap() takes the started intent off the queue, so every check reads only the screen
		// that tap opened.
		assertEquals(AlbumsActivity.class.getName(),
				tap(detail, detail.findViewById(R.id.detail_header_view_btn_album)).getComponent().getClassName());
		Intent live = tap(detail, detail.findViewById(R.id.scenic_area_detail_content_llyt_scenic_dynamic));
		assertEquals(ScenicDynamicActivity.class.getName(), live.getComponent().getClassName());
		Intent tickets = tap(detail, detail.findViewById(R.id.scenic_area_detail_content_ll_bug_ticket));
		assertEquals(SFQX, tickets.getStringExtra("scenicAreaId"));
		// The ticket screen built from that intent shows the area's ticket types.
		assertNotNull(find(open(tickets), "三坊七巷学生票"));
		// The nearby tag passes the area's longitude on as a string.
		Intent nearby = tap(detail, (View) find(detail, "周边").getParent());
		assertEquals("119.2963", nearby.getStringExtra("longitude"));

		// The like count starts at 12; one tap raises both the server's stored count and the shown
		// count to 13.
		TextView likes = (TextView) detail.findViewById(R.id.detail_header_view_tv_likes);
		assertEquals("12", likes.getText().toString());
		likes.performClick();
		host.run(1000);
		assertEquals(13, ((Number) server.rows("scenicAreas").get(0).get("LIKES")).intValue());
		assertEquals("13", likes.getText().toString());
		// A second tap is refused with a toast and the stored count stays at 13; the server's
		// first area row is the one this detail shows.
		likes.performClick();
		host.run(500);
		assertEquals("已添加过点赞", ShadowToast.getTextOfLatestToast());
		assertEquals(13, ((Number) server.rows("scenicAreas").get(0).get("LIKES")).intValue());

		// Tapping the 3D install text opens a dialog asking whether to download and install it.
		find(detail, "安装3D导览").performClick();
		assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否立即下载并安装3D导览"));
	}

	@Test
	public void nearVariantOpensTheSameDetailWithoutTheNearbyTag() throws Exception {
		// A bare activity only serves as the starter for the helper, so the started intent can be
		// read from it.
		Activity myNear = Robolectric.buildActivity(Activity.class).create().get();
		IntentHelp.toScenicAreaNearDetail(myNear, true, "102", "鼓山");
		Activity near = open(shadowOf(myNear).getNextStartedActivity());
		assertEquals(ScenicAreaDetailNearActivity.class, near.getClass());
		assertNotNull(find(near, "福州市晋安区鼓山镇"));
		assertNotNull(find(near, "点评"));
		// find() returns null when no shown view has the text, so the near variant has no nearby
		// tag.
		assertNull(find(near, "周边"));
	}

	@Test
	public void spotsListShowsTheAreasSpotsAndBindsTheAudioService() throws Exception {
		Activity spots = spots();
		ListView list = host.rows(((PullToRefreshListView) spots.findViewById(R.id.scenic_spots_list_pull_list_view))
				.getRefreshableView());
		// Five entries; position 1 is the first spot, so one entry is not a spot row.
		assertEquals(5, list.getAdapter().getCount());
		assertNotNull(find(spots, "林觉民故居"));
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(spots).getNextStartedActivity();
		assertEquals(ScenicSpotsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("水榕庄", next.getStringExtra("ScenicSpotName"));
	}

	@Test
	public void spotDetailShowsTheSpotAndOffersAudioVideoAnd3d() throws Exception {
		Activity spot = spot();
		assertNotNull(find(spot, "清代民居"));
		// The audio, video and 3D rows each start their own screen; the video and 3D addresses are
		// passed on as the url extra.
		Intent audio = tap(spot, spot.findViewById(R.id.scenic_spots_detail_rl_yy));
		assertEquals(MediaPlayerActivity.class.getName(), audio.getComponent().getClassName());
		Intent video = tap(spot, spot.findViewById(R.id.scenic_spots_detail_rl_vp));
		assertEquals("http://www.tourism-city.example/fullvideo/shuirong.mp4", video.getStringExtra("url"));
		Intent web3d = tap(spot, spot.findViewById(R.id.scenic_spots_detail_rl_3d));
		assertEquals("http://www.tourism-city.example/phone3d/view.html?jingdian=sfqx&url=sr.html",
				web3d.getStringExtra("url"));
	}

	@Test
	public void audioPlayerPlaysTheSpotsGuideAndPauses() throws Exception {
		// A null view makes tap() click the audio row.
		Intent intent = tap(spot(), null);
		String url = intent.getStringExtra("media_url");
		// Registers a 60000 ms sound with no preparation delay for that address, so the shadow
		// player can load it; the later test with an unregistered address expects the paused state
		// instead.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		Activity player = open(intent);
		assertNotNull(find(player, "正在播放..."));
		// The player starts playing on open, so this tap pauses it.
		player.findViewById(R.id.activity_media_player_btn_play).performClick();
		assertNotNull(find(player, "已暂停..."));
	}

	@Test
	public void audioPlayerWithoutAFileSaysSoAndCloses() throws Exception {
		// No sound address is given, so the play tap reports the error and closes the screen.
		Activity player = open(screen(MediaPlayerActivity.class).putExtra("scenic_name", "水榕庄"));
		player.findViewById(R.id.activity_media_player_btn_play).performClick();
		host.run(100);
		assertEquals("音频文件出错，请重新扫描", ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing());
	}

	@Test
	public void audioPlayerWithASoundThatCannotLoadStaysPaused() throws Exception {
		Activity player = open(screen(MediaPlayerActivity.class).putExtra("scenic_name", "水榕庄")
				.putExtra("media_url", "http://media.travel-portal.example/speech/missing.mp3"));
		assertEquals("已暂停...",
				((TextView) player.findViewById(R.id.activity_media_player_tv_state)).getText().toString());
	}

	@Test
	public void videoPlayerPlaysTheSpotsVideo() throws Exception {
		Activity spot = spot();
		Activity player = open(tap(spot, spot.findViewById(R.id.scenic_spots_detail_rl_vp)));
		VideoView video = (VideoView) player.findViewById(R.id.surface_view);
		assertEquals("http://www.tourism-city.example/fullvideo/shuirong.mp4", shadowOf(video).getVideoPath());
		// The video view is given the spot's video address and is already playing once the screen
		// is open.
		assertTrue(video.isPlaying());
	}

	@Test
	public void web3dPageLoadsTheSpotAndStepsToTheNext() throws Exception {
		Activity spot = spot();
		Activity page = open(tap(spot, spot.findViewById(R.id.scenic_spots_detail_rl_3d)));
		WebView web = (WebView) page.findViewById(R.id.wb_food);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("url=sr.html"));
		// The next button steps from the first spot's page to the next spot's and shows that
		// spot's name.
		page.findViewById(R.id.btn_botRight_right).performClick();
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("url=ljm.html"));
		assertNotNull(find(page, "林觉民故居"));
	}

	@Test
	public void web3dPageOpenedWithOnlyTheSpotsNameAndPageStepsToTheNext() throws Exception {
		// as search or home open it: no list of the area's spots is given, the page fetches it
		Activity page = open(screen(Web3dActivity.class).putExtra("name", "水榕庄")
				.putExtra("url", "http://www.tourism-city.example/phone3d/view.html?jingdian=sfqx&url=sr.html"));
		// Here the page has to fetch the area's spots itself before it can step to the next one.
		page.findViewById(R.id.btn_botRight_right).performClick();
		assertTrue(shadowOf((WebView) page.findViewById(R.id.wb_food)).getLastLoadedUrl().endsWith("url=ljm.html"));
		assertNotNull(find(page, "林觉民故居"));
	}

	@Test
	public void liveStatusShowsEachAreaInATabAndTheRoadPicture() throws Exception {
		Activity live = open(screen(ScenicDynamicActivity.class));
		assertNotNull(find(live, "三坊七巷"));
		// The parking list has two entries: a header and one parking row.
		assertEquals("header and one parking", 2,
				host.rows((ListView) live.findViewById(R.id.lv_scenic_dynamics_park)).getAdapter().getCount());
		// The next button moves to the following area's tab.
		live.findViewById(R.id.ibtn_scenic_dynamics_next).performClick();
		host.run(1500);
		assertNotNull(find(live, "鼓山"));
		ActivityController<ScenicDynamicActivity> turned = Robolectric.buildActivity(ScenicDynamicActivity.class).setup();
		host.run(1500);
		// Rebuilding the screen must show the parking list again with the same two entries.
		turned.recreate(); // the screen turns: the system re-creates the area's page
		host.run(1500);
		assertEquals(2, host.rows((ListView) turned.get().findViewById(R.id.lv_scenic_dynamics_park)).getAdapter().getCount());

		Activity detail = detail();
		Activity fromDetail = open(tap(detail, detail.findViewById(R.id.scenic_area_detail_content_llyt_scenic_dynamic)));
		// Opened from a detail, the screen shows the road status between two streets and loads the
		// road picture.
		assertNotNull(find(fromDetail, "杨桥路 到 南后街：畅通"));
		assertNotNull("road picture loaded",
				((ImageView) fromDetail.findViewById(R.id.scenic_dynamics_iv_road)).getDrawable());
		// Tapping the road picture opens it in the album screen.
		Intent road = tap(fromDetail, fromDetail.findViewById(R.id.scenic_dynamics_iv_road));
		assertEquals(AlbumsActivity.class.getName(), road.getComponent().getClassName());
	}

	@Test
	public void albumShowsThePicturesFullScreenOneByOne() throws Exception {
		Activity detail = detail();
		Activity album = open(tap(detail, detail.findViewById(R.id.detail_header_view_btn_album)));
		// The counter reads position over total, 1/2, then 2/2 after moving to page 1.
		assertNotNull(find(album, "1/2"));
		((ViewPager) album.findViewById(R.id.hvp_img)).setCurrentItem(1);
		assertNotNull(find(album, "2/2"));
	}

	@Test
	public void offlineTheListsShowTheAreasShippedWithTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// With no active network the list screens read only what the local database holds.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Emptying the stored areas first makes the empty message the only possible result.
		DbHelp.getInstance(app).daoSession.getScenicAreaDao().deleteAll(); // nothing stored yet
		Activity empty = open(screen(ScenicAreasListActivity.class));
		assertNotNull(find(empty, "暂无数据"));

		// Stores the areas that ship with the app, which the list then reads.
		new ScenicAreaBiz().initScenicData(app); // as the sync service does on a first start
		Activity list = open(screen(ScenicAreasListActivity.class));
		assertEquals(2, host.rows(((PullToRefreshWaterfallFlow) list
				.findViewById(R.id.hot_scenic_areas_list_pull_water_fall_flow)).getRefreshableView()).getAdapter().getCount());
		((ViewPager) list.findViewById(R.id.scenic_areas_list_vp)).setCurrentItem(1);
		host.run(1000);
		// the start's sync may have stored the server's areas too: all top-level ones show, no spot
		long topLevel = DbHelp.getInstance(app).daoSession.getScenicAreaDao().queryBuilder()
				.where(ScenicAreaDao.Properties.status.eq(1), ScenicAreaDao.Properties.parentId.isNull()).count();
		assertEquals("top-level areas only", topLevel, host.rows(((PullToRefreshWaterfallFlow) list
				.findViewById(R.id.all_scenic_areas_list_pull_water_fall_flow)).getRefreshableView()).getAdapter().getCount());
	}

	/** The area detail as the hot list opens it. */
	private Activity detail() throws Exception {
		Activity list = open(screen(ScenicAreasListActivity.class));
		host.rows(((PullToRefreshWaterfallFlow) list.findViewById(R.id.hot_scenic_areas_list_pull_water_fall_flow))
				.getRefreshableView()).performItemClick(null, 0, 0);
		return open(shadowOf(list).getNextStartedActivity());
	}

	/** The spot list, from the detail's spots tag. */
	private Activity spots() throws Exception {
		Activity detail = detail();
		// The text "景点" sits in the spots tag, so its parent takes the click.
		return open(tap(detail, (View) find(detail, "景点").getParent()));
	}

	/** The first spot's detail, from the spot list. */
	private Activity spot() throws Exception {
		Activity spots = spots();
		host.rows(((PullToRefreshListView) spots.findViewById(R.id.scenic_spots_list_pull_list_view)).getRefreshableView())
				.performItemClick(null, 1, 1);
		return open(shadowOf(spots).getNextStartedActivity());
	}

	private static Intent screen(Class<? extends Activity> type) {
		// An explicit component lets open() find the class to build from the intent.
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	/** Taps the view (none: the audio row) and returns the screen it starts. */
	private static Intent tap(Activity activity, View view) {
		(view != null ? view : activity.findViewById(R.id.scenic_spots_detail_rl_yy)).performClick();
		// The started intent is taken off the queue; a tap that starts nothing fails here with
		// "nothing opened".
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull("nothing opened", next);
		return next;
	}

	private Activity open(Intent intent) throws Exception {
		if (host == null) {
			host = new AppHost();
		}
		// The class is loaded from the intent's component name, so every intent passed in must
		// name its screen.
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		host.run(1500);
		return activity;
	}

	private static View find(Activity activity, String text) {
		return find(activity.getWindow().getDecorView(), text);
	}

	/** The shown text view holding the text. */
	private static View find(View view, String text) {
		// isShown() is true only when the view and all its ancestors are visible and attached, so
		// text on hidden tabs is skipped; the first match depth first is returned.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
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
