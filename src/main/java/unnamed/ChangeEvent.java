package unnamed;

/**
 * The event a ChangeListener is told of.
 */
public interface ChangeEvent {
}
