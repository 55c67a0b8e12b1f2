// Stand-in for Vitamio's MediaPlayer: hands on to Android's android.media.MediaPlayer.
package io.vov.vitamio;

public class MediaPlayer {

	public interface OnPreparedListener {

		void onPrepared(MediaPlayer mp);
	}

	/** what: 701 buffering starts, 702 buffering ends (Android's MEDIA_INFO_BUFFERING_* codes). */
	public interface OnInfoListener {

		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	private final android.media.MediaPlayer mPlayer;

	public MediaPlayer(android.media.MediaPlayer player) {
		mPlayer = player;
	}

	public void setPlaybackSpeed(float speed) {
		mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(speed));
	}
}
