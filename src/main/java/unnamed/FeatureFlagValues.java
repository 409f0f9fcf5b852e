/*
 * Answers whether a feature is on; DefaultFeatureFlagValues always says no.
 */
package unnamed;

public interface FeatureFlagValues {
    boolean isEnabled();
}
