/*
 * Robolectric tests of the ticket, order, payment, coupon and photo-print screens, each checked
 * both by what the screen shows and by the rows the server fixture from ServerTest holds
 * afterwards. Screens are started through open, which builds an activity from any intent and runs
 * the AppHost for 1500 ms. They are driven with tap and confirm, which each give the app time to
 * answer. A user is made logged in by storing a LoginInfoBean in LoginInfoDP, and logOut clears it
 * after every test, so no test starts with the previous one's user. Some tests copy rows into the
 * server's tables to get data to page through.
 */
package com.e3s3.smarttourismfz;

import static com.e3s3.smarttourismfz.StartFlowTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.framework.network.HttpClientHelp;
import com.e3s3.framework.util.JsonUtil;
import com.e3s3.smarttourismfz.android.controller.CouponDetailActivity;
import com.e3s3.smarttourismfz.android.controller.CouponListActivity;
import com.e3s3.smarttourismfz.android.controller.EnsureOrderActivity;
import com.e3s3.smarttourismfz.android.controller.HomeActivity;
import com.e3s3.smarttourismfz.android.controller.LoginActivity;
import com.e3s3.smarttourismfz.android.controller.MyTicketDetailActivity;
import com.e3s3.smarttourismfz.android.controller.MyTicketListActivity;
import com.e3s3.smarttourismfz.android.controller.OrderDetailActivity;
import com.e3s3.smarttourismfz.android.controller.PayUrlActivity;
import com.e3s3.smarttourismfz.android.controller.PhotoPrintsActivity;
import com.e3s3.smarttourismfz.android.controller.PriceSelectActivity;
import com.e3s3.smarttourismfz.android.controller.TicketBuyingActivity;
import com.e3s3.smarttourismfz.android.controller.TicketDetailActivity;
import com.e3s3.smarttourismfz.android.controller.TicketLinksDetailActivity;
import com.e3s3.smarttourismfz.android.controller.TicketListActivity;
import com.e3s3.smarttourismfz.android.model.bean.OrderDetailBean;
import com.e3s3.smarttourismfz.android.model.bean.TicketLinks;
import com.e3s3.smarttourismfz.android.model.bean.response.CouponListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.LoginInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TestBean;
import com.e3s3.smarttourismfz.android.model.bean.response.UploadResultInfo;
import com.e3s3.smarttourismfz.android.model.request.AddOrderTour;
import com.e3s3.smarttourismfz.common.config.DataConfig;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tickets, orders, payment, coupons and photo prints, against the server replacement. */
public class TicketScreensTest extends ServerTest {


	/**
	 * Runs after each test, so a login made by one test never carries into the next; the ticket
	 * detail test relies on starting logged out.
	 */
	@After
	public void logOut() {
		LoginInfoDP.setLoginInfoBean(null);
	}

	@Test
	public void ticketListShowsTheAreasTicketsAndOpensOne() throws Exception {
		AppHost host = new AppHost();
		// The area given as SFQX_SCENIC_ID has two tickets of its own on the server; the link from
		// the intent extras is listed beside them.
		Activity list = open(host, ticketList(DataConfig.SFQX_SCENIC_ID));
		ListView mine = host.rows((ListView) list.findViewById(R.id.activity_ticket_list_ll_my_ticket_listview));
		assertEquals(2, mine.getAdapter().getCount());
		assertTrue(shows(list.getWindow().getDecorView(), "三坊七巷学生票"));
		assertTrue(shows(list.getWindow().getDecorView(), "三坊七巷官方预订"));
		// Item 1, the second ticket, must pass its order number T1012 on to the detail screen.
		mine.performItemClick(null, 1, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(TicketDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("T1012", next.getStringExtra("orderNo"));

		// Area 999, with the link list overwritten by null, leaves nothing to buy: the screen
		// shows a toast and finishes.
		Activity none = open(host, ticketList("999").putExtra("ticketLinksList", (ArrayList<TicketLinks>) null));
		assertEquals("暂时没有可购买的门票", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());
	}

	@Test
	public void ticketDetailOrdersAfterLoginAndOpensThePayPage() throws Exception {
		AppHost host = new AppHost();
		// Item 0, the first ticket, is opened; its detail must show the top image, the names, the
		// discounted price and the full price.
		Activity list = open(host, ticketList(DataConfig.SFQX_SCENIC_ID));
		host.rows((ListView) list.findViewById(R.id.activity_ticket_list_ll_my_ticket_listview)).performItemClick(null, 0, 0);
		Activity detail = open(host, shadowOf(list).getNextStartedActivity());
		assertNotNull(((ImageView) detail.findViewById(R.id.activity_ticket_detail_img_top)).getDrawable());
		assertTrue(shows(detail.getWindow().getDecorView(), "三坊七巷门票购买"));
		assertTrue(shows(detail.getWindow().getDecorView(), "三坊七巷联票"));
		assertTrue(shows(detail.getWindow().getDecorView(), "折扣价：¥60.00"));
		assertTrue(shows(detail.getWindow().getDecorView(), "¥80.00"));

		// Buying while logged out shows a login prompt and starts LoginActivity for a result.
		tap(host, detail.findViewById(R.id.btn_botRight));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login is stored first and the OK result is delivered after it, as if the login
		// screen had just closed.
		logIn("3");
		shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
		host.run(100);

		// The phone field of the buy popup starts with the MOBILE value that logIn put into the
		// bean.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		EditText phone = (EditText) pop.findViewById(R.id.pop_buy_ticket_edt);
		assertEquals("13800000001", phone.getText().toString());
		// Seven digits are refused with a toast; the order is sent only with the eleven-digit
		// number that follows.
		phone.setText("1380000");
		tap(host, pop.findViewById(R.id.pop_buy_ticket_btn_ok));
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		phone.setText("13900000002");
		// This waits 2000 ms rather than tap's 100, since the order goes to the server and the pay
		// page follows its answer.
		pop.findViewById(R.id.pop_buy_ticket_btn_ok).performClick();
		host.run(2000);

		// The new order is the last row; it must hold the typed phone, STATUS 1 and the PAY_URL
		// that the pay screen is given.
		Map<String, Object> order = server.rows("orders").get(server.rows("orders").size() - 1);
		assertEquals("13900000002", order.get("phone"));
		assertEquals("1", String.valueOf(order.get("STATUS")));
		Intent pay = shadowOf(detail).getNextStartedActivity();
		assertEquals(PayUrlActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(order.get("PAY_URL"), pay.getStringExtra("url"));
		assertTrue(pay.getStringExtra("url").endsWith("orderNo=" + order.get("ORDERNO")));
	}

	@Test
	public void ticketLinkOpensItsBookingPage() throws Exception {
		AppHost host = new AppHost();
		Activity list = open(host, ticketList(DataConfig.SFQX_SCENIC_ID));
		// The other-ticket list holds the single link from ticketList, so row 0 is that link.
		ListView others = host.rows((ListView) list.findViewById(R.id.activity_ticket_list_other_ticket_listview));
		others.getAdapter().getView(0, null, others).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(TicketLinksDetailActivity.class.getName(), next.getComponent().getClassName());
		Activity page = open(host, next);
		WebView web = (WebView) page.findViewById(R.id.infos_detail_wb);
		// Robolectric's WebView loads nothing, so the URL is checked as recorded and then fetched
		// separately to show that the server answers it.
		assertEquals("http://www.travel-portal.example/ticket/sfqx.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("三坊七巷门票预订"));
		// onPageFinished is called by hand, as a real WebView would call it, and must hide the
		// loading tip.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, page.findViewById(R.id.base_main_view_middle_tip_view).getVisibility());

		// The same intent without its BuyUrl extra gives a page with nothing to load, which shows
		// the reload hint.
		next.removeExtra("BuyUrl");
		Activity empty = open(host, next);
		assertTrue(shows(empty.getWindow().getDecorView(), "点击屏幕，重新加载"));
	}

	@Test
	public void payPageAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
		AppHost host = new AppHost();
		Map<String, Object> order = server.rows("orders").get(2); // a seed order not paid yet
		// The pay screen is opened directly with the seed order's PAY_URL.
		Activity pay = open(host, new Intent(RuntimeEnvironment.getApplication(), PayUrlActivity.class)
				.putExtra("url", (String) order.get("PAY_URL")));
		WebView web = (WebView) pay.findViewById(R.id.wb_food);
		assertEquals(order.get("PAY_URL"), shadowOf(web).getLastLoadedUrl());
		String page = fetch(shadowOf(web).getLastLoadedUrl());
		assertTrue(page.contains("未支付"));
		// The greedy (?s).* makes this take the last url= in the page and keep what follows it up
		// to the next double quote, the target the page names.
		String result = page.replaceAll("(?s).*url=([^\"]*)\".*", "$1");
		// That target is resolved against the loaded URL, so a relative one works too, and it is
		// reported as a finished page, as if the browser had gone there.
		shadowOf(web).getWebViewClient().onPageFinished(web,
				new URL(new URL(shadowOf(web).getLastLoadedUrl()), result).toString());
		host.run(100);
		// An unpaid answer must end in a failure toast and close the pay screen, with the stored
		// order left at STATUS 1.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());
		assertEquals("1", String.valueOf(order.get("STATUS")));
	}

	@Test
	public void myTicketsListTheUsersOrdersWithTheirCounts() throws Exception {
		AppHost host = new AppHost();
		// User 1 owns the seed orders counted below; the order checked as another user's must not
		// appear.
		logIn("1");
		Activity home = open(host, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		((ListView) home.findViewById(R.id.home_lv_menu)).performItemClick(null, 1, 1);
		// Menu item 1 of Home opened the user's ticket list.
		Activity list = open(host, shadowOf(home).getNextStartedActivity());
		assertTrue(list instanceof MyTicketListActivity);
		View screen = list.getWindow().getDecorView();
		assertTrue(shows(screen, "门票总数(2)  待使用(1)  已完成(1)"));
		assertTrue(shows(screen, "门票号：2026121500001"));
		assertTrue(shows(screen, "鼓山索道往返票"));
		assertFalse("another user's order", shows(screen, "2026121500003"));
		ListView rows = host.rows(((PullToRefreshListView) list.findViewById(R.id.prlv_order_list)).getRefreshableView());
		// The clicked row must hand its order number and seller name to the detail, which is
		// started for a result.
		rows.performItemClick(null, 3, 3);
		Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(MyTicketDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2026121500002", next.getStringExtra("orderNo"));
		assertEquals("鼓山", next.getStringExtra("sellerName"));
	}

	@Test
	public void myTicketDetailPaysCancelsAndDeletesAnOrderMadeNow() throws Exception {
		AppHost host = new AppHost();
		logIn("3");
		// A fresh order of template T1021, made through the same request the app sends, so
		// cancelling and deleting cannot touch the seed rows.
		String orderNo = order("T1021");
		Activity detail = open(host, new Intent(RuntimeEnvironment.getApplication(), MyTicketDetailActivity.class)
				.putExtra("sellerName", "鼓山").putExtra("orderNo", orderNo));
		View screen = detail.getWindow().getDecorView();
		assertTrue(shows(screen, "鼓山索道往返票"));
		assertTrue(shows(screen, "¥50.00"));
		assertTrue(shows(screen, "待付款"));
		Button delete = (Button) detail.findViewById(R.id.title_bar_relative_btn_right);
		// The delete button stays hidden while the order is unpaid.
		assertEquals(View.GONE, delete.getVisibility());

		// btn_botRight2 pays: it opens the pay page for this order number.
		tap(host, detail.findViewById(R.id.btn_botRight2));
		host.run(1000);
		Intent pay = shadowOf(detail).getNextStartedActivity();
		assertEquals(PayUrlActivity.class.getName(), pay.getComponent().getClassName());
		assertTrue(pay.getStringExtra("url").endsWith("orderNo=" + orderNo));

		// btn_botRight1 cancels after a dialog; the status text, the stored STATUS 9, the
		// activity's result and the buttons must all change together.
		tap(host, detail.findViewById(R.id.btn_botRight1));
		confirm(host);
		assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
		assertEquals("取消", ((TextView) detail.findViewById(R.id.activity_my_ticket_detail_tv_status)).getText().toString());
		assertFalse("still shown as unpaid", shows(screen, "待付款"));
		assertEquals("9", String.valueOf(store(orderNo).get("STATUS")));
		// RESULT_OK tells the screen that started this one that the order changed.
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		// Once cancelled, the order can be deleted but no longer paid.
		assertEquals(View.VISIBLE, delete.getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.btn_botRight2).getVisibility());

		// Deleting also goes through a dialog and closes the screen, and a list opened afresh no
		// longer shows the order.
		tap(host, delete);
		confirm(host);
		assertEquals("删除订单成功", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
		Activity list = open(host, new Intent(RuntimeEnvironment.getApplication(), MyTicketListActivity.class));
		assertFalse(shows(list.getWindow().getDecorView(), orderNo));
	}

	@Test
	public void myTicketsPageUpPastTheTenthOrder() throws Exception {
		AppHost host = new AppHost();
		// Eleven copies of the first seed order go to user 4, numbered 2026121600010 to
		// 2026121600020, one more than a page holds.
		for (int i = 0; i < 11; i++) {
			Map<String, Object> row = new LinkedHashMap<String, Object>(server.rows("orders").get(0));
			row.put("ORDERNO", "20261216000" + (10 + i));
			row.put("createBy", "4");
			server.rows("orders").add(row);
		}
		logIn("4");
		Activity list = open(host, new Intent(RuntimeEnvironment.getApplication(), MyTicketListActivity.class));
		PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.prlv_order_list);
		ListView rows = host.rows(pull.getRefreshableView());
		// The first page holds 10 orders; pulling up must fetch the page with the 11th.
		assertEquals(10, AppHost.items(rows));
		pull.pullUp();
		host.run(1500);
		assertEquals("the 11th order", 11, AppHost.items(rows));
	}

	@Test
	public void cartListsItsItemsAndOpensOrderConfirmation() throws Exception {
		AppHost host = new AppHost();
		Activity cart = open(host, new Intent(RuntimeEnvironment.getApplication(), TicketBuyingActivity.class));
		ListView rows = ((PullToRefreshListView) cart.findViewById(R.id.prlv_tickets)).getRefreshableView();
		assertTrue(shows(cart.getWindow().getDecorView(), "必胜客"));
		assertTrue(shows(cart.getWindow().getDecorView(), "周二套餐周二套餐..."));
		// The row at the header count plus one is the second item; its buy button sends that item
		// with type 2.
		rows.getChildAt(rows.getHeaderViewsCount() + 1).findViewById(R.id.btn_buy).performClick();
		Intent next = shadowOf(cart).getNextStartedActivity();
		assertEquals(EnsureOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("type", 0));
		assertEquals("麦当劳", ((TestBean) next.getSerializableExtra("object")).getCatagory());
	}

	@Test
	public void priceSelectShowsFiveMonthsOfDaysWithPrices() throws Exception {
		AppHost host = new AppHost();
		Activity prices = open(host, new Intent(RuntimeEnvironment.getApplication(), PriceSelectActivity.class));
		ViewGroup months = (ViewGroup) prices.findViewById(R.id.llyt_months);
		// One block per month, June to October 2014.
		assertEquals(5, months.getChildCount());
		assertTrue(shows(months.getChildAt(0), "2014年  6月"));
		assertTrue(shows(months.getChildAt(4), "2014年  10月"));
		GridView june = (GridView) months.getChildAt(0).findViewById(R.id.gv_date);
		assertEquals("June 2014 starts on a Sunday: no blank cells", 30, june.getAdapter().getCount());
		// The first cell is day 1, priced 188.
		View first = june.getAdapter().getView(0, null, june);
		assertEquals("1", ((TextView) first.findViewById(R.id.tv_day)).getText().toString());
		assertEquals("188", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
	}

	@Test
	public void orderConfirmationCountsTicketsAndAsksForAPaymentWay() throws Exception {
		AppHost host = new AppHost();
		// cartItem's price of 96 is the unit that every total below is a multiple of.
		Activity ensure = open(host, cartItem());
		assertTrue(shows(ensure.getWindow().getDecorView(), "周三套餐周三套餐..."));
		// Minus starts disabled: the count starts at 1 and cannot go lower.
		assertFalse(ensure.findViewById(R.id.ibtn_minus).isEnabled());
		// Four taps take the count from 1 to 5 (5 × 96 = 480), and 5 is the most allowed, so plus
		// turns disabled.
		for (int i = 0; i < 4; i++) {
			tap(host, ensure.findViewById(R.id.ibtn_plus));
		}
		assertEquals("5", ((TextView) ensure.findViewById(R.id.tv_ticketNum)).getText().toString());
		assertEquals("¥480.0", ((TextView) ensure.findViewById(R.id.tv_totalPrice)).getText().toString());
		assertFalse(ensure.findViewById(R.id.ibtn_plus).isEnabled());
		// One minus gives 4 × 96 = 384 and enables plus again.
		tap(host, ensure.findViewById(R.id.ibtn_minus));
		assertTrue(ensure.findViewById(R.id.ibtn_plus).isEnabled());
		assertEquals("¥384.0", ((TextView) ensure.findViewById(R.id.tv_totalPrice)).getText().toString());
		// With no payment way ticked, pay only shows a toast and starts nothing.
		tap(host, ensure.findViewById(R.id.btn_pay));
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ensure).getNextStartedActivity());
	}

	@Test
	public void orderDetailShowsTheConfirmedOrder() throws Exception {
		AppHost host = new AppHost();
		Activity ensure = open(host, cartItem());
		// One plus makes 2 tickets, so the amount paid is 2 × 96 = 192.
		tap(host, ensure.findViewById(R.id.ibtn_plus));
		((CheckBox) ensure.findViewById(R.id.chk_pay)).setChecked(true);
		tap(host, ensure.findViewById(R.id.btn_pay));
		Intent next = shadowOf(ensure).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
		Activity detail = open(host, next);
		View screen = detail.getWindow().getDecorView();
		assertTrue(shows(screen, "周三套餐周三套餐..."));
		assertTrue(shows(screen, "取票码"));
		assertTrue(shows(screen, "数量：2"));
		assertTrue(shows(screen, "实付款：￥192.0"));
		// The order number shown must be the one in the info_bean extra passed on.
		assertTrue(shows(screen, "订单号：" + ((OrderDetailBean) next.getSerializableExtra("info_bean")).getOrderNum()));
		// btn_botRight asks for a refund; it shows the refund string and closes the screen.
		tap(host, detail.findViewById(R.id.btn_botRight));
		assertEquals(detail.getString(R.string.refund_success), ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void aDecimalPriceTimesThreeTotalsAsACurrencyAmount() throws Exception {
		AppHost host = new AppHost();
		// The bean is changed inside the intent before the screen is built, so the screen reads a
		// price of 19.9.
		Intent item = cartItem();
		((TestBean) item.getSerializableExtra("object")).setPrice(19.9);
		Activity ensure = open(host, item);
		// Two taps make 3 tickets; 19.9 × 3 as a double need not print as 59.7, so this text
		// checks that the total is formatted as an amount.
		tap(host, ensure.findViewById(R.id.ibtn_plus));
		tap(host, ensure.findViewById(R.id.ibtn_plus));
		assertEquals("¥59.7", ((TextView) ensure.findViewById(R.id.tv_totalPrice)).getText().toString());
		((CheckBox) ensure.findViewById(R.id.chk_pay)).setChecked(true);
		tap(host, ensure.findViewById(R.id.btn_pay));
		Activity detail = open(host, shadowOf(ensure).getNextStartedActivity());
		// The order detail's payment string must carry the same 59.7.
		assertEquals(detail.getString(R.string.payment, "59.7"), ((TextView) detail.findViewById(R.id.tv_payment)).getText().toString());
	}

	@Test
	public void couponsOfABusinessListAndOpenTheirDetail() throws Exception {
		AppHost host = new AppHost();
		// Seller 701 has two coupons on the server.
		Activity list = open(host, coupons("701"));
		ListView rows = host.rows(((PullToRefreshListView) list.findViewById(R.id.pullListView_coupon_list))
				.getRefreshableView());
		assertEquals(2, AppHost.items(rows));
		// The first item's view sits right after the header rows, and its image must have been
		// loaded.
		View first = rows.getChildAt(rows.getHeaderViewsCount());
		assertNotNull(((ImageView) first.findViewById(R.id.item_coupon_img)).getDrawable());
		// Position 3 opens the coupon C3012.
		rows.performItemClick(null, 3, 3);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(CouponDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("C3012", ((CouponListBean) next.getSerializableExtra("CouponListBean")).getCouponsId());

		// A seller with no coupons shows the empty-data text.
		Activity none = open(host, coupons("999"));
		assertTrue(shows(none.getWindow().getDecorView(), "暂无数据"));

		// Seventeen copies go to seller 800, ids C8010 to C8026, one more than the first page of
		// 16.
		for (int i = 0; i < 17; i++) {
			Map<String, Object> row = new LinkedHashMap<String, Object>(server.rows("coupons").get(0));
			row.put("COUPONS_ID", "C80" + (10 + i));
			row.put("SELLER_ID", "800");
			server.rows("coupons").add(row);
		}
		PullToRefreshListView pull = (PullToRefreshListView) open(host, coupons("800"))
				.findViewById(R.id.pullListView_coupon_list);
		assertEquals(16, AppHost.items(host.rows(pull.getRefreshableView())));
		pull.pullUp();
		host.run(1500);
		// Pulling up must add just the 17th coupon; a count above 17 would mean a page had been
		// added twice.
		assertEquals("the 17th coupon, and no page twice", 17, AppHost.items(pull.getRefreshableView()));
	}

	@Test
	public void couponDetailReceivesTheCouponAndDownloadsItsImage() throws Exception {
		AppHost host = new AppHost();
		open(host, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		Activity list = open(host, coupons("701"));
		// Position 2 opens a coupon whose seller, expiry date and rule text the detail must show.
		host.rows(((PullToRefreshListView) list.findViewById(R.id.pullListView_coupon_list)).getRefreshableView())
				.performItemClick(null, 2, 2);
		Activity detail = open(host, shadowOf(list).getNextStartedActivity());
		View screen = detail.getWindow().getDecorView();
		assertTrue(shows(screen, "聚春园"));
		assertTrue(shows(screen, "2027-06-30"));
		assertTrue(shows(screen, "凭券消费满200元减30元。"));

		// The title bar's right button opens the phone popup, and three digits are refused.
		tap(host, detail.findViewById(R.id.title_bar_relative_btn_right));
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		EditText phone = (EditText) pop.findViewById(R.id.pop_buy_ticket_edt);
		phone.setText("139");
		tap(host, pop.findViewById(R.id.pop_buy_ticket_btn_ok));
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		phone.setText("13900000009");
		// A valid number claims the coupon and shows a success dialog; confirming it downloads the
		// image.
		tap(host, pop.findViewById(R.id.pop_buy_ticket_btn_ok));
		host.run(1000);
		Dialog done = ShadowDialog.getLatestDialog();
		assertTrue(shows(done.getWindow().getDecorView(), "恭喜您，领取优惠券成功！"));
		confirm(host);
		host.run(2000);
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.startsWith("优惠券已下载到您手机:"));
		// The toast ends with the saved file's path; the file must exist and hold some content.
		File saved = new File(toast.substring("优惠券已下载到您手机:".length()));
		assertTrue(saved + " missing", saved.length() > 0);

		// Claiming again through the same popup answers that the coupon has already been taken.
		tap(host, detail.findViewById(R.id.title_bar_relative_btn_right));
		tap(host, pop.findViewById(R.id.pop_buy_ticket_btn_ok));
		host.run(1000);
		assertEquals("已领取", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photoPrintsUploadsATakenPhotoAndOpensOrderConfirmation() throws Exception {
		AppHost host = new AppHost();
		open(host, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		Activity prints = open(host, new Intent(RuntimeEnvironment.getApplication(), PhotoPrintsActivity.class));
		assertTrue(shows(prints.getWindow().getDecorView(), "冲印价格：2.5元/张"));
		tap(host, prints.findViewById(R.id.btn_take_photo));
		// The camera is started for a result with an EXTRA_OUTPUT URI; the test plays the camera
		// by writing a 40×30 JPEG there and answering RESULT_OK.
		Intent camera = shadowOf(prints).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		photo.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(prints).receiveResult(camera, Activity.RESULT_OK, new Intent());
		// 3000 ms leaves time for the upload and for order confirmation to be started.
		host.run(3000);

		Intent next = shadowOf(prints).getNextStartedActivity();
		assertNotNull("no order confirmation", next);
		assertEquals(EnsureOrderActivity.class.getName(), next.getComponent().getClassName());
		// Type 1 here, where the cart sends 2; the bean carries the photo's path and, as its
		// object, the upload's IDCODE from the last userPics row.
		assertEquals(1, next.getIntExtra("type", 0));
		TestBean bean = (TestBean) next.getSerializableExtra("object");
		assertEquals(photo.getPath(), bean.getmItemBeanList().get(0).getPath());
		Map<String, Object> pic = server.rows("userPics").get(server.rows("userPics").size() - 1);
		assertEquals(pic.get("IDCODE"), ((UploadResultInfo) bean.getObject()).getIdCode());
		assertTrue(pic.get("file") + "", String.valueOf(pic.get("file")).endsWith(photo.getName()));
	}

	// ---- helpers

	private static Intent ticketList(String areaId) {
		// One link, to a page the server answers, goes with the caller's area id.
		ArrayList<TicketLinks> links = new ArrayList<TicketLinks>();
		TicketLinks link = new TicketLinks();
		link.setName("三坊七巷官方预订");
		link.setUrl("http://www.travel-portal.example/ticket/sfqx.html");
		links.add(link);
		return new Intent(RuntimeEnvironment.getApplication(), TicketListActivity.class)
				.putExtra("scenic_name", "三坊七巷").putExtra("imgUrl", "http://pic.travel-portal.example/pic/sfqx.png")
				.putExtra("scenicAreaId", areaId).putExtra("ticketLinksList", links);
	}

	/** The cart's first item, as its row's buy button sends it to order confirmation. */
	private static Intent cartItem() {
		// Price 96 with type 2, matching what the cart's buy button sends.
		TestBean item = new TestBean();
		item.setCatagory("必胜客");
		item.setTitle("周三套餐周三套餐...");
		item.setPrice(96);
		return new Intent(RuntimeEnvironment.getApplication(), EnsureOrderActivity.class).putExtra("object", item)
				.putExtra("type", 2);
	}

	/** As a food or entertainment business's detail opens its coupons. */
	private static Intent coupons(String sellerId) {
		// The seller id travels as entertainmentId.
		return new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class).putExtra("entertainmentId", sellerId);
	}

	private static Activity open(AppHost host, Intent intent) throws Exception {
		// Builds whatever activity the intent names, passing it the intent, and allows 1500 ms for
		// the screen to load its data.
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		host.run(1500);
		return activity;
	}

	/** Makes an order of user 3 through the store's AddOrderTour, as the ticket detail sends it. */
	private static String order(String templateId) throws Exception {
		// User 3 and the phone that logIn stores, so the order belongs to the user the detail test
		// logs in as.
		AddOrderTour add = new AddOrderTour();
		add.setCreateBy("3");
		add.setPhone("13800000001");
		add.setTemplateID(templateId);
		// The request goes through the app's own HttpClientHelp to the URL the request object
		// gives; the number is read from result.ORDERNO of the JSON answer.
		String answer = new HttpClientHelp(RuntimeEnvironment.getApplication()).doGet(add.getUrl(), add);
		return (String) ((Map<?, ?>) JsonUtil.mapper.readValue(answer, Map.class).get("result")).get("ORDERNO");
	}

	private static Map<String, Object> store(String orderNo) {
		// Linear scan of the orders table, returning null when no row has the number.
		for (Map<String, Object> row : server.rows("orders")) {
			if (orderNo.equals(row.get("ORDERNO"))) {
				return row;
			}
		}
		return null;
	}

	/** Taps the positive button of the dialog shown last. */
	private static void confirm(AppHost host) throws Exception {
		// Runs tap's 100 ms and then 1000 ms more for any server call the confirmation makes.
		tap(host, ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
		host.run(1000);
	}

	/** Reads a page the way a browser would, through the setting. */
	private static String fetch(String url) throws Exception {
		// Reads the whole body and decodes it as UTF-8.
		InputStream in = new URL(url).openStream();
		String text = new String(in.readAllBytes(), "UTF-8");
		in.close();
		return text;
	}

	private static void tap(AppHost host, View view) throws Exception {
		// 100 ms lets toasts and started screens appear before the caller checks them.
		view.performClick();
		host.run(100);
	}

	/** What the login screen keeps of a user the server let in. */
	private static void logIn(String userId) throws Exception {
		// The JSON carries SIGN "s" plus the id, the user id and MOBILE 13800000001, which the buy
		// popup pre-fills.
		LoginInfoDP.setLoginInfoBean(JsonUtil.mapper.readValue("{\"SIGN\":\"s" + userId + "\",\"USERINFO\":{\"USER_ID\":\""
				+ userId + "\",\"USER_NAME\":\"lin\",\"MOBILE\":\"13800000001\"}}", LoginInfoBean.class));
	}
}
