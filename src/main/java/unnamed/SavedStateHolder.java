package unnamed;

import androidx.savedstate.SavedStateRegistry;

/**
 * Adds access to a SavedStateRegistry on top of LifecycleHolder.
 */
public interface SavedStateHolder extends LifecycleHolder {
    SavedStateRegistry getSavedStateRegistry();
}
