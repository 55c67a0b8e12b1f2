/*
 * In-memory cache strategy backed by one static ConcurrentHashMap that every instance shares,
 * whatever its T.
 */
package com.e3s3.framework.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <strong>Description: </strong> 内存中的缓存数据 <br>
 */
public class CacheInfoStrategy<T> extends ICacheStrategy<T> {

	/**
	 * Raw map type, so getEntity casts each value back to the caller's T; ConcurrentHashMap
	 * rejects null keys and null values.
	 */
	private static Map data = new ConcurrentHashMap();
	
	
	public boolean clear() {
		if (data != null)
			data.clear();
		return false;
	}


	public void delete(String key) {
		try {
			data.remove(key);
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
		}

	}


	public T getEntity(String key) {
		return data != null && data.containsKey(key) ? (T) data.get(key) : null;
	}


	public void set(String key, T t) {
		if (t != null)
			data.put(key, t);

	}

	
	public boolean has(String key) {
		return data == null ? false : data.containsKey(key);
	}


}
