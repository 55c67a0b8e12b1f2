/*
 * Plays one audio source at a time for bound clients, using a single static MediaPlayer that every
 * instance of this service shares. A client binds, gets the service through MediaBinder, then
 * calls setMediaplayPath to load and start a file. The other public methods pass straight through
 * to that player. isServiceStarted is true only between onStart and onDestroy.
 */
package com.e3s3.smarttourismfz.android.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;

public class MediaService extends Service {
	private MediaBinder mediaBinder = new MediaBinder();
	private String filepath;
	/**
	 * Static, so the player and its state outlive any one service instance.
	 */
	private static MediaPlayer mediaPlayer = new MediaPlayer();
	private boolean isServiceStarted = false;

	public class MediaBinder extends Binder {
		public MediaService getMediaService() {
			return MediaService.this;
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		isServiceStarted = true;
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		isServiceStarted = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mediaBinder;
	}

	public boolean isMediaPlaying() {
		return mediaPlayer.isPlaying();
	}

	/**
	 * Acts as a toggle. If the same path is already playing, playback stops, the path is cleared
	 * and the method returns false. Otherwise it loads the new path and starts it, returning true.
	 * For example, calling with "a.mp3" twice stops it on the second call, and a third call plays
	 * it again. On any caught exception it returns false and leaves filepath unchanged. path must
	 * not be null.
	 */
	public boolean setMediaplayPath(String path) {
		boolean result = false;
		if (path.equals(filepath) && mediaPlayer.isPlaying()) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				filepath = "";
			}
		} else {
			mediaPlayer.stop();
			try {
				// reset puts the player back to idle, so setDataSource can be called on a player
				// that was used before.
				mediaPlayer.reset();
				mediaPlayer.setDataSource(path);
				// Synchronous prepare blocks the calling thread until the source is ready.
				mediaPlayer.prepare();
				mediaPlayer.start();
				filepath = path;
				result = true;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public void stopPlaying() {
		mediaPlayer.stop();
	}

	public void startPlaying() {
		mediaPlayer.start();
	}

	public void pausePlaying() {
		mediaPlayer.pause();
	}

	public long getDuration() {
		return mediaPlayer.getDuration();
	}

	public void setCurPlayPos(int milliseconds) {
		mediaPlayer.seekTo(milliseconds);
	}

	public void setMediaPlayCompletionListeners(
			MediaPlayer.OnCompletionListener onCompletionListener) {
		mediaPlayer.setOnCompletionListener(onCompletionListener);
	}

	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	public boolean isServiceStarted() {
		return this.isServiceStarted;
	}

}
