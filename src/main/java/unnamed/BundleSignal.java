/*
 * Something that writes itself into a bundle passed in as Object.
 */
package unnamed;

public interface BundleSignal {
    void putTo(Object bundle);
}
