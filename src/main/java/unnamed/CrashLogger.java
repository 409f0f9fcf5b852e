/*
 * Eagerly built singleton that writes debug and warning messages to the Android log under the tag
 * "CrashLogger".
 */
package unnamed;

import android.util.Log;

public class CrashLogger {
    public static final String TAG = "CrashLogger";
    public static final CrashLogger instance = new CrashLogger();

    public static CrashLogger getInstance() {
        return instance;
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }
}
