/*
 * Builds a new ContextBoundComponent on each get, using the Context fetched from the provider at
 * that moment.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundFactory implements InstanceFactory {
    public final InstanceProvider contextProvider;

    public ContextBoundFactory(InstanceProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final ContextBoundComponent get() {
        // The cast fails with ClassCastException if the provider yields anything other than a
        // Context.
        Context context = (Context) this.contextProvider.get();
        return new ContextBoundComponent(context);
    }
}
