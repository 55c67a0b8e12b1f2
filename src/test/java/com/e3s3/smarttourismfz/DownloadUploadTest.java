/*
 * Drives the app's upgrade and photo-print screens through Robolectric against the shared test
 * server, whose served files and table rows the tests edit and read back. serveVersion steers the
 * version check by rewriting the versionnum in the served update XML, and the dialogs are
 * inspected after the host has run for a fixed time. The download test calls FileDownloadManager
 * directly to pause a task and resume it after a restart. The upload tests pass a generated JPEG
 * through the camera intent, then check the stored row, the order screen it opens and recovery
 * after a connection loss.
 */
package com.e3s3.smarttourismfz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.download.sdk.FileDownloadManager;
import com.download.sdk.model.DownloadHandler;
import com.download.sdk.model.FileDownloadTaskInfo;
import com.download.sdk.view.UpdateDownloadDialog;
import com.e3s3.smarttourismfz.android.controller.AboutActivity;
import com.e3s3.smarttourismfz.android.controller.EnsureOrderActivity;
import com.e3s3.smarttourismfz.android.controller.HomeActivity;
import com.e3s3.smarttourismfz.android.controller.PhotoPrintsActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.TestBean;
import com.e3s3.smarttourismfz.android.model.bean.response.UploadResultInfo;
import com.e3s3.smarttourismfz.common.upgrade.UpgradeAndDownloadDialog;
import com.zallario.sdk.UploadManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The download SDK with the app's upgrade, and the upload SDK with photo prints. */
public class DownloadUploadTest extends ServerTest {

	/**
	 * The server's files outlive each test, so serveVersion's in-place rewrites of this file carry
	 * over to later tests unless a test sets its own number.
	 */
	private static final String XML = "/Download/android/update.xml";
	private static final String APK = "/Download/android/SmartTourismFZ.apk";
	/**
	 * The same string keys the task in startTask, pauseTask and getTask.
	 */
	private static final String APK_URL = "http://www.travelportal.example" + APK;
	private final Application app = RuntimeEnvironment.getApplication();
	private AppHost host;

	/** The SDKs' managers are app-wide singletons: ones left by an earlier test hold that test's services. */
	@Before
	public void releaseEarlierManagers() throws Exception {
		host = new AppHost();
		// The null check covers a first test, when no download manager exists yet.
		if (FileDownloadManager.getInstance() != null) {
			FileDownloadManager.getInstance().destroy();
		}
		UploadManager.getInstance(app).release();
		// The network-loss test points the proxy at a closed port, so each test starts with it
		// back on the test server.
		server.useAsProxy();
	}

	@Test
	public void homeOffersANewerVersionAndDownloadsItWithProgressButNotTheSameVersion() throws Exception {
		// The assertion's message shows version 1 is expected to count as the installed one, so no
		// upgrade dialog may appear once the check has run.
		serveVersion(1);
		Robolectric.buildActivity(HomeActivity.class).setup();
		host.run(1500);
		assertFalse("same version offered", ShadowDialog.getLatestDialog() instanceof UpgradeAndDownloadDialog);

		serveVersion(2);
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		host.run(1500);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer instanceof UpgradeAndDownloadDialog && offer.isShowing());
		assertTrue(text(offer, R.id.updateContentTv).startsWith("新增照片冲印"));
		// After 2000 ms of host time the download must be finished, so the latest dialog is the
		// progress dialog at 100.
		offer.findViewById(R.id.updateBtn).performClick();
		host.run(2000);

		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof UpdateDownloadDialog);
		assertEquals(100, ((ProgressBar) progress.findViewById(R.id.downloadPBar)).getProgress());
		assertEquals("100%", text(progress, R.id.percentTv));
		assertEquals("下载完成", text(progress, R.id.titleTv));
		// The install intent's data path is the saved file, whose UTF-8 text must equal the served
		// APK's.
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(server.files().get(APK), new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
	}

	@Test
	public void homeOffersAnIgnoredVersionNoMoreButANewerOneAgain() throws Exception {
		serveVersion(2);
		Robolectric.buildActivity(HomeActivity.class).setup();
		host.run(1500);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer instanceof UpgradeAndDownloadDialog && offer.isShowing());
		// After ignoring, a new Home must show no new dialog, so the latest one is still this
		// offer.
		offer.findViewById(R.id.ignoreBtn).performClick();
		Robolectric.buildActivity(HomeActivity.class).setup();
		host.run(1500);
		assertEquals("ignored version offered again", offer, ShadowDialog.getLatestDialog());

		// Raising both the version text (1.1 to 1.2) and versionnum (3) makes a version newer than
		// the ignored 2; finally restores the XML for later tests.
		String xml = server.files().get(XML);
		server.files().put(XML, xml.replace("<version>1.1</version>", "<version>1.2</version>"));
		try {
			serveVersion(3);
			Robolectric.buildActivity(HomeActivity.class).setup();
			host.run(1500);
			assertTrue(ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing());
		} finally {
			server.files().put(XML, xml);
		}
	}

	@Test
	public void aboutSaysTheAppIsUpToDateOrNamesTheNewerVersion() throws Exception {
		serveVersion(1);
		// With version 1 the info line and the toast after tapping the update row show the same
		// text; with version 2 the line names 1.1 and the new-version mark shows.
		Activity about = openAbout(host);
		assertEquals("已是最新版本", text(about, R.id.tv_appInfo));
		about.findViewById(R.id.rlyt_appUpdate).performClick();
		host.run(1500);
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

		serveVersion(2);
		about = openAbout(host);
		assertEquals("1.1", text(about, R.id.tv_appInfo));
		assertEquals(View.VISIBLE, about.findViewById(R.id.iv_newVersion).getVisibility());
		about.findViewById(R.id.rlyt_appUpdate).performClick();
		host.run(1500);
		assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeAndDownloadDialog);
	}

	@Test
	public void aPausedDownloadResumesFromItsRecordAfterTheAppRestarts() throws Exception {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		host.run(500);
		final List<Long> progress = new ArrayList<Long>();
		// Only the first status-1 callback records currentBytes and pauses the task; the
		// empty-list check stops later ones from adding or pausing again.
		FileDownloadManager.getInstance().startTask(APK_URL, new DownloadHandler() {
			public void onAction(int status, FileDownloadTaskInfo task) {
				if (status == 1 && progress.isEmpty()) {
					progress.add(task.currentBytes);
					FileDownloadManager.getInstance().pauseTask(APK_URL);
				}
			}
		});
		host.run(1500);
		FileDownloadTaskInfo paused = FileDownloadManager.getInstance().getTask(APK_URL);
		// The paused record's temp file must hold exactly the bytes counted at the pause, which is
		// what the resume starts from.
		assertEquals(2, paused.status);
		assertEquals((long) progress.get(0), new File(paused.tempFileName).length());

		// Destroying Home, then building a new AppHost and Home, plays an app restart that the
		// task record must survive.
		home.pause().stop().destroy();
		host = new AppHost();
		Robolectric.buildActivity(HomeActivity.class).setup();
		host.run(500);
		final List<FileDownloadTaskInfo> done = new ArrayList<FileDownloadTaskInfo>();
		FileDownloadManager.getInstance().startTask(APK_URL, new DownloadHandler() {
			public void onAction(int status, FileDownloadTaskInfo task) {
				if (status == 1 && progress.size() == 1) {
					progress.add(task.currentBytes);
				} else if (status == 3) {
					done.add(task);
				}
			}
		});
		host.run(1500);
		// The first report after resuming must exceed the paused count, e.g. paused at 4096, then
		// 8192.
		assertTrue("started again from 0: " + progress, progress.get(1) > progress.get(0));
		assertEquals(server.files().get(APK), new String(Files.readAllBytes(new File(done.get(0).saveFileName).toPath()), "UTF-8"));
	}

	@Test
	public void aPhotoForPrintsIsUploadedWithProgressAndTheOrderShowsItsThumbnail() throws Exception {
		Activity prints = startUploadOfAPhoto(host);
		host.run(2000);

		assertTrue(((ProgressBar) ShadowDialog.getLatestDialog().findViewById(R.id.pb_upload)).getProgress() > 90);
		// startUploadOfAPhoto cleared userPics, so get(0) is this upload's row; its IDCODE must
		// match the result the order screen receives inside a TestBean.
		Map<String, Object> row = server.rows("userPics").get(0);
		Intent order = shadowOf(prints).getNextStartedActivity();
		UploadResultInfo result = (UploadResultInfo) ((TestBean) order.getSerializableExtra("object")).getObject();
		assertEquals(row.get("IDCODE"), result.getIdCode());
		// The order's first item path and the file served at the result's qrcode URL must hold the
		// same bytes.
		String picture = ((TestBean) order.getSerializableExtra("object")).getmItemBeanList().get(0).getPath();
		try (InputStream kept = new URL(result.getQrcode()).openStream()) {
			assertArrayEquals(Files.readAllBytes(new File(picture).toPath()), kept.readAllBytes());
		}

		Activity ensure = Robolectric.buildActivity(EnsureOrderActivity.class, order).setup().get();
		ImageView thumbnail = (ImageView) ensure.findViewById(R.id.iv_img);
		// The test expects the thumbnail's width to be the dimension resource, and its height one
		// pixel more.
		int width = (int) ensure.getResources().getDimension(R.dimen.order_ensure_item_img_width);
		assertEquals(width, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
		assertEquals(width + 1, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void anUploadCutByANetworkLossResumesWhenTheNetworkComesBack() throws Exception {
		// Port 0 yields a free port, and closing the socket at once leaves nothing listening, so
		// proxied requests are refused and the upload fails.
		try (ServerSocket gone = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(gone.getLocalPort()));
		}
		Activity prints = startUploadOfAPhoto(host);
		host.run(1500);
		Dialog upload = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.upload_error), text(upload, R.id.tv_title));
		network(null);
		assertEquals("没有可用网络", ShadowToast.getTextOfLatestToast());

		// The proxy goes back to the test server before the network is reported connected; the
		// broadcast is the only thing that restarts the upload.
		server.useAsProxy();
		network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED));
		host.run(2000);
		assertEquals(1, server.rows("userPics").size());
		assertEquals(EnsureOrderActivity.class.getName(),
				shadowOf(prints).getNextStartedActivity().getComponent().getClassName());
	}

	/** Home, then photo prints; the camera's picture (a real JPEG) comes back and is uploaded. */
	private Activity startUploadOfAPhoto(AppHost host) throws Exception {
		// Clearing userPics lets callers count rows and read get(0) as this upload's row.
		server.rows("userPics").clear();
		Robolectric.buildActivity(HomeActivity.class).setup();
		host.run(500);
		Activity prints = Robolectric.buildActivity(PhotoPrintsActivity.class).setup().get();
		prints.findViewById(R.id.btn_take_photo).performClick();
		Intent camera = shadowOf(prints).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// ImageIO.write returns false when no writer fits, which the assertion turns into a
		// failure.
		BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		image.getGraphics().fillOval(100, 80, 400, 300);
		assertTrue(ImageIO.write(image, "jpg", photo));
		shadowOf(prints).receiveResult(camera, Activity.RESULT_OK, new Intent());
		return prints;
	}

	/**
	 * Idling the main looper after the broadcast lets receivers run before the caller asserts;
	 * null means no active network.
	 */
	private void network(NetworkInfo info) {
		shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Home's menu item "关于" opens About, which checks the served version on opening. */
	private static Activity openAbout(AppHost host) throws Exception {
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		host.run(500);
		ListView menu = (ListView) home.findViewById(R.id.home_lv_menu);
		menu.performItemClick(null, 7, 7);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
		Activity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		host.run(1500);
		return about;
	}

	/**
	 * E.g. <versionnum>2</versionnum> becomes <versionnum>3</versionnum> for versionNum 3; without
	 * the tag the XML is stored unchanged.
	 */
	private static void serveVersion(int versionNum) {
		server.files().put(XML, server.files().get(XML).replaceAll("<versionnum>\\d+</versionnum>",
				"<versionnum>" + versionNum + "</versionnum>"));
	}

	private static String text(Object screen, int id) {
		// Any object that is not an Activity is cast to Dialog; a missing view fails assertNotNull
		// rather than throwing on getText.
		View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
		assertNotNull(view);
		return ((TextView) view).getText().toString();
	}
}
