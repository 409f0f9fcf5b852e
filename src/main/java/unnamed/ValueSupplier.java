/*
 * A Guava Supplier of Object; SupplierUtils builds instances from method references.
 */
package unnamed;

import com.google.common.base.Supplier;

public interface ValueSupplier extends Supplier<Object> {
}
