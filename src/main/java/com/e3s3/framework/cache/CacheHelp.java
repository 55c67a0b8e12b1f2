/*
 * Static facade over an in-memory cache. Each call builds a throwaway CacheInfoStrategy, and
 * because that class keeps its map in a static field, every call sees the same entries.
 */
package com.e3s3.framework.cache;

/**
 * <strong>Description: </strong> 缓存服务 <br>
 */
public class CacheHelp {

  
    // 是否有缓存
    public static boolean hasCache(String key) {
        CacheInfoStrategy cache = new CacheInfoStrategy();
        return cache.has(key);

    }

    // 获取内存缓存
    public static <T> T getCache(String key) {
        // Returns null when the key is absent; the stored value is cast unchecked to T.
        T resultBean = null;

        CacheInfoStrategy <T>cache = new CacheInfoStrategy<>();
        if (cache.has(key))
            resultBean = cache.getEntity(key);

        return resultBean;
    }
   

    // 保存内存缓存
    public static <T>  void setCache(String key, T resultBean) {
        // Null values are dropped here, so a null never reaches the map.
        if (resultBean != null) {
            CacheInfoStrategy  <T>cache = new CacheInfoStrategy<>();
            cache.set(key, resultBean);
        }
    }

    // 删除内存缓存
    public static void delCache(String key) {
        CacheInfoStrategy cache = new CacheInfoStrategy ();
        cache.delete(key);
    }

    // 清空内存缓存
    public static void clearCache() {
        CacheInfoStrategy cache = new CacheInfoStrategy();
        cache.clear();
    }
}
