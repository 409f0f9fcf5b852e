/*
 * Owns a weak-keyed cache exposed through the static getCache; warmUp submits a CacheLoadTask for
 * this holder to the background executor and returns its Future.
 */
package unnamed;

import android.content.Context;

import java.util.WeakHashMap;
import java.util.concurrent.Future;

public final class WeakCacheHolder {
    public final WeakHashMap cache = new WeakHashMap();

    public static WeakHashMap getCache(WeakCacheHolder holder) {
        return holder.cache;
    }

    public final Future warmUp(final Context context) {
        return TaskExecutors.background.submit(new CacheLoadTask(this, context));
    }
}
