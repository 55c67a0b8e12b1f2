/*
 * Shows one album picture as a coupon and lets the user download it with the bottom-bar button.
 * The constructor picks the picture URL, and initView sizes and loads the picture on the first
 * -10000 response. The button click starts a FileDownloadManager task whose callbacks come back
 * through mHandler. When a download completes, the button switches to its claimed look.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.download.sdk.FileDownloadManager;
import com.download.sdk.model.DownloadHandler;
import com.download.sdk.model.FileDownloadTaskInfo;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.AlbumsListBean;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;
import com.e3s3.smarttourismfz.common.widget.ImageTextButton;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 领取优惠券页面
 */
public class CouponDetailView extends BaseMainView {

	@ViewInject(id = R.id.activity_coupon_detail_img)
	private ImageView mImg;

	private ImageTextButton mBtnNext;

	private Handler mHandler;

	private AlbumsListBean mAlbumsListBean;
	private String mUrl;

	public CouponDetailView(AbsActivity activity,
			Class<?> IndexActivityClass, AlbumsListBean bean) {
		super(activity, IndexActivityClass);
		// The URL below prefers LinkUrl: with an empty LinkUrl and a thumbnail set, the thumbnail
		// is both shown and downloaded.
		this.mAlbumsListBean = bean;

		// 如果没有LinkUrl，则取ThumbUrl
		mUrl = StringUtil.isEmpty(mAlbumsListBean.getLinkUrl()) ? mAlbumsListBean
				.getThumbUrl() : mAlbumsListBean.getLinkUrl();
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_coupon_detail;
	}

	@Override
	protected int getBottomBarRightId() {
		return R.layout.layout_meet_botright_btn;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			break;

		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	private void initView() {
		setTitleBarTitle(getResources().getString(R.string.title_coupon));
		// 根据屏幕尺寸设置显示的图片大小
		int width = AppUtils.getScreenWidth(mActivity);
		// Same 2:1 sizing: a width of 720 px gives a height of 360 px.
		int height = width / 2;
		mImg.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		if (!StringUtil.isEmpty(mUrl)) {
			ImageLoaderHelper.displayImage(mImg, mUrl);
		}
		// The button comes from the bottom-bar layout returned by getBottomBarRightId, so it is
		// looked up by id here rather than injected.
		mBtnNext = (ImageTextButton) findViewById(R.id.btn_botRight);
		setBomBtn(false);
		mBtnNext.setVisibility(View.VISIBLE);
		mBtnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startDownLoad(mUrl);
			}
		});

	}

	// 设置底部按钮样式
	private void setBomBtn(boolean isHave) {
		// Once claimed, the button is disabled; the unclaimed branch does not re-enable it.
		if (isHave) {
			mBtnNext.setText("已领取券");
			mBtnNext.setImgResource(-1);
			mBtnNext.setEnabled(false);
		} else {
			mBtnNext.setText("领取优惠券");
			mBtnNext.setImgResource(R.drawable.down_48px);
		}
	}

	public DownloadHandler downloadHandler = new DownloadHandler() {

		@Override
		public void onAction(final int status, final FileDownloadTaskInfo data) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					switch (status) {
					case 3: // 完成
						ToastUtil.showToast(mActivity, "优惠券已下载到您手机"
								+ ":"
								+ (StringUtil.isEmpty(data.saveFileName) ? ""
										: data.saveFileName));
						if (!StringUtil.isEmpty(data.saveFileName)) {
							Tools.scanFileAsync(mActivity, data.saveFileName);
						}
						// A completed download marks the coupon as claimed on the button, which
						// also blocks further clicks.
						setBomBtn(true);
						break;
					case 7: // 后台下载
                        ToastUtil.showToast(mActivity, "已在后台为您下载");
						break;
					}
				}
			});
		}

	};

	private void startDownLoad(String url) {
		// Created before startTask so the callbacks, which post through it, find it set; it binds
		// to the clicking thread's Looper.
		mHandler = new Handler();
		FileDownloadManager.getInstance().startTask(url, downloadHandler);
	}

}
