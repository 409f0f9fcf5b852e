/*
 * Empty interface declaring no methods for implementers.
 */
package unnamed;

public interface TaskCallback {
}
