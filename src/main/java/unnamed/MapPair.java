/*
 * Immutable pair of two raw maps named first and second.
 */
package unnamed;

import java.util.Map;

public final class MapPair {
    public final Map first;
    public final Map second;

    public MapPair(Map first, Map second) {
        this.first = first;
        this.second = second;
    }
}
