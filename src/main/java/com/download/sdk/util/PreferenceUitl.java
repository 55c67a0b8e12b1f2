/*
 * Thin wrapper over one named SharedPreferences file, with a single Editor created in the
 * constructor and reused by every write. Each write method commits at once, so the change is
 * stored synchronously before the call returns. destroy nulls all references, and after it only
 * putInt still returns without touching a null field.
 */
package com.download.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * @Description: 缓存工具类
 */

public class PreferenceUitl {
	
	private Context mContext;
	/**
	 * The constructor replaces this default before any use.
	 */
	public String mPreferenceName = "PREFERENCE_SIYE";
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;
	
	public PreferenceUitl(Context context, String preName, int mode) {
		mContext = context;
		mPreferenceName = preName;
		mPreferences = mContext.getSharedPreferences(mPreferenceName, mode);
		mEditor = mPreferences.edit();
	}
	
	public void destroy() {
		mContext = null;
		mPreferences = null;
		mEditor = null;
	}
	
	public boolean getBoolean(String key, boolean defValue) {
		return mPreferences.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return mPreferences.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return mPreferences.getLong(key, defValue);
	}

	public String getString(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}
	
	public Map<String, ?> getAll() {
		return mPreferences.getAll();
	}
	
	/**
	 * commit returns whether the write succeeded, but that result is dropped here and in the put
	 * methods.
	 */
	public void clear() {
		mEditor.clear();
		mEditor.commit();
	}
	
	public void remove(String key) {
		mEditor.remove(key);
		mEditor.commit();
	}
	
	public void putBoolean(String key, boolean value) {
		mEditor.putBoolean(key, value);
		mEditor.commit();
	}
	
	public void putInt(String key, int value) {
		if (mEditor != null){
			mEditor.putInt(key, value);
			mEditor.commit();
		}
	}
	
	public void putLong(String key, long value) {
		mEditor.putLong(key, value);
		mEditor.commit();
	}
	
	public void putString(String key, String value) {
		mEditor.putString(key, value);
		mEditor.commit();
	}
	

}
