package unnamed;

import java.util.concurrent.Future;

/**
 * A Future under its own name; FutureUtils.immediate returns one already done.
 */
public interface PendingValue<V> extends Future<V> {
}
