/*
 * Runnable so the cache entry can be written off the caller's thread; it fetches the holder's
 * cache through WeakCacheHolder's static getCache each time it runs.
 */
package unnamed;

import android.content.Context;

/**
 * Puts the context's entry into the holder's cache: its application context, weakly held, maps
 * to its package name.
 */
public final class CacheLoadTask implements Runnable {
    public final WeakCacheHolder holder;
    public final Context context;

    public CacheLoadTask(WeakCacheHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void run() {
        WeakCacheHolder.getCache(this.holder).put(this.context.getApplicationContext(), this.context.getPackageName());
    }
}
