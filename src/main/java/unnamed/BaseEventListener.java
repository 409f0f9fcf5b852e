/*
 * Callback for an event with its origin, name, Bundle parameters and time in milliseconds.
 */
package unnamed;

import android.os.Bundle;

public interface BaseEventListener {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
