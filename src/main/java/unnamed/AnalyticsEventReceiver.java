/*
 * Callback taking an event name and its parameters as a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}
