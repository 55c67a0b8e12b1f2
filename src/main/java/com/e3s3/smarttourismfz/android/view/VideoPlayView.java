/*
 * Plays a video from a URL given to the constructor, using the Vitamio player in a full-screen
 * view with the title bar hidden. On the setup action -10000 it configures the VideoView: path,
 * media controller, buffer and listeners. It starts playback one second later. An info listener
 * pauses playback and shows a spinner while buffering, then resumes only what it paused. An empty
 * URL closes the activity instead of playing anything.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.R;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import net.tsz.afinal.annotation.view.ViewInject;

public class VideoPlayView extends BaseMainView {
	
	@ViewInject(id = R.id.surface_view)
	private VideoView mVideoView;
	@ViewInject(id = R.id.pro_loading)
	private ProgressBar pro_loading;
	/**
	 * Set once in the constructor and read only when the view is set up.
	 */
	private String mUrl;

	public VideoPlayView(AbsActivity activity, Class<?> indexActivityClass,String url) {
		super(activity, indexActivityClass);
		mUrl = url;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_video_view;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
			case -10000:
				initView();
				break;
		default:
			break;
		}
	}

	private void initView() {
		hideTitleBar();
		Vitamio.isInitialized(mActivity);
		readytoplay(mUrl);
	}
	@Override
	public void responseErro(int actionId, ErrorBean error) {
	}
	private void readytoplay(String mUrl) {
		// An empty URL finishes the hosting activity right away, so nothing below runs.
		if (StringUtil.isEmpty(mUrl)) {
			mActivity.finish();
		}else{
			mVideoView.setVideoPath(mUrl);
			mVideoView.setMediaController(new MediaController(mActivity));
			mVideoView.requestFocus();
			// The buffer is 512 * 1024 = 524288 bytes.
			mVideoView.setBufferSize(512 * 1024);
			mVideoView.seekTo(0);
			mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
				// Records whether this listener paused playback, so the end of buffering resumes
				// only a video that was playing before, not one the user paused.
				private boolean needResume;

				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					switch (what) {
					case 701:// 开始缓冲
						if (mVideoView.isPlaying()) {
							mVideoView.pause();
							needResume = true;
						}
						pro_loading.setVisibility(View.VISIBLE);
						break;
					case 702:// 缓冲结束
						if (needResume) {
							needResume = false;
							mVideoView.start();
						}
						pro_loading.setVisibility(View.GONE);
						break;
					case 901:// 下载速度变化
						System.out.println("播放速度:" + extra);
						break;
					}
					return true;
				}
			});
			mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {
					// Forces normal speed once the media is prepared.
					mediaPlayer.setPlaybackSpeed(1.0f);
				}
			});
			// The Handler is bound to the calling thread's looper; after 1000 ms, start() is
			// posted to the UI thread through runOnUiThread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mVideoView.start();
						}
					});
				}
			}, 1000);
		}
		
	}
}
