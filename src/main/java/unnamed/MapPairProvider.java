/*
 * Combines the maps from two providers into a new MapPair on every get call.
 */
package unnamed;

import java.util.Map;

public final class MapPairProvider implements InstanceFactory {
    public final InstanceProvider firstProvider;
    public final InstanceProvider secondProvider;

    public MapPairProvider(InstanceProvider firstProvider, InstanceProvider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final MapPair get() {
        // Both providers must be MapInstanceProvider instances; otherwise these casts throw
        // ClassCastException.
        Map map1 = ((MapInstanceProvider)this.firstProvider).get();
        Map map2 = ((MapInstanceProvider)this.secondProvider).get();
        return new MapPair(map1, map2);
    }
}
