/*
 * Adds nothing to InstanceProvider; it only names a provider as a factory.
 */
package unnamed;

public interface InstanceFactory<T> extends InstanceProvider<T> {
}
