/*
 * Decides whether to load a model for a target; Target declares no methods.
 */
package unnamed;

public interface Output<R> {
    boolean shouldLoad(Object model, Target target);

    interface Target {
    }
}
