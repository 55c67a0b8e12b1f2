/*
 * Wraps a MediaPlayer for streaming audio and mirrors it on a SeekBar. A self-reposting Runnable
 * on the constructing thread's Handler updates the playback progress every second, and buffering
 * callbacks set the secondary progress. playUrl resets and starts both the player and the ticker.
 * stop cancels the ticker and releases the player, and a later playUrl recreates it.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;

/**
 * 在线音频播放器，播放进度与缓冲进度显示在SeekBar上
 */
public class Player implements MediaPlayer.OnBufferingUpdateListener {

	/** 进度刷新间隔(ms) */
	private static final long UPDATE_INTERVAL = 1000;

	public MediaPlayer mediaPlayer;

	private SeekBar mSeekBar;

	private Handler mHandler = new Handler();

	private Runnable mUpdateProgress = new Runnable() {
		@Override
		public void run() {
			// Once stop has nulled the player, the tick ends without reposting.
			if (mediaPlayer == null) {
				return;
			}
			if (mediaPlayer.isPlaying()) {
				int duration = mediaPlayer.getDuration();
				if (duration > 0) {
					// The position is scaled to the bar's range, and the long cast keeps max *
					// position from overflowing. For example, max 100 at 30000 ms of 120000 ms
					// gives 25.
					mSeekBar.setProgress((int) ((long) mSeekBar.getMax() * mediaPlayer.getCurrentPosition() / duration));
				}
			}
			// The tick reposts even while paused, so the ticker keeps running until stop or a
			// failed playUrl removes it.
			mHandler.postDelayed(this, UPDATE_INTERVAL);
		}
	};

	public Player(SeekBar seekBar) {
		mSeekBar = seekBar;
		init();
	}

	private void init() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnBufferingUpdateListener(this);
	}

	/** 从头加载并播放url，加载失败时返回false */
	public boolean playUrl(String url) {
		if (mediaPlayer == null) {
			init();
		}
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			// prepare is synchronous, so this call blocks the calling thread until the stream is
			// ready.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.removeCallbacks(mUpdateProgress);
			return false;
		}
		// Removing before posting keeps a single ticker running when playUrl is called again.
		mHandler.removeCallbacks(mUpdateProgress);
		mHandler.post(mUpdateProgress);
		return true;
	}

	/**
	 * start, pause, getCurrentPosition and seekTo use mediaPlayer directly. After stop they throw
	 * NullPointerException until playUrl runs again.
	 */
	public void start() {
		mediaPlayer.start();
	}

	public void pause() {
		mediaPlayer.pause();
	}

	/** 停止并释放播放器，之后可再次playUrl */
	public void stop() {
		mHandler.removeCallbacks(mUpdateProgress);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public boolean isPlaying() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}

	public int getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	public void seekTo(int msec) {
		mediaPlayer.seekTo(msec);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// percent runs from 0 to 100. For example, a max of 1000 at 40 percent gives 400.
		mSeekBar.setSecondaryProgress(mSeekBar.getMax() * percent / 100);
	}
}
