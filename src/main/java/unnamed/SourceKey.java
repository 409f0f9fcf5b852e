/*
 * Marker interface with no methods, passed to OutputFactory.create.
 */
package unnamed;

public interface SourceKey {
}
