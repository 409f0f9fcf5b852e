/*
 * Stateless, so any number of instances behave the same, each answering false.
 */
package unnamed;

/**
 * The values used when nothing else is configured: the feature is off.
 */
public final class DefaultFeatureFlagValues implements FeatureFlagValues {
    @Override
    public boolean isEnabled() {
        return false;
    }
}
