/*
 * Plays one audio URL passed into the constructor, showing its name, a seek bar and a play/pause
 * button. Setup runs when response receives action -10000: it wires the seek bar, creates the
 * Player around it and, half a second later, starts playback on the UI thread unless onDestroy has
 * already run. The button handler and the pause, resume and instance-state hooks share mIsFirst
 * and position. The first successful playUrl clears mIsFirst, later presses toggle pause and
 * start, and position carries the playback offset across onPause/onResume and saved state.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.widget.Player;

import net.tsz.afinal.annotation.view.ViewInject;

public class MediaPlayerView extends BaseMainView{
	@ViewInject(id = R.id.activity_media_player_tv_name)
	private TextView mTvName;

	@ViewInject(id = R.id.activity_media_player_seekbar)
	private SeekBar mSeekBar;

	@ViewInject(id = R.id.activity_media_player_tv_state)
	private TextView mTvState;

	@ViewInject(id = R.id.activity_media_player_btn_play, click = "onClick")
	private Button mBtnPlay;

	private Player player;

	private String mName;

	/**
	 * Stays true until playUrl succeeds once; while it is true the button loads the URL instead of
	 * toggling pause and start.
	 */
	private boolean mIsFirst = true;

	private String mMediaUrl;

	/**
	 * Playback offset saved in onPause or restored from the bundle; onResume seeks only when it is
	 * above zero, then resets it to 0.
	 */
	private int position;

	/**
	 * Set by onDestroy so the delayed autoplay posted in initView does nothing once the view is
	 * gone.
	 */
	private boolean mIsDestroyed;

	public MediaPlayerView(AbsActivity activity, Class<?> indexActivityClass, String name, String mediaUrl) {
		super(activity, indexActivityClass);
		this.mName = name;
		this.mMediaUrl = mediaUrl;

	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_media_player;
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

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	private void initView() {
		setTitleBarTitle("景区导览播报");
		mTvName.setText(mName);

		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (player != null && player.mediaPlayer != null) {
					player.mediaPlayer.seekTo(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (player != null && player.mediaPlayer != null) {
					// Maps the bar position onto the media duration: with duration 200000 and max
					// 100, progress 25 gives 50000, which onStopTrackingTouch later passes to
					// seekTo.
					this.progress = player.mediaPlayer.getDuration() * progress / seekBar.getMax();
				}
			}
		});
		player = new Player(mSeekBar);
		setState(false);

		// Autoplay waits 500 ms and then runs on the UI thread; if playUrl fails, the button keeps
		// its paused look and mIsFirst stays true, so a press retries the load.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				mActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (mIsDestroyed) {
							return;
						}
						if (!player.playUrl(mMediaUrl)) {
							return;
						}
						mIsFirst = false;
						position = 0;
						setState(true);
					}
				});
			}
		}, 500L);
	}

	private void setState(boolean isPlay) {
		if (isPlay) {
			mBtnPlay.setBackground(getResources().getDrawable(R.drawable.media_stop));
			mTvState.setText("正在播放...");
		} else {
			mBtnPlay.setBackground(getResources().getDrawable(R.drawable.media_play));
			mTvState.setText("已暂停...");
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_media_player_btn_play:
			// With an empty URL there is nothing to play, so the user is told to rescan and the
			// screen closes.
			if (!StringUtil.isEmpty(mMediaUrl)) {
				if (mIsFirst) {
					if (!player.playUrl(mMediaUrl)) {
						return;
					}
					mIsFirst = false;
					position = 0;
					setState(true);
					return;
				}

				if (player.isPlaying()) {
					player.pause();
					setState(false);
				} else {
					player.start();
					setState(true);
				}
			} else {
				ToastUtil.showToast(mActivity, "音频文件出错，请重新扫描");
				mActivity.finish();
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onRestoreInstanceState(android.os.Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			mMediaUrl = savedInstanceState.getString("media_url");
			position = savedInstanceState.getInt("position");
		}
	};

	@Override
	protected void onSaveInstanceState(android.os.Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putString("media_url", mMediaUrl);
			outState.putInt("position", position);
		}
	};

	@Override
	public void onResume() {
		// Only a positive saved offset triggers a reload here; playUrl runs again because onPause
		// stopped the player, and the offset is cleared so a later resume does not seek again.
		if (position > 0) {
			if (!StringUtil.isEmpty(mMediaUrl)) {
				player.playUrl(mMediaUrl);
				mIsFirst = false;
				player.seekTo(position);
				position = 0;
			}
		}

		super.onResume();
	}

	@Override
	public void onPause() {
		// The offset is kept only if audio was playing; a paused player is not stopped, and
		// position keeps its earlier value.
		if (player != null && player.isPlaying()) {
			position = player.getCurrentPosition();
			player.stop();
		}
		super.onPause();
	}

	public void onDestroy() {
		mIsDestroyed = true;
		if (player != null) {
			player.stop();
		}
	}
}
