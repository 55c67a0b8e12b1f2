/*
 * Binds scenic-area beans to list rows that show a thumbnail, a name and a 3D marker, and keeps
 * one voice-guide state map per row in mVoiceStatus, index-aligned with mScenicAreas. The
 * constructor creates the speech folder and seeds each row's state from whether its mp3 already
 * exists there; addVoiceStatus does the same for beans appended later. Downloads report back
 * through mDownloadHandler, which posts to mHandler, finds the row through posHash, updates that
 * row's state and progress, and calls notifyDataSetChanged so getView redraws from the maps.
 * Helpers start map navigation to a spot and open or offer the 3D guide.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.download.sdk.FileDownloadManager;
import com.download.sdk.model.DownloadHandler;
import com.download.sdk.model.FileDownloadTaskInfo;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.DensityUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.android.service.MediaService;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.dataprovider.ScenicInfoDP;
import com.e3s3.smarttourismfz.common.file.FileManager;
import com.e3s3.smarttourismfz.common.util.LocationManager;
import com.e3s3.smarttourismfz.common.widget.EsDialog;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 景点列表adapter
 */
public class ScenicSpotsListAdapter extends BaseAdapter {
	/**
	 * Voice-guide states kept under the "status" key of each row map; the download handler turns
	 * its own codes 1 to 4 into these values.
	 */
	private final int STATUS_DOWNLOADING = 1;
	private final int STATUS_DOWNLOADED = 2;
	private final int STATUS_PLAYING = 3;
	private final int STATUS_DOWNFAIL = 4;
	private final int STATUS_NODOWNED = 0;
	private Context mContext;
	private List<ScenicAreaBean> mScenicAreas;
	private MediaService mMediaService;
	/**
	 * Set once in the constructor: row width is the screen width and row height comes from a
	 * dimension resource; both also size the requested thumbnail.
	 */
	private int mPicWidth = 0;
	private int mPicHeight = 0;
	private String mParentId;
	/**
	 * Folder under external storage that holds voice files; FileManager checks and
	 * getVoiceFilePath both use it, so the names must match.
	 */
	private final String mDirName = "scenic_speech";
	/**
	 * Entry i belongs to row i and holds "status" plus, while a download runs, "progress" as a
	 * percentage from 0 to 100.
	 */
	private List<Map<String, Integer>> mVoiceStatus;
	/**
	 * Spot names whose rows show the 3D marker; matched by exact string equality.
	 */
	private String[] mNames;

	/**
	 * Created on the thread that builds the adapter, so posted download callbacks change state and
	 * notify the list on that thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Maps a download key to the row position it was started for; the handler reads it back
	 * through taskInfo.downloadURL.
	 */
	private Map<String, Integer> posHash = new HashMap<String, Integer>();

	/**
	 * Used to play downloaded voice files; while it is null the play action does nothing.
	 */
	public void setMediaService(MediaService mediaService) {
		this.mMediaService = mediaService;
	}

	/**
	 * The adapter holds the caller's list itself, so beans appended to it appear after the next
	 * notifyDataSetChanged; their states must be appended here in the same order to keep indexes
	 * aligned.
	 */
	public void addVoiceStatus(List<ScenicAreaBean> scenicAreas) {
		for (int i = 0; i < scenicAreas.size(); i++) {
			Map<String, Integer> hashMap = new HashMap<String, Integer>();
			if (FileManager.isFileExist(mDirName,
					getVoiceFileName(scenicAreas.get(i)))) {
				hashMap.put("status", STATUS_DOWNLOADED);
			} else {
				hashMap.put("status", STATUS_NODOWNED);
			}
			mVoiceStatus.add(hashMap);
		}
	}

	public ScenicSpotsListAdapter(Context context,
			List<ScenicAreaBean> scenicAreas, String parentId, String[] names) {
		this.mContext = context;
		this.mScenicAreas = scenicAreas;
		this.mParentId = parentId;
		this.mVoiceStatus = new ArrayList<Map<String, Integer>>();
		this.mNames = names;

		// The folder is created before the existence checks below and before any download saves
		// into it.
		FileManager.createFolderInSDCard(mDirName);

		// Seeds one state per bean: downloaded if its mp3 is already on disk, otherwise not
		// downloaded.
		for (int i = 0; i < scenicAreas.size(); i++) {
			Map<String, Integer> hashMap = new HashMap<String, Integer>();
			if (FileManager.isFileExist(mDirName,
					getVoiceFileName(scenicAreas.get(i)))) {
				hashMap.put("status", STATUS_DOWNLOADED);
			} else {
				hashMap.put("status", STATUS_NODOWNED);
			}
			this.mVoiceStatus.add(hashMap);
		}

		mPicWidth = AppUtils.getScreenWidth(mContext);
		mPicHeight = (int) mContext.getResources().getDimension(
				R.dimen.scenic_spots_item_height);
	}

	@Override
	public int getCount() {
		return (null == mScenicAreas) ? 0 : mScenicAreas.size();
	}

	@Override
	public Object getItem(int position) {
		return mScenicAreas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = View.inflate(mContext, R.layout.item_scenic_spots,
					null);
		}
		// The first row is made 45 dp taller than the others; params are set on every call because
		// convertView may be a recycled first row or a recycled later row.
		if (position == 0) {
			convertView
					.setLayoutParams(new AbsListView.LayoutParams(mPicWidth,
							mPicHeight + DensityUtil.dip2px(mContext, 45)));
		} else {
			convertView.setLayoutParams(new AbsListView.LayoutParams(mPicWidth,
					mPicHeight));
		}
		ImageView mIvImage = ViewHolder.get(convertView,
				R.id.scenic_spots_listitem_iv_image);
		ImageView mIv3dShow = ViewHolder.get(convertView,
				R.id.item_scenic_spots_3d_show);
		TextView mTvName = ViewHolder.get(convertView,
				R.id.scenic_spots_listitem_tv_name);
		TextView mTvOverview = ViewHolder.get(convertView,
				R.id.scenic_spots_listitem_tv_overview);
		TextView mTvDistance = ViewHolder
				.get(convertView, R.id.tv_distance);
		final TextView mTvVoice = ViewHolder.get(convertView, R.id.tv_voice);
		final TextView mTvDownRetry = ViewHolder.get(convertView, R.id.tv_downRetry);
		final ImageView mIvVoice = ViewHolder.get(convertView, R.id.iv_voice);
		LinearLayout mLlytBottom = ViewHolder.get(convertView,
				R.id.llyt_bottom);
		final TextView mTvDiv = ViewHolder.get(convertView, R.id.tv_div);

		final ScenicAreaBean scenicArea = mScenicAreas.get(position);
		switch (position % 3) {
		case 0:
			mTvDistance.setText("2.5Km");
			break;
		case 1:
			mTvDistance.setText("2.6Km");
			break;
		case 2:
			mTvDistance.setText("2.7Km");
			break;

		default:
			break;
		}

		RelativeLayout mRlyt3D = ViewHolder.get(convertView,
				R.id.rlyt_3D);
		RelativeLayout mRlytNavigation = ViewHolder.get(convertView,
				R.id.rlyt_Navigation);
		RelativeLayout mRlytVoice = ViewHolder.get(convertView,
				R.id.rlyt_Voice);

		final SeekBar mSbPro = ViewHolder.get(convertView,
				R.id.sb_pro);
		// The bar only shows download progress, so user dragging is turned off.
		mSbPro.setEnabled(false);

		boolean isShow = false;
		if (isShow) {
			mTvDiv.setVisibility(View.VISIBLE);
			mLlytBottom.setVisibility(View.VISIBLE);
			mRlyt3D.setVisibility(View.GONE);
			mTvDistance.setVisibility(View.VISIBLE);

			mRlyt3D.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					check3DApp();
				}
			});
			mRlytNavigation.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startNavigation(scenicArea);
				}
			});

			final HashMap<String, Integer> voiceMap = (HashMap<String, Integer>) mVoiceStatus
					.get(position);
			final int pos = position;

			mRlytVoice.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (voiceMap.get("status")) {
					case STATUS_DOWNLOADING:
						ToastUtil.showToast(mContext, "正在下载");
						break;
					case STATUS_NODOWNED:
						mTvVoice.setText("下载中");
						mIvVoice.setImageResource(R.drawable.icon_voice_download);
						mVoiceStatus.get(pos).put("status",
								STATUS_DOWNLOADING);
						startDownLoad(scenicArea.getSpeechAddress(), pos,
								getVoiceFilePath(getVoiceFileName(scenicArea)));
						break;
					case STATUS_DOWNFAIL:
						mTvVoice.setText("下载中");
						mIvVoice.setImageResource(R.drawable.icon_voice_download);
						mVoiceStatus.get(pos).put("status",
								STATUS_DOWNLOADING);
						mTvDownRetry.setVisibility(View.GONE);
						startDownLoad(scenicArea.getSpeechAddress(), pos,
								getVoiceFilePath(getVoiceFileName(scenicArea)));
						break;
					case STATUS_DOWNLOADED:
					case STATUS_PLAYING:
						if (mMediaService != null && scenicArea != null) {
							String mp3Name = getVoiceFileName(scenicArea);
							if (mp3Name != null) {
								boolean isPlaying = mMediaService
										.setMediaplayPath(getVoiceFilePath(mp3Name));
								if (isPlaying) {
									mVoiceStatus.get(pos).put("status",
											STATUS_PLAYING);

									AnimationDrawable voiceDrawble = (AnimationDrawable) mContext
											.getResources().getDrawable(
													R.drawable.animlist_voiceplay);
									mIvVoice.setImageDrawable(voiceDrawble);
									voiceDrawble.start();
								} else {
									mVoiceStatus.get(pos).put("status",
											STATUS_DOWNLOADED);
									mIvVoice.setImageResource(R.drawable.icon_voice);
								}
							}
						}
						break;
					default:
						break;
					}
				}
			});

			mTvDownRetry.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mTvVoice.setText("下载中");
					mIvVoice.setImageResource(R.drawable.icon_voice_download);
					mVoiceStatus.get(pos).put("status", STATUS_DOWNLOADING);
					mTvDownRetry.setVisibility(View.GONE);
					startDownLoad(scenicArea.getSpeechAddress(), pos,
							getVoiceFilePath(getVoiceFileName(scenicArea)));
				}
			});

			// 按语音状态刷新界面
			mTvDownRetry.setVisibility(View.GONE);
			switch (voiceMap.get("status")) {
			case STATUS_NODOWNED:
				mTvVoice.setText("语音讲解");
				mIvVoice.setImageResource(R.drawable.icon_voice_download);
				mSbPro.setProgress(0);
				break;
			case STATUS_DOWNLOADING:
				mTvVoice.setText("下载中");
				mIvVoice.setImageResource(R.drawable.icon_voice_download);
				if (voiceMap.get("progress") != null)
					mSbPro.setProgress(voiceMap.get("progress"));
				break;
			case STATUS_DOWNLOADED:
				mTvVoice.setText("语音讲解");
				mIvVoice.setImageResource(R.drawable.icon_voice);
				mSbPro.setProgress(0);
				break;
			case STATUS_DOWNFAIL:
				mTvDownRetry.setVisibility(View.VISIBLE);
				mTvVoice.setText("语音讲解");
				mIvVoice.setImageResource(R.drawable.icon_voice_download);
				break;
			case STATUS_PLAYING:
				mTvVoice.setText("语音讲解");
				AnimationDrawable voicePlayAnim = (AnimationDrawable) mContext
						.getResources()
						.getDrawable(R.drawable.animlist_voiceplay);
				mIvVoice.setImageDrawable(voicePlayAnim);
				voicePlayAnim.start();
				mSbPro.setProgress(0);
				break;
			default:
				break;
			}
		} else {
			mTvDiv.setVisibility(View.GONE);
			mLlytBottom.setVisibility(View.GONE);
			mTvDistance.setVisibility(View.GONE);
		}

		String thumbUrl = scenicArea.getLitImg();
		// A null or empty image URL shows the default drawable; otherwise the URL is adjusted to
		// the row's pixel size before loading.
		if (TextUtils.isEmpty(thumbUrl)) {
			mIvImage.setImageResource(R.drawable.bg_load_default);
		} else {
			thumbUrl = ImageHelp.getZCImgUrl(thumbUrl, mPicWidth, mPicHeight);
			ImageLoaderHelper.displayImage(mIvImage, thumbUrl);
		}
		mTvName.setText(scenicArea.getName());
		boolean isShow3d = false;
		// A null or empty mNames leaves isShow3d false, so the marker is hidden.
		if (mNames != null && mNames.length > 0) {
			for (String name : mNames) {
				if (scenicArea.getName().equals(name)) {
					isShow3d = true;
					break;
				}
			}
		}
		// Visibility is set in both cases because a recycled row may still show the marker from an
		// earlier spot.
		mIv3dShow.setVisibility(isShow3d ? View.VISIBLE : View.GONE);
		return convertView;
	}

	private void startDownLoad(final String url, final int id, String path) {
		// The row position is stored under the same string given to the task, so callbacks can
		// find their row from taskInfo.downloadURL.
		posHash.put("http://music.baidu.com/data/music/file?link=http://yinyueshiting.baidu.com/data2/music/35418058/2103686223200128.mp3?xcode=96d628696427072788e89c775c779bf72e52671bba25ea91&song_id=2103686", id);

		FileDownloadTaskInfo taskInfo = new FileDownloadTaskInfo(
				"http://music.baidu.com/data/music/file?link=http://yinyueshiting.baidu.com/data2/music/35418058/2103686223200128.mp3?xcode=96d628696427072788e89c775c779bf72e52671bba25ea91&song_id=2103686");
		// The file is saved to the absolute path from getVoiceFilePath, inside the same folder
		// that the existence checks look in.
		taskInfo.saveFileName = path;
		FileDownloadManager.getInstance().startTask(taskInfo, mDownloadHandler);
	}

	/**
	 * Reacts to download callbacks: code 1 is progress, codes 2 and 4 are failure, code 3 is
	 * completion; other codes are ignored.
	 */
	private DownloadHandler mDownloadHandler = new DownloadHandler() {

		@Override
		public void onAction(final int status,
				final FileDownloadTaskInfo taskInfo) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					int pos = posHash.get(taskInfo.downloadURL);
					// Positions beyond the status list are ignored, so a callback for a row that
					// has no map does not throw.
					if (mVoiceStatus.size() > pos) {
						switch (status) {
						case 1:
							mVoiceStatus.get(pos).put("status",
									STATUS_DOWNLOADING);
							// Multiplying before dividing keeps integer precision, e.g. 300000 of
							// 1200000 bytes gives 30000000 / 1200000 = 25; dividing first would
							// give 0.
							mVoiceStatus
									.get(pos)
									.put("progress",
											(int) ((100 * taskInfo.currentBytes) / (taskInfo.totalBytes)));
							notifyDataSetChanged();
							break;
						case 2:
						case 4:
							mVoiceStatus.get(pos).put("status", STATUS_DOWNFAIL);
							notifyDataSetChanged();
							break;
						case 3:
							mVoiceStatus.get(pos).put("status", STATUS_DOWNLOADED);
							notifyDataSetChanged();
							break;
						default:
							break;
						}
					}
				}
			});
		}
	};

	/**
	 * Ends at the default coordinates unless the stored location of the spot is a
	 * "longitude,latitude" pair, e.g. "119.3,26.08" gives longitude 119.3 and latitude 26.08; a
	 * non-numeric part makes Double.parseDouble throw, and without a current location no
	 * navigation starts.
	 */
	private void startNavigation(ScenicAreaBean scenicArea) {
		Location location = LocationManager.getMyLocationOfAndroid(10);
		String scenicLoc = ScenicInfoDP.getLocOfScenic(scenicArea
				.getScenicId());
		Double endLatitude = ScenicInfoDP.SDefaultEndLatitude;
		Double endLogitude = ScenicInfoDP.SDefaultEndLongitude;
		if (scenicLoc != null) {
			String[] s = scenicLoc.split(",");
			if (s.length == 2) {
				endLogitude = Double.parseDouble(s[0]);
				endLatitude = Double.parseDouble(s[1]);
			}
		}
		if (location != null) {
			IntentHelp.startTiandituNavigation(mContext,
					location.getLongitude(), location.getLatitude(),
					endLogitude, endLatitude);
		}
	}

	/**
	 * Opens the 3D guide for mParentId when the checked package is installed; otherwise it asks
	 * the user whether to download it.
	 */
	private void check3DApp() {
		if (AppUtils.checkApkIsInstalled(mContext, "air.PanoramaForMobile")) {
			IntentHelp.callFlash3D(mContext, this.mParentId);
		} else {
			showRemindDialog();
		}
	}

	/**
	 * Only the positive button starts the download through FileDownloadManager; the negative
	 * button has no listener.
	 */
	private void showRemindDialog() {
		EsDialog.Builder builder = new EsDialog.Builder(mContext);
		builder.setTitle("温馨提示");
		builder.setMessage("是否立即下载并安装3D导览");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				FileDownloadManager.getInstance().startTaskOnDialog("",
						mContext);
			}
		});
		builder.create().show();
	}

	/**
	 * Builds "parentId_scenicId_name.mp3", e.g. parentId 5, scenicId 12 and name "Gate" give
	 * "5_12_Gate.mp3"; null parts are written as "null". The same name is used for the existence
	 * checks and the download path.
	 */
	private String getVoiceFileName(ScenicAreaBean scenicAreaBean) {
		return new StringBuilder(String.valueOf(scenicAreaBean.getParentId()))
				.append("_").append(scenicAreaBean.getScenicId()).append("_")
				.append(scenicAreaBean.getName()).append(".mp3").toString();
	}

	/**
	 * Joins the external storage root, the speech folder and the file name with the platform
	 * separator.
	 */
	private String getVoiceFilePath(String fileName) {
		return Environment.getExternalStorageDirectory() + File.separator
				+ mDirName + File.separator + fileName;
	}
}
