// Stand-in for a ShareSDK platform: a local sign-in state per platform name, kept in shared preferences.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Following an account signs the platform in and reports success to the listener; removing the
 * account signs it out. The state outlives the instance, as getPlatform makes a new one each time.
 */
public class Platform {

	/** Action code reported for followFriend. */
	public static final int ACTION_FOLLOWING_USER = 6;

	private final String mName;

	private final SharedPreferences mPrefs;

	private PlatformActionListener mListener;

	Platform(Context context, String name) {
		mName = name;
		mPrefs = context.getSharedPreferences("sharesdk", Context.MODE_PRIVATE);
	}

	public String getName() {
		return mName;
	}

	/** Whether the platform holds a sign-in. */
	public boolean isValid() {
		return mPrefs.getBoolean(mName, false);
	}

	public void removeAccount() {
		mPrefs.edit().remove(mName).commit();
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		mListener = listener;
	}

	public void followFriend(String account) {
		mPrefs.edit().putBoolean(mName, true).commit();
		if (mListener != null) {
			HashMap<String, Object> res = new HashMap<String, Object>();
			res.put("account", account);
			mListener.onComplete(this, ACTION_FOLLOWING_USER, res);
		}
	}
}
