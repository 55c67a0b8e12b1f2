/*
 * Lazily creates one shared wrapper over the preference store named SETTING_INFO, which reads,
 * writes and removes int and string values by key.
 */
package com.download.sdk;

import android.content.Context;

import com.download.sdk.util.PreferenceUitl;

public class SettingDataProvider {
	private final static String SHAREDNAME_FILE_DOWNLOAD_TASK = "SETTING_INFO";
	private static SettingDataProvider mInstance = null;
	private PreferenceUitl mPreferenceUtil;
	private Context mContext;
	
	public SettingDataProvider(Context context, int mode) 
	{
		this.mContext = context;
		mPreferenceUtil = new PreferenceUitl(mContext,
				SHAREDNAME_FILE_DOWNLOAD_TASK, mode);
	}
	
	/**
	 * The context of the first call is kept and later ones are ignored; the public constructor can
	 * still make separate instances with other modes.
	 */
	public static SettingDataProvider getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SettingDataProvider(context, 
				Context.MODE_PRIVATE);
		}
		return mInstance;
	}
	
	public void saveInt(String key, int value) {
		mPreferenceUtil.putInt(key, value);
	}

	public int getInt(String key) {
		// A missing key returns -1, so a stored -1 cannot be told apart from no value.
		return mPreferenceUtil.getInt(key, -1);
	}
	
	public void removeInt(String key) {
		mPreferenceUtil.remove(key);
	}
	
	public void saveString(String key, String value) {
		mPreferenceUtil.putString(key, value);
	}

	public String getString(String key) {
		return mPreferenceUtil.getString(key, null);
	}
	
	/**
	 * Both remove methods delete the key whatever type of value it holds.
	 */
	public void removeString(String key) {
		mPreferenceUtil.remove(key);
	}
}
