package unnamed;

/**
 * Supplies a value of type T on each get call.
 */
public interface InstanceProvider<T> {
    T get();
}
