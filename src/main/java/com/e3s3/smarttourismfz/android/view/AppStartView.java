/*
 * Splash screen that moves on after 1500 ms, or at once when the image is tapped, and refreshes
 * the cached splash image for later launches. On action -10000 it shows the saved image if one
 * exists, starts the timer, and requests the current image URL as action 1. When that URL differs
 * from the one stored in preferences, a background thread downloads the image and saves it under a
 * fixed file name. The URL is recorded only if the save succeeds. enterGuideOrHome picks the
 * destination: home for intents with the NOTICE extra, the guide on a version's first start,
 * otherwise home.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.BitmapUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.AppGuideActivity;
import com.e3s3.smarttourismfz.android.controller.HomeActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.AppStartPicBean;
import com.e3s3.smarttourismfz.android.model.request.GetAppStartPic;
import com.e3s3.smarttourismfz.common.file.FileManager;
import com.e3s3.smarttourismfz.common.sharedpreferences.SharedPreferencesHelp;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 启动画面
 */
public class AppStartView extends AbsView {
	/**
	 * 启动页图片名字(常量)
	 */
	private static final String mPicName = "startPic.jpg";
	/**
	 * 点击跳过按钮
	 */
	@ViewInject(id = R.id.ibtn_startPic, click = "onClick")
	ImageView mIbtnStartPic;

	/**
	 * 定时器
	 */
	private Handler mHandler;
	/**
	 * 是否停止
	 */
	private boolean mIsStop;

	/**
	 * 1.5秒跳转页面
	 */
	Runnable runnable = new Runnable() {
		// Both the timer and the skip tap lead to enterGuideOrHome. The mIsStop check keeps the
		// timer from navigating a second time once cancel has run.
		@Override
		public void run() {
			if (!mIsStop) {
				enterGuideOrHome();
			}
		}
	};

	public AppStartView(AbsActivity activity) {
		super(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_appopen;
	}

	@Override
	public void response(int actionId, ResponseBean bean) {
		switch (actionId) {
		case -10000:
			initView();
			getAppStartPic();
			break;
		case 1:
			checkAndSaveStartPic(bean);
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	/**
	 * 取消页面的跳转
	 */
	public void cancel() {
		// This must run after initView, because that is where mHandler is created.
		mIsStop = true;
		mHandler.removeCallbacks(runnable);
	}

	/**
	 * 初始化
	 */
	private void initView() {
		// The Handler is bound to the thread running initView, so the delayed runnable runs on
		// that same thread.
		mHandler = new Handler();

		// 如果启动页图片存在，赋值给点击跳过按钮
		Bitmap bitmap = FileManager.getInstance().getBitMap(
				FileManager.getInstance().getImagePath() + mPicName);
		// When no saved file exists, the image view keeps its default background from the layout.
		if (bitmap != null) {
			mIbtnStartPic
					.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		// 1.5秒跳转页面
		mHandler.postDelayed(runnable, 1500);
	}

	/**
	 * 获取启动页图片的URL
	 */
	private void getAppStartPic() {
		GetAppStartPic request = new GetAppStartPic();
		// The city id is passed as written, and the result comes back to response as action 1.
		request.setCityId(350100);
		viewAction(1, request);
	}

	/**
	 * 获取启动页图片对象的地址，与SharedPreferencesHelp中记录的启动页图片的地址进行比较。如果不同开启线程，下载保存启动页图片
	 * 
	 * @param bean
	 */
	private void checkAndSaveStartPic(ResponseBean bean) {
		// A missing result leaves the cached image unchanged.
		AppStartPicBean pic = (AppStartPicBean) bean.getResult();
		if (pic == null) {
			return;
		}

		String lastUrl = SharedPreferencesHelp.getAppStartPicUrl(mActivity);
		final String nowUrl = pic.getUrl();
		// A match means the saved file already belongs to this URL, so nothing is downloaded.
		if (lastUrl.equals(nowUrl)) {
			return;
		}

		// The download runs on its own thread, so the splash timer and UI are not held up by the
		// network.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bp = null;
				try {
					bp = BitmapUtil.getImageByUrl(nowUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The URL is stored only after a successful save, so a failed download is retried
				// on the next launch because the URLs still differ.
				if (FileManager.getInstance().saveImage(bp, mPicName)) {
					SharedPreferencesHelp.setAppStartPicUrl(mActivity, nowUrl);
				}
			}
		}).start();

	}

	/**
	 * 按钮的点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_startPic:// 点击跳过按钮，立刻跳转到下个页面
			cancel();
			enterGuideOrHome();
			break;

		}
	}

	/**
	 * 进入引导页或者首页
	 */
	private void enterGuideOrHome() {
		// For a NOTICE launch, the incoming intent itself is retargeted to HomeActivity, so all
		// its extras reach the home screen. The guide is skipped even on a first start.
		if (mActivity.getIntent().getBooleanExtra("NOTICE", false)) {
			Intent intent = mActivity.getIntent();
			intent.setClassName(mActivity, HomeActivity.class.getName());
			mActivity.startActivity(intent);
			mActivity.finish();
		}else if (SharedPreferencesHelp.isAppVersionFirstStart(mActivity)) {
			// The first-start flag is cleared before the guide opens, so the guide appears only
			// once per app version.
			SharedPreferencesHelp.setAppVersionFirstStart(mActivity, false);
			enterGuide();
		}else {
			enterHome();
		}
	}

	/**
	 * 转向引导页（新版本首次启动）
	 */
	private void enterGuide() {
		Intent intent = new Intent(mActivity, AppGuideActivity.class);
		mActivity.startActivity(intent);
		mActivity.finish();
	}

	/**
	 * 转向首页
	 */
	private void enterHome() {
		Intent intent = new Intent(mActivity, HomeActivity.class);
		// The home screen opens without a transition animation, unlike the guide.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		mActivity.startActivity(intent);
		mActivity.finish();
	}

}
