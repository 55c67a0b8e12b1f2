// Stand-in for Vitamio's setup class; playback goes to Android's own player, which needs no setup.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

	/** Whether the player is ready to use; Android's player always is. */
	public static boolean isInitialized(Context context) {
		return true;
	}
}
