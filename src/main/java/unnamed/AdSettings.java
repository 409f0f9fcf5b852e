/*
 * Immutable holder of one boolean, whether interval tracking is on, fixed at construction.
 */
package unnamed;

public class AdSettings {
    public final boolean intervalTrackingEnabled;

    public AdSettings(boolean intervalTrackingEnabled) {
        this.intervalTrackingEnabled = intervalTrackingEnabled;
    }
}
