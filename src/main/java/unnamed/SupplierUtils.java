/*
 * Adapts Guava suppliers to ValueSupplier: wrap always returns the given object, and memoize calls
 * the supplier once on the first get and returns that result afterwards.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class SupplierUtils {
    private SupplierUtils() {
    }

    public static ValueSupplier wrap(Object value) {
        return Suppliers.ofInstance(value)::get;
    }

    public static ValueSupplier memoize(ValueSupplier supplier) {
        Supplier<Object> memoized = Suppliers.memoize(supplier);
        return memoized::get;
    }
}
