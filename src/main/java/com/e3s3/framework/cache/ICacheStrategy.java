/*
 * Abstract cache contract keyed by string: check, read, write or remove one entry, or clear all;
 * it also holds an Android Context field.
 */
package com.e3s3.framework.cache;

import android.content.Context;

/**
 * <strong>Description: 本地缓存接口</strong> <br>
 */
public abstract class ICacheStrategy<T> {
	public Context mContext;

	public abstract boolean has(String key);

	public abstract T getEntity(String key);

	public abstract void set(String key, T t);

	public abstract void delete(String key);

	public abstract boolean clear();
}
