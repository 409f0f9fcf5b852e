/*
 * Makes an Output for a SourceKey, given a concurrent flag.
 */
package unnamed;

public interface OutputFactory<R> {
    Output<R> create(SourceKey key, boolean concurrent);
}
