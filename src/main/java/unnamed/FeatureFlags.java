/*
 * Exposes a shared FeatureFlags instance whose values come from DefaultFeatureFlagValues, passed
 * through SupplierUtils.wrap and then SupplierUtils.memoize.
 */
package unnamed;

public final class FeatureFlags implements ValueSupplier {
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    public final ValueSupplier supplier;

    public FeatureFlags() {
        ValueSupplier rawSupplier = SupplierUtils.wrap(new DefaultFeatureFlagValues());
        this.supplier = SupplierUtils.memoize(rawSupplier);
    }

    /**
     * Reads through the static INSTANCE, not through a caller-owned instance.
     */
    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final FeatureFlagValues get() {
        return (FeatureFlagValues)this.supplier.get();
    }
}
