/*
 * Wraps Guava's immediateFuture so it also implements PendingValue; get returns the value at once
 * and isDone is true from the start.
 */
package unnamed;

import com.google.common.util.concurrent.ForwardingFuture;
import com.google.common.util.concurrent.Futures;

public final class FutureUtils {
    /**
     * A value that is already complete.
     */
    public static <V> PendingValue<V> immediate(V value) {
        return new Immediate<>(value);
    }

    static final class Immediate<V> extends ForwardingFuture.SimpleForwardingFuture<V> implements PendingValue<V> {
        Immediate(V value) {
            super(Futures.immediateFuture(value));
        }
    }
}
