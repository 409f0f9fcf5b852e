/*
 * Each get builds a new LinkedHashMap, keeping the providers map's iteration order, and wraps it
 * unmodifiable; example: providers a to p and b to q give a map of a to p.get() and b to q.get(),
 * read fresh on every call.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provides a map of the values that its providers give, read anew on each get, in their order.
 */
public final class MapInstanceProvider<K, V> implements InstanceProvider<Map<K, V>> {
    public final Map<K, InstanceProvider<V>> providers;

    public MapInstanceProvider(Map<K, InstanceProvider<V>> providers) {
        this.providers = providers;
    }

    @Override
    public Map<K, V> get() {
        Map<K, V> map = new LinkedHashMap<>();
        for (Map.Entry<K, InstanceProvider<V>> entry : this.providers.entrySet()) {
            map.put(entry.getKey(), entry.getValue().get());
        }
        return Collections.unmodifiableMap(map);
    }
}
