/*
 * Immutable holder of the Context given at construction.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundComponent {
    public final Context context;

    public ContextBoundComponent(Context context) {
        this.context = context;
    }
}
