/*
 * Receives an options object, typed as Object, to apply.
 */
package unnamed;

public interface OptionsTarget {
    void applyOptions(Object options);
}
