// Stand-in for the analytics service core behind AnalyticsWrapper (the measurement SDK): it keeps the last
// event time, user properties, conditional user properties, screen and defaults in memory, and tells
// listeners of each event. Sessions, default events, consent and data collection are taken and not kept.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsCore {
    /** The most user properties (not counting internal ones, whose names start with "_") that are kept. */
    public static final int MAX_USER_PROPERTIES = 25;

    private static AnalyticsCore instance;

    private final Context context;
    private final String appId;
    private final String instanceId;
    private AnalyticsWrapper wrapper;

    private final CopyOnWriteArrayList<BaseEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Object> userProperties = new LinkedHashMap<>();
    private final Map<String, Bundle> conditionalUserProperties = new LinkedHashMap<>();
    private final Bundle defaults = new Bundle();
    private long lastEventTime;
    private String currentScreenName;
    private String currentScreenClass;

    private AnalyticsCore(Context context, String appId, String instanceId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.instanceId = instanceId;
    }

    /** One core per process, made by the first call; later calls get it whatever they pass. */
    public static synchronized AnalyticsCore getInstance(Context context, String origin, String appId,
                                                         String instanceId, Bundle settings) {
        if (instance == null) {
            instance = new AnalyticsCore(context, appId, instanceId);
        }
        return instance;
    }

    /** Test-facing: drops the process's core, so that the next getInstance makes a new one. */
    public static synchronized void reset() {
        instance = null;
    }

    public synchronized AnalyticsWrapper getWrapper() {
        if (this.wrapper == null) {
            this.wrapper = new AnalyticsWrapper(this);
        }
        return this.wrapper;
    }

    public void beginSession(String sessionId) {
    }

    public void endSession(String sessionId) {
    }

    /** Sets the last event time and tells each registered listener. */
    public void logEvent(String origin, String name, Bundle params) {
        long now = System.currentTimeMillis();
        synchronized (this) {
            this.lastEventTime = now;
        }
        for (BaseEventListener listener : this.listeners) {
            listener.onEvent(origin, name, params, now);
        }
    }

    public synchronized long getLastEventTime() {
        return this.lastEventTime;
    }

    public void logDefaultEvent(Bundle bundle) {
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppInstanceId() {
        return this.instanceId;
    }

    /** The app's "google_app_id" string resource, or null when it has none. */
    public String getGmpAppId() {
        int id = this.context.getResources().getIdentifier("google_app_id", "string", this.context.getPackageName());
        return id == 0 ? null : this.context.getString(id);
    }

    /**
     * Keeps a conditional user property by name: a copy of params with "origin" and "name" added,
     * replacing one of the same name.
     */
    public synchronized void setConditionalUserProperty(String origin, String name, Bundle params) {
        Bundle property = params == null ? new Bundle() : new Bundle(params);
        property.putString("origin", origin);
        property.putString("name", name);
        this.conditionalUserProperties.put(name, property);
    }

    /** Copies of the conditional user properties named name (null: any) whose names start with prefix (null: any). */
    public synchronized List<Bundle> getConditionalUserProperties(String name, String prefix) {
        List<Bundle> result = new ArrayList<>();
        for (Map.Entry<String, Bundle> entry : this.conditionalUserProperties.entrySet()) {
            String key = entry.getKey();
            if ((name == null || name.equals(key)) && (prefix == null || (key != null && key.startsWith(prefix)))) {
                result.add(new Bundle(entry.getValue()));
            }
        }
        return result;
    }

    /** The screen is the given class, or the activity's class name when none is given. */
    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        this.currentScreenName = screenName;
        this.currentScreenClass = screenClass != null ? screenClass : activity.getClass().getSimpleName();
    }

    public synchronized String getCurrentScreenName() {
        return this.currentScreenName;
    }

    public synchronized String getCurrentScreenClass() {
        return this.currentScreenClass;
    }

    public int getMaxUserProperties(String origin) {
        return MAX_USER_PROPERTIES;
    }

    /**
     * A null value removes the property. A new property beyond the maximum is dropped (internal names,
     * starting with "_", don't count). The last argument, always true from the wrapper, is not used here.
     */
    public synchronized void setUserProperty(String origin, String name, Object value, boolean fromWrapper) {
        if (value == null) {
            this.userProperties.remove(name);
            return;
        }
        if (!name.startsWith("_") && !this.userProperties.containsKey(name)) {
            int count = 0;
            for (String key : this.userProperties.keySet()) {
                if (!key.startsWith("_")) {
                    count++;
                }
            }
            if (count >= getMaxUserProperties(origin)) {
                return;
            }
        }
        // Names and values are not length-checked here, unlike Firebase Analytics, which limits
        // names to 24 and values to 36 characters.
        this.userProperties.put(name, value);
    }

    /** The user properties whose names start with prefix (null: all); internal ones only with includeInternal. */
    public synchronized Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : this.userProperties.entrySet()) {
            String key = entry.getKey();
            if ((prefix == null || key.startsWith(prefix)) && (includeInternal || !key.startsWith("_"))) {
                result.put(key, entry.getValue());
            }
        }
        return result;
    }

    /** Puts all of bundle (when non-null) into the kept defaults; returns a copy of them when returnDefaults. */
    public synchronized Bundle applyDefaults(Bundle bundle, boolean returnDefaults) {
        if (bundle != null) {
            this.defaults.putAll(bundle);
        }
        return returnDefaults ? new Bundle(this.defaults) : null;
    }

    public void setDataCollectionEnabled(boolean enabled) {
    }

    public void registerListener(BaseEventListener listener) {
        this.listeners.addIfAbsent(listener);
    }

    public void setConsent(Bundle bundle) {
    }
}
