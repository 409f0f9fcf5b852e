/*
 * Empty interface declaring no methods for implementers to provide.
 */
package unnamed;

public interface ExtractorInput {
}
