/*
 * Detail screen for one scenic spot: a picture, an HTML overview, and entries for the 3D view,
 * video and audio that are shown only when a URL exists. The setters must be called before init
 * (-10000), because initView reads the id, the name, the 3D arrays and the video sources. The spot
 * is read from local storage by id; if it is missing, the screen shows loading and requests action
 * 4, then stores the single result and draws it with refresh. show3d resolves the 3D URL from the
 * parallel mNames/mUrls arrays and the video URL from mVideoUrl or mSpotsVideoList. When either
 * source was not supplied, it falls back to asynchronous XML loaders.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.download.sdk.FileDownloadManager;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.DensityUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.MediaPlayerActivity;
import com.e3s3.smarttourismfz.android.controller.VideoPlayActivity;
import com.e3s3.smarttourismfz.android.controller.Web3dActivity;
import com.e3s3.smarttourismfz.android.model.bean.SpotsVideo;
import com.e3s3.smarttourismfz.android.model.biz.ScenicAreaBiz;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.android.model.request.GetScenicAreasList;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.util.Load3DXmlUtil;
import com.e3s3.smarttourismfz.common.util.LoadVideoXmlUtil;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.EsDialog;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 景点详细
 */
public class ScenicSpotsDetailView extends BaseMainTopSuspendView implements
		OnRetryListener {

	@ViewInject(id = R.id.scenic_spots_detail_iv_pic)
	private ImageView mIvPic;
	@ViewInject(id = R.id.scenic_spots_detail_tv_content)
	private TextView mTvContent;
	@ViewInject(click = "onClick", id = R.id.scenic_spots_detail_rl_3d)
	private RelativeLayout mRl3d;
	@ViewInject(click = "onClick", id = R.id.scenic_spots_detail_rl_vp)
	private RelativeLayout mRlVp;
	@ViewInject(click = "onClick", id = R.id.scenic_spots_detail_rl_yy)
	private RelativeLayout mRlYy;

	/**
	 * Null until it is found locally or delivered by action 4; refresh and the audio click need it
	 * non-null.
	 */
	private ScenicAreaBean mScenicSpot;
	private ScenicAreaBiz mScenicAreaBiz;

	private int mPicWidth;
	private int mPicHeight;

	private String mScenicSpotId;
	private String mScenicSpotName;
	private String mVideoUrl;
	private String m3dUrl;
	private List<SpotsVideo> mSpotsVideoList;
	/**
	 * Parallel to mUrls: mUrls[i] is the 3D URL for the spot named mNames[i]. They are used only
	 * when both arrays are non-empty and of equal length.
	 */
	private String[] mNames;
	private String[] mUrls;

	public ScenicSpotsDetailView(AbsActivity activity,
			Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_scenic_spots_detail;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int action, ResponseBean response) {
		switch (action) {
		case -10000:
			initView();
			break;
		case 4:
			List<ScenicAreaBean> ss = (List<ScenicAreaBean>) response.getResult();
			// Exactly one spot is accepted, and zero or several give failure "07". Storing it lets
			// a later open find it through getScenicById without a request.
			if (ss != null && 1 == ss.size()) {
				mScenicSpot = ss.get(0);
				mScenicAreaBiz.insertOrUpdate(mScenicSpot);
				refresh();
			} else {
				callFailureAction(action, "07");
			}
			break;
		}
	}

	@Override
	public void responseErro(int action, ErrorBean error) {
		switch (action) {
		case 4:
			callFailureAction(action, error.getCode());
			break;
		}
	}

	@Override
	public void onRetry(int action) {
		switch (action) {
		case 4:
			getScenicSpot();
			break;
		}
	}

	public void setScenicSpotId(String mScenicSpotId) {
		this.mScenicSpotId = mScenicSpotId;
	}

	public void setScenicSpotName(String mScenicSpotName) {
		this.mScenicSpotName = mScenicSpotName;
	}

	public void setNames(final String[] mNames) {
		this.mNames = mNames;
	}

	public void setUrls(final String[] mUrls) {
		this.mUrls = mUrls;
	}

	public void setVideoUrl(final String mVideoUrl) {
		this.mVideoUrl = mVideoUrl;
	}

	public void setSpotsVideoList(final List<SpotsVideo> mSpotsVideoList) {
		this.mSpotsVideoList = mSpotsVideoList;
	}

	private void initView() {
		mPicWidth = AppUtils.getScreenWidth(mActivity);
		// Height is the item dimension plus 30dp in pixels; refresh passes the same width and
		// height to getZCImgUrl.
		mPicHeight = (int) getResources().getDimension(R.dimen.scenic_spots_item_height) + DensityUtil.dip2px(mActivity, 30);
		ViewGroup.LayoutParams params = mIvPic.getLayoutParams();
		params.width = mPicWidth;
		params.height = mPicHeight;
		mIvPic.setLayoutParams(params);

		setTitleBarTitle(Tools.getContent(mScenicSpotName));
		mScenicAreaBiz = new ScenicAreaBiz();
		mScenicSpot = mScenicAreaBiz.getScenicById(mScenicSpotId);
		// The audio entry's visibility is set here from the locally stored spot, and again in refresh.
		mRlYy.setVisibility(mScenicSpot == null || StringUtil.isEmpty(mScenicSpot.getSpeechAddress()) ? View.GONE : View.VISIBLE);
		if (mScenicSpot != null) {
			refresh();
		} else {
			// Loading state while action 4 fetches the spot.
			callFailureAction(8888, "0000");
			getScenicSpot();
		}
		// 检查景点详情中各列表是否为空，若为空，则从xml中获取并显示
		show3d();
	}

	private void show3d() {
		boolean is3D = false;
		// Example: names {"A","B"}, urls {"u1","u2"} and spot "B" give m3dUrl "u2". is3D becomes
		// true even when no name matches, and then the 3D entry is hidden.
		if (null != mNames && 0 != mNames.length && null != mUrls && 0 != mUrls.length && mNames.length == mUrls.length) {
			for (int i = 0; i < mNames.length; i++) {
				// mScenicSpotName must be set before init, or equals throws.
				if (mScenicSpotName.equals(mNames[i])) {
					this.m3dUrl = mUrls[i];
					break;
				}
			}
			mRl3d.setVisibility(StringUtil.isEmpty(m3dUrl) ? View.GONE : View.VISIBLE);
			is3D = true;
		}
		boolean isVideo = false;
		// A directly supplied video URL takes precedence over searching the list.
		if (!StringUtil.isEmpty(mVideoUrl)) {
			isVideo = true;
			mRlVp.setVisibility(View.VISIBLE);
		}
		if (!isVideo && null != mSpotsVideoList && !mSpotsVideoList.isEmpty()) {
			for (int i = 0; i < mSpotsVideoList.size(); i++) {
				if (mScenicSpotName.equals(mSpotsVideoList.get(i).getJingdian())) {
					mVideoUrl = mSpotsVideoList.get(i).getUrl();
					break;
				}
			}
			// The video is matched by spot name against getJingdian; if nothing matches and
			// mVideoUrl stays empty, the entry is hidden.
			mRlVp.setVisibility(StringUtil.isEmpty(mVideoUrl) ? View.GONE : View.VISIBLE);
			isVideo = true;
		}
		// Both loaders start when either the 3D arrays or the video sources were absent, but only
		// when a spot is present. After a remote fetch the spot is still null here, so no loader
		// runs. In the callbacks, a non-empty URL replaces the current value and an empty one
		// keeps it.
		if ((!is3D || !isVideo) && mScenicSpot != null) {
			Load3DXmlUtil.getDownLoadUtil().setSpotName(mScenicSpot.getName()).loadXml(new Load3DXmlUtil.Get3dXmlListener() {
				@Override
				public void get3dXmlSucessEvent(String url, String[] names, String[] mNames) {
					if (!StringUtil.isEmpty(url)) {
						m3dUrl = url;
					}
					mRl3d.setVisibility(StringUtil.isEmpty(m3dUrl) ? View.GONE : View.VISIBLE);
				}

				@Override
				public void get3dXmlFailureEvent(String string) {
					// A load failure hides the 3D entry even if m3dUrl was resolved from the
					// arrays.
					mRl3d.setVisibility(View.GONE);
				}
			});
			LoadVideoXmlUtil.getDownLoadUtil().setSpotName(mScenicSpot.getName()).loadXml(new LoadVideoXmlUtil.GetXmlListener() {
				@Override
				public void getXmlSucessEvent(String mUrl, List<SpotsVideo> mSpotsVideoList) {
					if (!StringUtil.isEmpty(mUrl)) {
						mVideoUrl = mUrl;
					}
					mRlVp.setVisibility(StringUtil.isEmpty(mVideoUrl) ? View.GONE : View.VISIBLE);
				}

				@Override
				public void getXmlFailureEvent(String string) {
					mRlVp.setVisibility(View.GONE);
				}
			});
		}
	}

	// 加载界面数据
	private void refresh() {
		setTitleBarTitle(mScenicSpot.getName());
		mRlYy.setVisibility(StringUtil.isEmpty(mScenicSpot.getSpeechAddress()) ? View.GONE : View.VISIBLE);
		String url = mScenicSpot.getLitImg();
		if (!TextUtils.isEmpty(url)) {
			// Requests an image sized to the view's width and height.
			url = ImageHelp.getZCImgUrl(url, mPicWidth, mPicHeight);
			ImageLoaderHelper.displayImage(mIvPic,url);
		}
		String content = mScenicSpot.getOverView();
		if (!TextUtils.isEmpty(content)) {
			// The two tabs indent the first line.
			mTvContent.setText(TextUtils.concat("\t\t", Html.fromHtml(content)));
		}
	}

	// 获取景点详情
	private void getScenicSpot() {
		GetScenicAreasList request = new GetScenicAreasList();
		// Uses city 350100, the first page of 16, filtered by mScenicSpotId; the answer returns as
		// action 4.
		request.setCityID(350100);
		request.setPageIndex(1);
		request.setPageSize(16);
		request.setScenicId(mScenicSpotId);
		viewAction(4, request);
	}

	/**
	 * 检查3DApp
	 */
	private void check3DApp() {
		// Opens the 3D viewer when the package "air.PanoramaForMobile" is installed; otherwise a
		// dialog offers to download it.
		if (AppUtils.checkApkIsInstalled(mActivity, "air.PanoramaForMobile")) {
			IntentHelp.callFlash3D(mActivity, mScenicSpot.getScenicId());
		} else {
			showRemindDialog();
		}
	}

	/** 显示提示对话框 */
	private void showRemindDialog() {
		EsDialog.Builder builder = new EsDialog.Builder(mActivity);
		builder.setTitle("温馨提示");
		builder.setMessage("是否立即下载3D导览");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				FileDownloadManager.getInstance().startTaskOnDialog("", mActivity);
			}
		});
		builder.create().show();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		//景区3D点击监听
		case R.id.scenic_spots_detail_rl_3d:
			// Passes the display name, the resolved 3D URL and both arrays to the web 3D screen.
			mActivity.startActivity(new Intent(mActivity, Web3dActivity.class).putExtra("name", Tools.getContent(mScenicSpotName)).putExtra("url", m3dUrl).putExtra("mNames", mNames).putExtra("mUrls", mUrls));
			break;
		case R.id.scenic_spots_detail_rl_yy:
			// This entry is visible only when the spot has a speech address, so mScenicSpot is
			// non-null here.
			mActivity.startActivity(new Intent(mActivity, MediaPlayerActivity.class).putExtra("scenic_name", mScenicSpot.getName()).putExtra("media_url", mScenicSpot.getSpeechAddress()));
			break;
		case R.id.scenic_spots_detail_rl_vp:
			// 播放视频
			mActivity.startActivity(new Intent(mActivity, VideoPlayActivity.class).putExtra("url", mVideoUrl));
			break;
		default:
			break;
		}
	}

}
