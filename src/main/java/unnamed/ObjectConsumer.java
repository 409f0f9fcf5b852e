/*
 * A Consumer of Object under its own name, adding no methods.
 */
package unnamed;

import java.util.function.Consumer;

public interface ObjectConsumer extends Consumer<Object> {
}
