/*
 * Holds three long-valued config flags: loader and rendering timeouts of 60000 ms, and a 30000 ms
 * future-resolution timeout.
 */
package unnamed;

public final class AdTimeouts {
    public static final ConfigFlag loaderTimeoutMs = ConfigFlag.ofLong("gads:ad_loader:timeout_ms", 60000L);
    public static final ConfigFlag renderingTimeoutMs = ConfigFlag.ofLong("gads:rendering:timeout_ms", 60000L);
    public static final ConfigFlag resolveFutureTimeoutMs = ConfigFlag.ofLong("gads:resolve_future:default_timeout_ms", 30000L);
}
