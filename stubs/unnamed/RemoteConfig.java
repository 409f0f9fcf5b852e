// Stand-in for Firebase Remote Config (FirebaseRemoteConfig): its server side is a table of parameters that
// only a test's setServerValue fills; fetchAndActivate copies it into the activated values, unless the last
// successful fetch was within the minimum fetch interval, and completes its Task on the main looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class RemoteConfig {
    private static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static final Map<String, String> serverValues = new HashMap<>();
    private static RemoteConfig instance;

    private final Map<String, String> activatedValues = new HashMap<>();
    private RemoteConfigSettings settings = new RemoteConfigSettings.RemoteConfigSettingsBuilder().build();
    /** Time of the last successful fetch, or -1 before the first one. */
    private long lastFetchTimeMillis = -1;

    private RemoteConfig() {
    }

    public static synchronized RemoteConfig getInstance() {
        // No Firebase app is needed here; Firebase's getInstance throws IllegalStateException when
        // the default FirebaseApp is not initialized.
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /** Test-facing: puts a parameter into the server's table. */
    public static synchronized void setServerValue(String key, String value) {
        serverValues.put(key, value);
    }

    /** Test-facing: clears the server table and drops the instance with its activated values and fetch time. */
    public static synchronized void reset() {
        serverValues.clear();
        instance = null;
    }

    public synchronized void setConfigSettings(RemoteConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * Answers on the main looper. The result is true when fetched values were activated, false when the
     * last successful fetch is within the minimum fetch interval and the values already activated stay.
     */
    public Task<Boolean> fetchAndActivate() {
        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This Task never fails, unlike Firebase's, which fails on fetch errors such as no
                // network.
                source.setResult(fetchAndActivateNow());
            }
        });
        return source.getTask();
    }

    private synchronized boolean fetchAndActivateNow() {
        long now = System.currentTimeMillis();
        if (this.lastFetchTimeMillis >= 0
                && now - this.lastFetchTimeMillis < this.settings.getMinimumFetchIntervalInSeconds() * 1000L) {
            return false;
        }
        synchronized (RemoteConfig.class) {
            this.activatedValues.clear();
            this.activatedValues.putAll(serverValues);
        }
        this.lastFetchTimeMillis = now;
        return true;
    }

    /** The activated value, or "" when the key has none. */
    public synchronized String getString(String key) {
        String value = this.activatedValues.get(key);
        return value == null ? "" : value;
    }

    /** True for an activated "1", "true", "t", "yes", "y" or "on" (any case); false otherwise or without value. */
    public synchronized boolean getBoolean(String key) {
        String value = this.activatedValues.get(key);
        return value != null && TRUE_PATTERN.matcher(value).matches();
    }
}
