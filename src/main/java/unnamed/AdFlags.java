/*
 * Constant holders for the view-tracking flag names and their defaults, read through ConfigFlag.
 */
package unnamed;

public final class AdFlags {
    /**
     * Interval tracking is off unless the flag turns it on; the interval defaults to 200 ms.
     */
    public static final ConfigFlag INTERVAL_TRACKING_ENABLED = ConfigFlag.ofBoolean("gads:view_tracking:interval_enabled", false);
    public static final ConfigFlag TRACKING_INTERVAL_MS = ConfigFlag.ofLong("gads:view_tracking:interval_ms", 200L);
}
