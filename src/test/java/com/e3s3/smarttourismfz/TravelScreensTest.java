/*
 * Robolectric tests that walk the travel screens: ways to travel, group lines, agencies, topic
 * guides and travel notes, including writing and editing notes. A new AppHost is made before each
 * test and the login is cleared after it. open() builds whatever screen an intent names and runs
 * the host, and next() opens the screen another one started. Screens that return results are
 * answered with receiveResult, and changes that should persist are checked in the server's rows.
 * shows() looks for text as a substring anywhere in a view tree, while find() needs an exact
 * match.
 */
package com.e3s3.smarttourismfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.framework.util.JsonUtil;
import com.e3s3.smarttourismfz.android.controller.HomeActivity;
import com.e3s3.smarttourismfz.android.controller.LineDetailActivity;
import com.e3s3.smarttourismfz.android.controller.LoginActivity;
import com.e3s3.smarttourismfz.android.controller.MeetCityTravelTimeActivity;
import com.e3s3.smarttourismfz.android.controller.MineStrategyActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicAreaDetailActivity;
import com.e3s3.smarttourismfz.android.controller.TopicGuideActivity;
import com.e3s3.smarttourismfz.android.controller.TopicGuideDetailActivity;
import com.e3s3.smarttourismfz.android.controller.TopicGuideLineActivity;
import com.e3s3.smarttourismfz.android.controller.TravelAgencyDetailActivity;
import com.e3s3.smarttourismfz.android.controller.TravelAgencyListActivity;
import com.e3s3.smarttourismfz.android.controller.TravelHandBookActivity;
import com.e3s3.smarttourismfz.android.controller.TravelLineActivity;
import com.e3s3.smarttourismfz.android.model.bean.Details;
import com.e3s3.smarttourismfz.android.model.bean.response.LineInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.LoginInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicsClass;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelNotesListBean;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.config.DataConfig;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Travel ways, lines, agencies, travel notes and topic guides, reached as the app leads there. */
public class TravelScreensTest extends ServerTest {

	/**
	 * Created anew before each test; the instance helpers open(), next(), list() and drafts() all
	 * run this host.
	 */
	private AppHost host;

	@Before
	public void startHost() throws Exception {
		host = new AppHost();
	}

	@Test
	public void hubOpensEachWayOfTravelling() throws Exception {
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		host.run(300);
		// The meet-city widget on home must open the travel hub, checked by its three section
		// titles.
		home.findViewById(R.id.home_fw_meet_city).performClick();
		Activity hub = next(home);
		assertTrue(shows(hub, "旅行方式") && shows(hub, "线路推荐") && shows(hub, "自助线路"));
		int[] rows = { R.id.rlyt_with_group, R.id.rlyt_self_help, R.id.rlyt_travel_agency, R.id.rlyt_buffet_line };
		Class<?>[] screens = { TravelLineActivity.class, TravelHandBookActivity.class, TravelAgencyListActivity.class,
				MeetCityTravelTimeActivity.class };
		// Each row is tapped in turn. getNextStartedActivity takes each intent off the queue, so
		// every pass reads only its own start.
		for (int i = 0; i < rows.length; i++) {
			hub.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void groupTourLinesListAndSortByPrice() throws Exception {
		Activity lines = open(new Intent(app(), TravelLineActivity.class));
		// The count text must cover only the three group lines shown.
		assertTrue(shows(lines, "福州古厝三日游") && shows(lines, "平潭海岛两日游") && shows(lines, "共3条符合条件的线路"));
		assertFalse("an agency's own line is no group tour", shows(lines, "武夷山双飞四日游"));
		((CheckBox) lines.findViewById(R.id.cb_sort)).setChecked(true);
		Dialog sort = ShadowDialog.getLatestDialog();
		ListView choices = (ListView) sort.findViewById(R.id.three_columns_filter_dialog_lv);
		choices.performItemClick(null, 2, 2);
		host.run(1000);
		ListView list = list(lines, R.id.ptrlv_line);
		// Position getHeaderViewsCount() is the first data row, past the pull-to-refresh header.
		assertEquals("永泰温泉一日游", ((LineInfoBean) list.getItemAtPosition(list.getHeaderViewsCount())).getTitle());
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(lines).getNextStartedActivity();
		assertEquals(LineDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen gets the tapped line's bean under "info_bean".
		assertEquals("103", ((LineInfoBean) detail.getSerializableExtra("info_bean")).getLineId());
	}

	@Test
	public void plannerGoesFromTimeToThemeToLines() throws Exception {
		Activity planner = open(new Intent(app(), MeetCityTravelTimeActivity.class));
		View next = planner.findViewById(R.id.btn_botRight);
		assertTrue(shows(planner, "旅行时间"));
		planner.findViewById(R.id.llyt_cut_off).performClick();
		// Dismissing the cut-off dialog without choosing leaves no cut-off, so the next tap must
		// toast.
		ShadowDialog.getLatestDialog().dismiss();
		next.performClick();
		assertEquals("请选择截止时间", toast());
		// "Unlimited" satisfies the time step, and the next tap moves on to themes.
		planner.findViewById(R.id.tv_unlimit).performClick();
		next.performClick();
		host.run(1500);
		assertTrue(shows(planner, "旅行主题") && shows(planner, "温泉养生") && shows(planner, "不限主题"));
		next.performClick();
		assertEquals("请选择旅行主题", toast());
		((View) find(planner.getWindow().getDecorView(), "古厝文化").getParent()).performClick();
		next.performClick();
		host.run(1500);
		assertTrue(shows(planner, "自助游") && shows(planner, "重新选择") && shows(planner, "福州古厝三日游"));
	}

	@Test
	public void lineDetailShowsIntroReviewsAndJoiningInfo() throws Exception {
		Activity lines = open(new Intent(app(), TravelLineActivity.class));
		ListView list = list(lines, R.id.ptrlv_line);
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Activity detail = next(lines);
		assertTrue(shows(detail, "福州古厝三日游") && shows(detail, "3天"));
		assertTrue(shows(detail, "漫步三坊七巷") && shows(detail, "南后街、林觉民故居") && shows(detail, "导游讲解很专业"));
		// The climb stops at the direct child of lv_trips, which is the trip's row. Tapping it
		// must open the scenic area with the fixed id.
		View trip = find(detail.getWindow().getDecorView(), "三坊七巷");
		while (((View) trip.getParent()).getId() != R.id.lv_trips) {
			trip = (View) trip.getParent();
		}
		trip.performClick();
		Intent scenic = shadowOf(detail).getNextStartedActivity();
		assertEquals(ScenicAreaDetailActivity.class.getName(), scenic.getComponent().getClassName());
		assertEquals(DataConfig.SFQX_SCENIC_ID, scenic.getStringExtra("Id"));
		((ViewPager) detail.findViewById(R.id.vp_content)).setCurrentItem(1);
		host.run(300);
		assertTrue(shows(detail, "10人成团") && shows(detail, "680元/人") && shows(detail, "商家电话：0591-87654321")
				&& shows(detail, "商家：福州海峡国际旅行社"));
		// The star bar must open comments with the line's id and a type of 5.
		detail.findViewById(R.id.rlyt_star_bar).performClick();
		Intent comments = shadowOf(detail).getNextStartedActivity();
		assertEquals("101", comments.getStringExtra("id"));
		assertEquals(5, comments.getIntExtra("type", 0));
	}

	@Test
	public void agenciesListAndOpenOne() throws Exception {
		Activity agencies = open(new Intent(app(), TravelAgencyListActivity.class));
		assertTrue(shows(agencies, "榕城假日旅行社") && shows(agencies, "商家电话：0591-87654321"));
		ListView list = list(agencies, R.id.activity_travel_agency_list_view_pullListView);
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent agency = shadowOf(agencies).getNextStartedActivity();
		assertEquals(TravelAgencyDetailActivity.class.getName(), agency.getComponent().getClassName());
	}

	@Test
	public void oneAgencyListsItsOwnLines() throws Exception {
		Activity agencies = open(new Intent(app(), TravelAgencyListActivity.class));
		ListView list = list(agencies, R.id.activity_travel_agency_list_view_pullListView);
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Activity agency = next(agencies);
		assertTrue(shows(agency, "福州海峡国际旅行社") && shows(agency, "武夷山双飞四日游") && shows(agency, "福州古厝三日游"));
		assertFalse(shows(agency, "厦门鼓浪屿三日游"));
		ListView lines = host.rows((ListView) agency.findViewById(R.id.lv_topic_guides));
		// Row 1 of the agency's lines is tapped; only the target screen of the started intent is
		// checked.
		lines.performItemClick(null, 1, 0);
		Intent detail = shadowOf(agency).getNextStartedActivity();
		assertEquals(LineDetailActivity.class.getName(), detail.getComponent().getClassName());
	}

	@Test
	public void topicGuidesListOpensTheLinesOfOne() throws Exception {
		Activity topics = open(new Intent(app(), TopicGuideActivity.class));
		assertTrue(shows(topics, "闽都古厝之旅") && shows(topics, "亮点：鼓山、平潭"));
		host.rows((ListView) topics.findViewById(R.id.lv_topic_guides)).performItemClick(null, 0, 0);
		Intent lines = shadowOf(topics).getNextStartedActivity();
		assertEquals(TopicGuideLineActivity.class.getName(), lines.getComponent().getClassName());
		// The guide's line screen must receive "31" under "line_id".
		assertEquals("31", lines.getStringExtra("line_id"));
	}

	@Test
	public void topicLinesPageThroughTheirSites() throws Exception {
		Activity topics = open(new Intent(app(), TopicGuideActivity.class));
		host.rows((ListView) topics.findViewById(R.id.lv_topic_guides)).performItemClick(null, 0, 0);
		Activity lines = next(topics);
		assertTrue(shows(lines, "闽都古厝之旅") && shows(lines, "三坊七巷—朱紫坊") && shows(lines, "第二站"));
		lines.findViewById(R.id.ibtn_next).performClick();
		host.run(300);
		assertTrue(shows(lines, "上下杭—烟台山"));
		// The next button moves to the second line and the index label shows 2.
		assertEquals("2", ((TextView) lines.findViewById(R.id.tv_line_index)).getText().toString());
		// The sites list is read from the pager's child 0.
		ListView sites = host.rows((ListView) ((ViewPager) lines.findViewById(R.id.vp_content)).getChildAt(0)
				.findViewById(R.id.lv_line));
		sites.performItemClick(null, 0, 0);
		Intent scenic = shadowOf(lines).getNextStartedActivity();
		assertEquals(ScenicAreaDetailActivity.class.getName(), scenic.getComponent().getClassName());
		Activity area = open(scenic);
		assertTrue(shows(area, "福州市鼓楼区南后街"));
		assertEquals("三坊七巷", ((TextView) area.findViewById(R.id.title_bar_text_view_title)).getText().toString());
		// an area the phone does not keep opens under the site's own name
		sites.performItemClick(null, 1, 1);
		// The second site, which the phone does not keep, opens a scenic screen titled with the
		// site's own name.
		assertEquals("朱紫坊", ((TextView) next(lines).findViewById(R.id.title_bar_text_view_title)).getText().toString());
	}

	@Test
	public void topicGuideDetailPagesTheLinesOfTheGuideGiven() throws Exception {
		Activity topics = open(new Intent(app(), TopicGuideActivity.class));
		// The guide bean is taken from row 1 of the list and passed directly under "info_bean",
		// without tapping the list.
		TopicGuideBean guide = (TopicGuideBean) host.rows((ListView) topics.findViewById(R.id.lv_topic_guides))
				.getItemAtPosition(1);
		Activity detail = open(new Intent(app(), TopicGuideDetailActivity.class).putExtra("info_bean", guide));
		assertTrue(shows(detail, "山海福州") && shows(detail, "鼓山—鼓岭") && shows(detail, "鼓山"));
	}

	@Test
	public void publicNotesSortAndFilterByScenicArea() throws Exception {
		Activity notes = open(new Intent(app(), TravelHandBookActivity.class));
		// The "(2)" count must cover only the public notes; a draft must not be counted.
		assertTrue(shows(notes, "三坊七巷一日慢游") && shows(notes, "鼓山看日出") && shows(notes, "当前：所有景区(2)"));
		assertFalse("a draft is not public", shows(notes, "西湖公园草稿"));
		((CheckBox) notes.findViewById(R.id.cb_sort)).setChecked(true);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.three_columns_filter_dialog_lv)).performItemClick(null, 1, 1);
		host.run(1500);
		ListView list = list(notes, R.id.prlv_travel_notes);
		assertEquals("鼓山看日出", ((TravelNotesListBean) list.getItemAtPosition(list.getHeaderViewsCount())).getTitle());
		// Tapping the row that holds the sort box must start nothing.
		tapRow(notes.findViewById(R.id.cb_sort));
		assertEquals("the sort header opens no note", null, shadowOf(notes).getNextStartedActivity());
		notes.findViewById(R.id.btn_size).performClick();
		// The request intent is kept so receiveResult can answer the same request.
		ShadowActivity.IntentForResult choose = shadowOf(notes).getNextStartedActivityForResult();
		Activity chooser = open(choose.intent);
		host.rows((ListView) chooser.findViewById(R.id.lv_scenic_list)).performItemClick(null, 0, 0);
		shadowOf(notes).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		host.run(1500);
		assertTrue(shows(notes, "当前：三坊七巷(1)") && shows(notes, "三坊七巷一日慢游"));
		assertFalse(shows(notes, "鼓山看日出"));
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		// After filtering, the first row must open the note with travel_id "501".
		assertEquals("501", shadowOf(notes).getNextStartedActivity().getStringExtra("travel_id"));
		// Writing a note while logged out must toast and open LoginActivity.
		notes.findViewById(R.id.btn_botRight).performClick();
		assertEquals("请先登录", toast());
		assertEquals(LoginActivity.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void scenicAreaChosenForTheFilterGoesBack() throws Exception {
		Activity notes = open(new Intent(app(), TravelHandBookActivity.class));
		notes.findViewById(R.id.btn_size).performClick();
		Activity chooser = next(notes);
		assertTrue(shows(chooser, "三坊七巷") && shows(chooser, "鼓山") && shows(chooser, "西湖公园"));
		host.rows((ListView) chooser.findViewById(R.id.lv_scenic_list)).performItemClick(null, 1, 1);
		// The chooser must return the picked ScenicsClass with RESULT_OK and finish itself.
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		assertEquals("102", ((ScenicsClass) shadowOf(chooser).getResultIntent().getSerializableExtra("ScenicsClass")).getId());
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void noteShowsItsTagsAndTakesOneLike() throws Exception {
		Activity detail = openNote("三坊七巷一日慢游");
		TextView likes = (TextView) detail.findViewById(R.id.tv_likes);
		// The count is read before the tap, so the checks below are relative to it rather than a
		// fixed number.
		int before = Integer.parseInt(likes.getText().toString());
		assertTrue(shows(detail, "供献：阿福") && shows(detail, "从南后街走起") && shows(detail, "门票免费") && shows(detail, "三坊七巷"));
		likes.performClick();
		host.run(1000);
		assertEquals(String.valueOf(before + 1), likes.getText().toString());
		// The like must reach the server as well: note 501's LIKES row grows by one.
		assertEquals(before + 1, Integer.parseInt(String.valueOf(note("501").get("LIKES"))));
		// A second like on the same note is refused with a toast.
		detail.findViewById(R.id.tv_likes_left).performClick();
		assertEquals("已添加过点赞", toast());
		detail.findViewById(R.id.btn_botRight).performClick();
		Intent comments = shadowOf(detail).getNextStartedActivity();
		assertEquals("501", comments.getStringExtra("id"));
		// Comments for a note open with its id and a type of 12.
		assertEquals(12, comments.getIntExtra("type", 0));
	}

	@Test
	public void notePicturesPageThroughDaysAndSteps() throws Exception {
		Activity detail = openNote("三坊七巷一日慢游");
		detail.findViewById(R.id.img_litimg).performClick();
		Activity pictures = next(detail);
		TextView sum = (TextView) pictures.findViewById(R.id.tv_sum);
		// The label shows the day, then the picture number within that day.
		assertEquals("第1天/P1", sum.getText().toString());
		ViewPager pager = (ViewPager) pictures.findViewById(R.id.hvp_img);
		// Page 1 is day 1's second picture and page 2 is day 2's first, so the pager runs on from
		// one day's pictures into the next day's.
		pager.setCurrentItem(1);
		assertEquals("第1天/P2", sum.getText().toString());
		assertEquals("《与妻书》的故事。", ((TextView) pictures.findViewById(R.id.tv_content)).getText().toString());
		pager.setCurrentItem(2);
		assertEquals("第2天/P1", sum.getText().toString());
	}

	@Test
	public void myNotesByStatusAndDeleteOne() throws Exception {
		Activity mine = openMine();
		assertTrue(shows(mine, "三坊七巷一日慢游") && shows(mine, "状态：草稿") && shows(mine, "状态：待审核"));
		assertFalse("another user's note", shows(mine, "鼓山看日出"));
		// A second screen instance that can be re-created independently of mine.
		ActivityController<MineStrategyActivity> turned = Robolectric.buildActivity(MineStrategyActivity.class).setup();
		// Opening the drafts tab first means its fragment exists when the screen is re-created.
		drafts(turned.get());
		turned.recreate(); // the screen turns: the system re-creates each tab's list
		host.run(1500);
		// After re-creation, the drafts tab must still not show the published note, so each tab
		// keeps its own list.
		assertFalse(shows(drafts(turned.get()), "三坊七巷一日慢游"));
		View drafts = drafts(mine);
		assertFalse(shows(drafts, "三坊七巷一日慢游"));
		// The second bottom button is tapped and left to run before the delete button is looked
		// for.
		mine.findViewById(R.id.btn_botRight2).performClick();
		host.run(300);
		// row() climbs from the draft's title until it reaches a view that holds that row's delete
		// button.
		row(find(drafts, "西湖公园草稿"), R.id.btn_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		host.run(1000);
		assertEquals("删除成功", toast());
		assertFalse(shows(drafts, "西湖公园草稿"));
		// The deleted draft must be gone from the server's rows, not only from the screen.
		assertEquals(null, note("503"));
	}

	@Test
	public void writeANoteWithCoverAndReadItBack() throws Exception {
		Activity mine = openMine();
		mine.findViewById(R.id.btn_botRight).performClick();
		Activity write = next(mine);
		View publish = write.findViewById(R.id.btn_botRight2);
		// An empty form is checked in order: a missing title is reported first, then a missing
		// scenic area.
		publish.performClick();
		assertEquals("请输入您的攻略名称", toast());
		((EditText) write.findViewById(R.id.et_title)).setText("闽江夜游");
		publish.performClick();
		assertEquals("请选择您的关联景区", toast());
		write.findViewById(R.id.tv_trip_choose).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
		Activity spots = open(pick.intent);
		((CheckBox) host.rows((ListView) spots.findViewById(R.id.lv_scenic_list)).getChildAt(0).findViewById(R.id.cb_item))
				.setChecked(true);
		spots.findViewById(R.id.btn_botRight).performClick();
		shadowOf(write).receiveResult(pick.intent, shadowOf(spots).getResultCode(), shadowOf(spots).getResultIntent());
		((EditText) write.findViewById(R.id.et_content)).setText("坐船看两岸灯光。");
		((EditText) write.findViewById(R.id.et_cost)).setText("120");
		// The cover upload opens a popup, and its take-photo button starts the camera intent that
		// takePhoto() answers.
		write.findViewById(R.id.tv_scenic_index_upload).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo).performClick();
		takePhoto(write);
		publish.performClick();
		host.run(3000);
		assertEquals("提交成功", toast());
		List<Map<String, Object>> notes = server.rows("notes");
		// The last row of notes is taken as the note just written.
		Map<String, Object> written = notes.get(notes.size() - 1);
		assertEquals("闽江夜游", written.get("TITLE"));
		assertEquals("2", written.get("STATUS"));
		assertTrue(String.valueOf(written.get("LITIMG")).contains("/upload/"));
		// The note is reopened for editing by its new id, and the edit screen must show the stored
		// title, area and text.
		IntentHelp.toTravelUpload(write, (String) written.get("TRAVELID"));
		Activity again = next(write);
		assertEquals("闽江夜游", ((EditText) again.findViewById(R.id.et_title)).getText().toString());
		assertTrue(shows(again, "三坊七巷") && shows(again, "共0天，0P") && shows(again, "坐船看两岸灯光。"));
		assertTrue(shows(open(new Intent(app(), MineStrategyActivity.class)), "闽江夜游"));
	}

	@Test
	public void spotsPickedForANoteStartFromItsOwn() throws Exception {
		Activity write = openMine("鼓岭避暑两日");
		write.findViewById(R.id.tv_trip_choose).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
		Activity spots = open(pick.intent);
		ListView list = host.rows((ListView) spots.findViewById(R.id.lv_scenic_list));
		// Row 1 is 鼓山 and starts checked, since the note already links to it.
		CheckBox gushan = (CheckBox) list.getChildAt(1).findViewById(R.id.cb_item);
		assertTrue("鼓山".equals(gushan.getText().toString()) && gushan.isChecked());
		gushan.setChecked(false);
		((CheckBox) list.getChildAt(2).findViewById(R.id.cb_item)).setChecked(true);
		spots.findViewById(R.id.btn_botRight).performClick();
		shadowOf(write).receiveResult(pick.intent, shadowOf(spots).getResultCode(), shadowOf(spots).getResultIntent());
		// After unticking it and ticking row 2, only 西湖公园 must show as the choice.
		assertEquals("西湖公园", ((TextView) write.findViewById(R.id.tv_trip_choose)).getText().toString());
	}

	@Test
	public void noteDaysAndStepsAreEditedAndDeleted() throws Exception {
		Activity steps = openSteps("鼓岭避暑两日");
		assertTrue(shows(steps, "1天") && shows(steps, "2天") && shows(steps, "住进老别墅。"));
		ListView days = host.rows((ListView) steps.findViewById(R.id.lv_handbook_day_list));
		// Selecting day 2 must show that day's steps.
		days.performItemClick(null, 1, 1);
		host.run(200);
		assertTrue(shows(steps, "千年柳杉。"));
		// A third day can be added, but another add before day 3 has steps must toast.
		steps.findViewById(R.id.btn_add_day).performClick();
		host.run(200);
		assertTrue(shows(steps, "3天"));
		steps.findViewById(R.id.btn_add_day).performClick();
		assertEquals("请先编辑第3天", toast());
		days.performItemClick(null, 0, 0);
		// Delete is switched on, tapping step 0 asks for confirmation, and confirming deletes the
		// step.
		steps.findViewById(R.id.tv_del_step).performClick();
		((ListView) steps.findViewById(R.id.lv_handbook_travel_list)).performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		host.run(1000);
		assertEquals("删除成功", toast());
		assertFalse(shows(steps, "住进老别墅。"));
		// The deleted step must be gone from the server's rows too.
		assertEquals(null, find(server.rows("noteSteps"), "DETAILID", "605"));
		// The remaining steps of note 504 are counted on the server. The result text must report 3
		// days and that count.
		int left = 0;
		for (Map<String, Object> step : server.rows("noteSteps")) {
			left += "504".equals(step.get("TRAVELID")) ? 1 : 0;
		}
		steps.findViewById(R.id.btn_botRight).performClick();
		assertEquals("共3天，" + left + "P", shadowOf(steps).getResultIntent().getStringExtra("result"));
		// still deleting: day 3, then day 1 while the last day (day 2) is selected
		days.performItemClick(null, 2, 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		// The delete button is tapped again before the next day is selected, and the same view
		// serves each later tap.
		View delete = steps.findViewById(R.id.tv_del_step);
		delete.performClick();
		days.performItemClick(null, 1, 1);
		delete.performClick();
		days.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		host.run(200);
		assertTrue(shows(steps, "千年柳杉。"));
		// a day added now follows the last day's number, 2
		delete.performClick();
		steps.findViewById(R.id.btn_add_day).performClick();
		steps.findViewById(R.id.ll_add_step).performClick();
		Intent add = shadowOf(steps).getNextStartedActivityForResult().intent;
		// The add-step request must carry Details whose DAY is 3.
		assertEquals(3, ((Details) add.getSerializableExtra("details")).getDAY());
	}

	@Test
	public void stepWithTextAndPictureIsAddedToTheDay() throws Exception {
		Activity steps = openSteps("鼓岭避暑两日");
		steps.findViewById(R.id.ll_add_step).performClick();
		ShadowActivity.IntentForResult add = shadowOf(steps).getNextStartedActivityForResult();
		Activity step = open(add.intent);
		// Submitting before anything is entered must toast and stay open.
		step.findViewById(R.id.btn_botRight).performClick();
		assertEquals("您还未修改内容", toast());
		((EditText) step.findViewById(R.id.et_step_content)).setText("傍晚的云海。");
		step.findViewById(R.id.iv_step_upload).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo).performClick();
		takePhoto(step);
		step.findViewById(R.id.btn_botRight).performClick();
		host.run(3000);
		assertEquals("提交成功", toast());
		// A successful submit must finish the step screen.
		assertTrue(step.isFinishing());
		// The new step is found by its text. It must belong to note 504, day "1", and its media
		// row must hold an uploaded picture path.
		Map<String, Object> added = find(server.rows("noteSteps"), "OVERVIEW", "傍晚的云海。");
		assertEquals("504", added.get("TRAVELID"));
		assertEquals("1", added.get("DAY"));
		assertTrue(String.valueOf(find(server.rows("noteMedia"), "MEDIAID", added.get("MEDIAID")).get("LITIMG")).contains("/upload/"));
		// Handing the step screen's result back must show the new step in the day's list.
		shadowOf(steps).receiveResult(add.intent, shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
		host.run(1000);
		assertTrue(shows(steps, "傍晚的云海。"));
	}

	// ---- helpers

	@After
	public void logOut() {
		// The login is static, so clearing it after each test keeps the next test logged out
		// unless it logs in.
		LoginInfoDP.setLoginInfoBean(null);
	}

	private static void logIn() throws Exception {
		// Parses a fixed login answer into a LoginInfoBean and stores it as the current login.
		LoginInfoDP.setLoginInfoBean(JsonUtil.mapper.readValue(
				"{\"SIGN\":\"sign-afu\",\"USERINFO\":{\"USER_ID\":\"7\",\"USER_NAME\":\"阿福\"}}", LoginInfoBean.class));
	}

	/** Opens the public note list and the note with that title in it. */
	private Activity openNote(String title) throws Exception {
		Activity notes = open(new Intent(app(), TravelHandBookActivity.class));
		ListView list = list(notes, R.id.prlv_travel_notes);
		for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
			// The type check skips any row item that is not a note. Every row with that title is
			// clicked.
			if (list.getItemAtPosition(i) instanceof TravelNotesListBean
					&& title.equals(((TravelNotesListBean) list.getItemAtPosition(i)).getTitle())) {
				list.performItemClick(null, i, i);
			}
		}
		return next(notes);
	}

	/** The drafts tab of the user's notes, once its rows show. */
	private View drafts(Activity mine) throws Exception {
		((ViewPager) mine.findViewById(R.id.vP_myTravelNote)).setCurrentItem(2);
		host.run(1000);
		View drafts = ((android.support.v4.app.FragmentActivity) mine).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vP_myTravelNote + ":2").getView();
		host.rows(((PullToRefreshListView) drafts.findViewById(R.id.prlv_myupload_travel_notes)).getRefreshableView());
		// The draft must show before the test uses the view, so later checks that a note is absent
		// are not met by an empty tab.
		assertTrue(shows(drafts, "西湖公园草稿"));
		return drafts;
	}

	/** Logs in and opens the user's notes from the menu of home. */
	private Activity openMine() throws Exception {
		logIn();
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((ListView) home.findViewById(R.id.home_lv_menu)).performItemClick(null, 2, 2);
		return next(home);
	}

	/** Opens a note of the user's for editing, from the list of the user's notes. */
	private Activity openMine(String title) throws Exception {
		Activity mine = openMine();
		// The rows are loaded before the title is searched for.
		list(mine, R.id.prlv_myupload_travel_notes);
		tapRow(find(mine.getWindow().getDecorView(), title));
		return next(mine);
	}

	/** Opens the days and steps of a note of the user's, from its edit screen. */
	private Activity openSteps(String title) throws Exception {
		Activity write = openMine(title);
		write.findViewById(R.id.tv_trip_edit).performClick();
		// The edit link starts the days-and-steps screen for a result, and that screen is built
		// from the request intent.
		return open(shadowOf(write).getNextStartedActivityForResult().intent);
	}

	/** Takes the picture the camera would: a small PNG where the camera intent asks for it. */
	private void takePhoto(Activity activity) throws Exception {
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		// The PNG is written to the path of the EXTRA_OUTPUT uri; the camera's RESULT_OK then
		// comes with no data intent.
		Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream file = new FileOutputStream(out.getPath())) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
		}
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
	}

	/** The latest toast, once the toasts posted to the main looper are shown. */
	private static String toast() {
		// Toasts posted to the main looper show only after it runs, so it is idled before reading
		// the latest toast.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Taps the list row holding the given view. */
	private static void tapRow(View inside) {
		View row = inside;
		// Climbs to the direct child of the ListView. getPositionForView gives that row's
		// position, counting headers.
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
	}

	private static Map<String, Object> note(String id) {
		return find(server.rows("notes"), "TRAVELID", id);
	}

	private static Map<String, Object> find(List<Map<String, Object>> rows, String field, Object value) {
		for (Map<String, Object> row : rows) {
			// Both sides go through String.valueOf, so 501 matches "501". A missing field reads as
			// "null". For example, find(rows, "DAY", 1) matches a row whose DAY is "1".
			if (String.valueOf(value).equals(String.valueOf(row.get(field)))) {
				return row;
			}
		}
		return null;
	}

	/** The view with that id in the list row holding the given view. */
	private static View row(View inside, int id) {
		View row = inside;
		// findViewById also checks the view itself, so the climb stops at the first ancestor that
		// holds the id.
		while (row.findViewById(id) == null) {
			row = (View) row.getParent();
		}
		return row.findViewById(id);
	}

	private static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private Activity open(Intent intent) throws Exception {
		// The class comes from the intent's component name, so any screen a test is led to can be
		// built this way.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		host.run(1500);
		return activity;
	}

	/** Opens the screen the activity started last. */
	private Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing opened", intent);
		return open(intent);
	}

	private static View find(View view, String text) {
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

	private ListView list(Activity activity, int id) throws Exception {
		// Unwraps the pull-to-refresh widget's inner ListView before its rows are read.
		return host.rows(((PullToRefreshListView) activity.findViewById(id)).getRefreshableView());
	}

	private static boolean shows(Activity activity, String text) {
		return shows(activity.getWindow().getDecorView(), text);
	}

	private static boolean shows(View view, String text) {
		// Substring match, so labels with a prefix or suffix such as "状态：草稿" are still found.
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
