/*
 * Supplies a shared do-nothing Output that never asks to load, plus a factory that always hands
 * back that same instance.
 */
package unnamed;

/**
 * An empty {@link Output} that does nothing.
 */
public class EmptyOutput<R> implements Output<R> {
    public static final EmptyOutput<?> instance = new EmptyOutput<>();
    public static final OutputFactory<?> emptyFactory = new EmptyOutput.Factory<>();

    @SuppressWarnings("unchecked")
    public static <R> OutputFactory<R> getEmptyFactory() {
        return (OutputFactory<R>) emptyFactory;
    }

    @Override
    public boolean shouldLoad(Object model, Output.Target target) {
        return false;
    }

    public static class Factory<R> implements OutputFactory<R> {
        @SuppressWarnings("unchecked")
        @Override
        public Output<R> create(SourceKey key, boolean concurrent) {
            // The unchecked cast holds for any R because the instance never produces a value; key
            // and concurrent are ignored.
            return (Output<R>) instance;
        }
    }

}
