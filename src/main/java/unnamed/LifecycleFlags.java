/*
 * Exposes one boolean setting, appInBackgroundParameter, for implementers to answer.
 */
package unnamed;

public interface LifecycleFlags {
    boolean appInBackgroundParameter();
}
