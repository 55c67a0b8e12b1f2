/*
 * Drives the account, personal center, review and feedback screens under Robolectric against the
 * static server inherited from ServerTest. It checks toasts, the stored login info, which activity
 * is started next and the rows the server keeps. Each test starts logged out with a new AppHost.
 * The helpers open activities from the intents screens start, fill input boxes, log in through a
 * real login screen, add users straight to the server's rows and tap rating stars with touch
 * events.
 */
package com.e3s3.smarttourismfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.e3s3.smarttourismfz.android.controller.CommentActivity;
import com.e3s3.smarttourismfz.android.controller.FeedBackActivity;
import com.e3s3.smarttourismfz.android.controller.ForgetPwdActivity;
import com.e3s3.smarttourismfz.android.controller.HomeActivity;
import com.e3s3.smarttourismfz.android.controller.LoginActivity;
import com.e3s3.smarttourismfz.android.controller.ModifyPwdActivity;
import com.e3s3.smarttourismfz.android.controller.MyActionsActivity;
import com.e3s3.smarttourismfz.android.controller.MyCommentsActivity;
import com.e3s3.smarttourismfz.android.controller.MyComplaintsActivity;
import com.e3s3.smarttourismfz.android.controller.RegistrationActivity;
import com.e3s3.smarttourismfz.android.controller.SelfCenterActivity;
import com.e3s3.smarttourismfz.android.controller.SelfInfoPerfectActivity;
import com.e3s3.smarttourismfz.android.model.event.DataChangedEvent;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.config.DataConfig;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.widget.ChangedInputBox;
import com.e3s3.smarttourismfz.common.widget.InputBox;
import com.e3s3.smarttourismfz.common.widget.PicSetRatingBar;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/** Account, personal center, reviews and feedback, driven from home and the screens that lead there. */
public class AccountScreensTest extends ServerTest {

	/**
	 * Recreated before every test, so the storage state, static resets and service instances it
	 * sets up are fresh each time.
	 */
	private AppHost host;

	@Before
	public void loggedOut() throws Exception {
		host = new AppHost();
		// Clears any login an earlier test left, so each test begins logged out.
		LoginInfoDP.setLoginInfoBean(null);
	}

	@Test
	public void loginFromHomeKeepsTheUserShowsItOnHomeAndGoesOnToThePersonalCenter() throws Exception {
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Gives home's startup work 300 ms on the looper and background threads before the title
		// bar is used.
		host.run(300);
		TextView account = (TextView) home.findViewById(R.id.title_bar_relative_btn_right);
		// While logged out, tapping the account button shows a toast instead of opening the
		// personal center.
		account.performClick();
		host.run(100);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// The login intent was started for a result; it is kept so the same intent can be fed back
		// to home later.
		Intent toLogin = shadowOf(home).getNextStartedActivityForResult().intent;

		Activity login = open(toLogin);
		logIn(login, "traveller01", "secret123");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// The expected sign and real name are what the server holds for traveller01, copied into
		// the login data provider.
		assertEquals("21", LoginInfoDP.getSign());
		assertEquals("林小游", LoginInfoDP.getLoginInfoBean().getUserInfo().getRealName());
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// Home was already created, yet its account button now shows the user name, so the login
		// reaches existing screens.
		assertEquals("traveller01", account.getText().toString());

		// Home moves on to the personal center only once it receives the login result.
		shadowOf(home).receiveResult(toLogin, Activity.RESULT_OK, null);
		assertEquals(SelfCenterActivity.class.getName(), next(home).getComponent().getClassName());
	}

	@Test
	public void registeredAccountIsKeptSoThatItLogsIn() throws Exception {
		Activity login = open(new Intent(app(), LoginActivity.class));
		// The login screen's right title-bar button opens registration.
		login.findViewById(R.id.title_bar_relative_btn_right).performClick();
		Activity register = open(next(login));
		type(register, R.id.inputBox_user, "newcomer01");
		type(register, R.id.inputBox_email, "newcomer01@mail.example");
		type(register, R.id.inputBox_pwd, "welcome1");
		type(register, R.id.inputBox_pwd_again, "welcome1");
		register.findViewById(R.id.btn_botRight).performClick();
		// Registration waits on a server round trip, hence the one-second run.
		host.run(1000);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(register.isFinishing());

		// Login is clicked next without typing anything, so this checks that what registration
		// left on the login screen is enough to log in.
		assertEquals("newcomer01", ((InputBox) login.findViewById(R.id.inputBox_user)).getInputText());
		login.findViewById(R.id.btn_botRight).performClick();
		host.run(1000);
		// The stored user info comes back from the server, so a matching email shows the
		// registered row was kept.
		assertEquals("newcomer01", LoginInfoDP.getLoginInfoBean().getUserInfo().getUserName());
		assertEquals("newcomer01@mail.example", LoginInfoDP.getLoginInfoBean().getUserInfo().getEmail());
	}

	@Test
	public void forgottenPasswordIsAskedForWithTheAccountsEmail() throws Exception {
		Activity login = open(new Intent(app(), LoginActivity.class));
		// The forgot-password link opens its own screen, read back with next.
		login.findViewById(R.id.tv_forgetPwd).performClick();
		Activity forget = open(next(login));
		type(forget, R.id.inputBox_account, "traveller01");
		type(forget, R.id.inputBox_email, "traveller01@mail.example");
		forget.findViewById(R.id.btn_botRight).performClick();
		host.run(1000);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// The screen closes itself once the request succeeds.
		assertTrue(forget.isFinishing());
	}

	@Test
	public void personalCenterShowsTheUserAndOpensEachOfItsScreens() throws Exception {
		logIn("traveller01", "secret123");
		Activity center = open(new Intent(app(), SelfCenterActivity.class));
		assertEquals("traveller01", ((TextView) center.findViewById(R.id.tv_userName)).getText().toString());
		ImageView avatar = (ImageView) center.findViewById(R.id.roundIv_avatar);
		// The avatar loads in the background, so the test polls with until rather than waiting a
		// fixed time.
		host.until("avatar loaded", () -> avatar.getDrawable() != null);
		ListView menu = (ListView) center.findViewById(R.id.lv_selfcenter);
		Class<?>[] screens = { MyActionsActivity.class, MyCommentsActivity.class, MyComplaintsActivity.class,
				SelfInfoPerfectActivity.class, ModifyPwdActivity.class };
		// The menu has one row per screen, in the order the array lists them.
		assertEquals(screens.length, menu.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			// Each click gets a freshly built row view for position i, and next then pops the one
			// activity that click started.
			menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
			assertEquals(screens[i].getName(), next(center).getComponent().getClassName());
		}
	}

	@Test
	public void completedProfileIsSavedForTheUser() throws Exception {
		// newUser returns the same map object the server keeps, so the checks below see what the
		// server wrote into it.
		Map<String, Object> user = newUser("profile01", "profile1");
		logIn("profile01", "profile1");
		Activity profile = open(new Intent(app(), SelfInfoPerfectActivity.class));
		((ChangedInputBox) profile.findViewById(R.id.inputBox_name)).setInputText("陈一");
		((ChangedInputBox) profile.findViewById(R.id.inputBox_mobile)).setInputText("13912345678");
		((Spinner) profile.findViewById(R.id.sp_sex)).setSelection(1);
		((ChangedInputBox) profile.findViewById(R.id.inputBox_city)).setInputText("厦门");
		// All four fields are set before the save button is pressed, and one save sends them
		// together.
		profile.findViewById(R.id.btn_botRight).performClick();
		host.run(1000);
		assertEquals("用户信息修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("陈一", user.get("REAL_NAME"));
		assertEquals("厦门", user.get("CITY"));
		assertEquals("13912345678", user.get("MOBILE"));
		// Spinner position 1, set above, reaches the server as SEX "2".
		assertEquals("2", user.get("SEX"));
		// The new mobile number also lands in the local login info, not only on the server.
		assertEquals("13912345678", LoginInfoDP.getLoginInfoBean().getUserInfo().getMobile());
		// On success the profile screen closes itself.
		assertTrue(profile.isFinishing());
	}

	@Test
	public void changedPasswordIsTheOneThatLogsIn() throws Exception {
		newUser("changer01", "oldpass1");
		logIn("changer01", "oldpass1");
		Activity modify = open(new Intent(app(), ModifyPwdActivity.class));
		type(modify, R.id.inputBox_pwd, "oldpass1");
		type(modify, R.id.inputBox_newPwd, "newpass2");
		type(modify, R.id.inputBox_newPwd_again, "newpass2");
		modify.findViewById(R.id.btn_botRight).performClick();
		host.run(1000);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

		// The local login is dropped first, so a failed login is visible as null login info.
		LoginInfoDP.setLoginInfoBean(null);
		logIn("changer01", "oldpass1");
		// The old password no longer logs in after the change.
		assertNull(LoginInfoDP.getLoginInfoBean());
		logIn("changer01", "newpass2");
		assertEquals("changer01", LoginInfoDP.getLoginInfoBean().getUserInfo().getUserName());
	}

	@Test
	public void myJoinedActivitiesAreListed() throws Exception {
		logIn("traveller01", "secret123");
		Activity mine = open(new Intent(app(), MyActionsActivity.class));
		// Both the joined activity's title and its place have to appear on the screen.
		assertTrue(StartFlowTest.shows(mine.getWindow().getDecorView(), "闽江夜游摄影大赛"));
		assertTrue(StartFlowTest.shows(mine.getWindow().getDecorView(), "福州台江码头"));
	}

	@Test
	public void myReviewsAreListedAndNotOthers() throws Exception {
		logIn("traveller01", "secret123");
		View mine = open(new Intent(app(), MyCommentsActivity.class)).getWindow().getDecorView();
		// The screen lists this user's review under the item's name, together with its text.
		assertTrue(StartFlowTest.shows(mine, "我对三坊七巷的评论"));
		assertTrue(StartFlowTest.shows(mine, "老街巷很有味道"));
		// Text that must stay off this user's list; its absence shows the list is filtered to the
		// logged-in account.
		assertFalse(StartFlowTest.shows(mine, "周末人多"));
	}

	@Test
	public void myComplaintsAreListedWithTheirReply() throws Exception {
		logIn("traveller01", "secret123");
		View mine = open(new Intent(app(), MyComplaintsActivity.class)).getWindow().getDecorView();
		assertTrue(StartFlowTest.shows(mine, "希望景区增加中文语音导览"));
		assertTrue(StartFlowTest.shows(mine, "语音导览将在下月上线"));
	}

	@Test
	public void feedbackSentFromTheHomeMenuIsListedUnderMyComplaints() throws Exception {
		newUser("writer01", "writer01");
		logIn("writer01", "writer01");
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		host.run(300);
		ListView menu = (ListView) home.findViewById(R.id.home_lv_menu);
		// A null view at position 6 clicks the seventh menu row, which the next assertion expects
		// to open feedback.
		menu.performItemClick(null, 6, 6);
		Activity feedback = open(next(home));
		assertEquals(FeedBackActivity.class, feedback.getClass());
		type(feedback, R.id.inputBox_userName, "写信人");
		// A landline number with an area code and a dash is accepted as contact; compare
		// "no-phone", rejected further down.
		type(feedback, R.id.inputBox_mob, "0591-87654321");
		((EditText) feedback.findViewById(R.id.et_content)).setText("停车场指示牌太少");
		feedback.findViewById(R.id.btn_botRight).performClick();
		host.run(1000);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());

		View mine = open(new Intent(app(), MyComplaintsActivity.class)).getWindow().getDecorView();
		// The feedback just sent appears on the complaints list.
		assertTrue(StartFlowTest.shows(mine, "停车场指示牌太少"));
		// This complaint belongs to traveller01, so it must not show for the new user writer01.
		assertFalse(StartFlowTest.shows(mine, "希望景区增加中文语音导览"));
	}

	@Test
	public void reviewsOfAnItemShowWithTheirAverageStarWhichIsPosted() throws Exception {
		StarWatch watch = new StarWatch();
		// The watcher is registered only for DataChangedEvent and is unregistered in finally, so
		// no later test's events reach it.
		EventBus.getDefault().register(watch, DataChangedEvent.class);
		try {
			View comments = reviews(DataConfig.SFQX_SCENIC_ID, "三坊七巷").getWindow().getDecorView();
			assertTrue(StartFlowTest.shows(comments, "老街巷很有味道"));
			assertTrue(StartFlowTest.shows(comments, "hiker_lin"));
			// The screen shows the average as 4.5 and also posts it on the bus, keyed by the
			// scenic id.
			assertEquals("4.5", ((TextView) comments.findViewById(R.id.tv_comment)).getText().toString());
			assertEquals(4.5f, watch.stars.get(DataConfig.SFQX_SCENIC_ID), 0);
		} finally {
			EventBus.getDefault().unregister(watch);
		}
	}

	@Test
	public void reviewWithStarsIsPublishedAndListed() throws Exception {
		logIn("traveller01", "secret123");
		Activity comments = reviews("102", "鼓山");
		// The review text is absent before publishing, so its later appearance can only come from
		// the new review.
		assertFalse(StartFlowTest.shows(comments.getWindow().getDecorView(), "登顶看日出"));
		comments.findViewById(R.id.btn_botRight).performClick();
		// The reviews screen's bottom-right button starts the comment screen.
		Activity comment = open(next(comments));
		assertEquals(CommentActivity.class, comment.getClass());
		// The rating prompt includes the item name passed in with the intent.
		assertTrue(StartFlowTest.shows(comment.getWindow().getDecorView(), "给鼓山打个分吧!"));
		// Selects the fourth star, a rating of four.
		tapStar(comment, 4);
		((EditText) comment.findViewById(R.id.et_content)).setText("登顶看日出");
		comment.findViewById(R.id.btn_botRight2).performClick();
		// Publishing gets 1.5 s, the longest wait in these tests.
		host.run(1500);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(comment.isFinishing());

		// The reviews screen behind the closed comment screen now lists the new review under its
		// author.
		View shown = comments.getWindow().getDecorView();
		assertTrue(StartFlowTest.shows(shown, "登顶看日出"));
		assertTrue(StartFlowTest.shows(shown, "traveller01"));
		// After the four-star review the score reads 4.0.
		assertEquals("4.0", ((TextView) comments.findViewById(R.id.tv_comment)).getText().toString());
		// The user's own reviews list titles this review with the item name.
		assertTrue(StartFlowTest.shows(open(new Intent(app(), MyCommentsActivity.class)).getWindow().getDecorView(),
				"我对鼓山的评论"));
	}

	@Test
	public void serverRefusalsShowTheirMessage() throws Exception {
		// Logging in with a wrong password fails, and the server's reason reaches the toast.
		logIn("traveller01", "wrongpass");
		assertEquals("登录失败，密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(LoginInfoDP.getLoginInfoBean());

		Activity register = open(new Intent(app(), RegistrationActivity.class));
		type(register, R.id.inputBox_user, "traveller01");
		type(register, R.id.inputBox_email, "other@mail.example");
		type(register, R.id.inputBox_pwd, "another1");
		type(register, R.id.inputBox_pwd_again, "another1");
		register.findViewById(R.id.btn_botRight).performClick();
		host.run(1000);
		// A name that is already registered is refused with the server's reason.
		assertEquals("注册失败用户名已被注册", ShadowToast.getTextOfLatestToast());

		Activity forget = open(new Intent(app(), ForgetPwdActivity.class));
		type(forget, R.id.inputBox_account, "traveller01");
		type(forget, R.id.inputBox_email, "someone@mail.example");
		forget.findViewById(R.id.btn_botRight).performClick();
		host.run(1000);
		// The forgot-password request fails when the email does not belong to the account.
		assertEquals("提交失败，邮箱与账号不符", ShadowToast.getTextOfLatestToast());

		// The review count is taken first, to show that the refused review adds no row.
		int reviews = server.rows("reviews").size();
		// Opened directly with id, type 4 and name extras, while still logged out after the failed
		// login above.
		Activity comment = open(new Intent(app(), CommentActivity.class).putExtra("id", "102")
				.putExtra("type", 4).putExtra("name", "鼓山"));
		tapStar(comment, 3);
		((EditText) comment.findViewById(R.id.et_content)).setText("没登录也想评");
		comment.findViewById(R.id.btn_botRight2).performClick();
		host.run(1000);
		// Publishing is refused without a login.
		assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
		// The server's review rows keep the same count, so nothing was stored.
		assertEquals(reviews, server.rows("reviews").size());

		logIn("traveller01", "secret123");
		Activity modify = open(new Intent(app(), ModifyPwdActivity.class));
		type(modify, R.id.inputBox_pwd, "notmine1");
		type(modify, R.id.inputBox_newPwd, "newpass2");
		type(modify, R.id.inputBox_newPwd_again, "newpass2");
		modify.findViewById(R.id.btn_botRight).performClick();
		host.run(1000);
		assertEquals("密码修改失败原密码错误", ShadowToast.getTextOfLatestToast());
		// A wrong old password leaves the first user row's password unchanged.
		assertEquals("secret123", server.rows("users").get(0).get("PASSWORD"));
	}

	@Test
	public void formChecksShowTheirMessageAndSendNothing() throws Exception {
		// The user count is taken before the form check, to show that nothing was stored.
		int users = server.rows("users").size();
		Activity register = open(new Intent(app(), RegistrationActivity.class));
		type(register, R.id.inputBox_user, "checker01");
		type(register, R.id.inputBox_email, "checker01@mail.example");
		type(register, R.id.inputBox_pwd, "welcome1");
		// The two passwords differ, so registration must stop at the local check.
		type(register, R.id.inputBox_pwd_again, "welcome2");
		register.findViewById(R.id.btn_botRight).performClick();
		// The form checks need no server round trip, so a 300 ms run is enough.
		host.run(300);
		assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
		assertEquals(users, server.rows("users").size());

		logIn("traveller01", "secret123");
		Activity profile = open(new Intent(app(), SelfInfoPerfectActivity.class));
		((ChangedInputBox) profile.findViewById(R.id.inputBox_mobile)).setInputText("1380013");
		// A seven-digit mobile (set just above) fails the format check.
		profile.findViewById(R.id.btn_botRight).performClick();
		host.run(300);
		assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
		// The server row keeps the user's existing mobile.
		assertEquals("13800138000", server.rows("users").get(0).get("MOBILE"));

		int feedback = server.rows("feedback").size();
		Activity send = open(new Intent(app(), FeedBackActivity.class));
		type(send, R.id.inputBox_userName, "某人");
		// Neither a phone number nor an email, so the combined contact check rejects it.
		type(send, R.id.inputBox_mob, "no-phone");
		((EditText) send.findViewById(R.id.et_content)).setText("内容");
		send.findViewById(R.id.btn_botRight).performClick();
		host.run(300);
		assertEquals("电话号码或Email格式不正确", ShadowToast.getTextOfLatestToast());
		// The feedback row count is unchanged, so nothing was sent.
		assertEquals(feedback, server.rows("feedback").size());

		Activity comment = open(new Intent(app(), CommentActivity.class).putExtra("id", "102")
				.putExtra("type", 4).putExtra("name", "鼓山"));
		((EditText) comment.findViewById(R.id.et_content)).setText("忘了打分");
		// No star was tapped before pressing publish.
		comment.findViewById(R.id.btn_botRight2).performClick();
		host.run(300);
		assertEquals("请进行评分", ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers

	/** Receives the star the reviews screen posts for its item. */
	public static class StarWatch {
		/**
		 * Keyed by item id; a later event for the same id replaces the earlier star.
		 */
		final Map<String, Float> stars = new LinkedHashMap<String, Float>();

		/**
		 * Greenrobot EventBus calls this by its onEvent name for each DataChangedEvent posted
		 * while registered.
		 */
		public void onEvent(DataChangedEvent event) {
			stars.put(event.getId(), event.getStar());
		}
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The reviews screen of a scenic area (type 4), opened as IntentHelp.toComments opens it. */
	private Activity reviews(String id, String name) throws Exception {
		// A plain activity stands as the launching screen, so the intent toComments starts can be
		// read back with next.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		IntentHelp.toComments(from, id, 4, name);
		return open(next(from));
	}

	private Activity open(Intent intent) throws Exception {
		// The class is loaded from the intent's component name, and the intent itself is passed so
		// the screen gets its extras; setup takes the activity to resumed and visible.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		// Every opened screen gets a second of run time so its first requests can finish before
		// the test reads it.
		host.run(1000);
		return activity;
	}

	private static Intent next(Activity from) {
		// Each call removes one started intent from the shadow's queue and returns null when none
		// is left.
		return shadowOf(from).getNextStartedActivity();
	}

	/**
	 * Casts to InputBox, so the id must name an InputBox view, or the cast fails.
	 */
	private static void type(Activity activity, int inputBox, String text) {
		((InputBox) activity.findViewById(inputBox)).setInputText(text);
	}

	private void logIn(String account, String password) throws Exception {
		// Opens a new login screen on every call.
		logIn(open(new Intent(app(), LoginActivity.class)), account, password);
	}

	private void logIn(Activity login, String account, String password) throws Exception {
		type(login, R.id.inputBox_user, account);
		type(login, R.id.inputBox_pwd, password);
		login.findViewById(R.id.btn_botRight).performClick();
		// The outcome is left to the callers, who check it through the toast and LoginInfoDP.
		host.run(1000);
	}

	/** A user kept by the server, as registration leaves one. */
	private static Map<String, Object> newUser(String account, String password) {
		Map<String, Object> user = new LinkedHashMap<String, Object>();
		// The id is "7" followed by the current row count; with 3 rows the new user gets "73".
		user.put("USER_ID", "7" + server.rows("users").size());
		user.put("USER_NAME", account);
		user.put("PASSWORD", password);
		user.put("EMAIL", account + "@mail.example");
		// Added straight to the server's rows without any request, standing for a registered user.
		server.rows("users").add(user);
		return user;
	}

	/** Taps the rating bar on its n-th star. */
	private static void tapStar(Activity activity, int n) {
		PicSetRatingBar bar = (PicSetRatingBar) activity.findViewById(R.id.picRB_comment);
		// Aims one pixel right of the n-th star's left edge, in the bar's own coordinates; for n =
		// 4 that is child 3.
		float x = bar.getChildAt(n - 1).getLeft() + 1;
		// A down and an up at the same point, 10 ms apart, make one tap.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 1, 0));
	}
}
