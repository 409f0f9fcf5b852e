/*
 * Forwards analytics calls (sessions, events, user properties, consent, screen tracking and
 * defaults) to a single AnalyticsCore held in a public final field. It adds no logic or state of
 * its own. Most methods pass their arguments straight through. A few fix an extra argument: the
 * defaults pair and setUserProperty.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

public class AnalyticsWrapper {
    public final AnalyticsCore delegate;

    /**
     * Adds no methods to BaseEventListener; it only gives the listener type accepted by
     * registerListener.
     */
    public interface EventListener extends BaseEventListener {
    }

    public AnalyticsWrapper(AnalyticsCore delegate) {
        this.delegate = delegate;
    }

    /**
     * Does not construct a wrapper here: the core comes from AnalyticsCore.getInstance, and the
     * result is whatever wrapper that core's getWrapper returns.
     */
    public static AnalyticsWrapper create(Context context, String origin, String appId, String instanceId, Bundle bundle) {
        return AnalyticsCore.getInstance(context, origin, appId, instanceId, bundle).getWrapper();
    }

    public void beginSession(String sessionId) {
        this.delegate.beginSession(sessionId);
    }

    public void logEvent(String origin, String name, Bundle params) {
        this.delegate.logEvent(origin, name, params);
    }

    public void endSession(String sessionId) {
        this.delegate.endSession(sessionId);
    }

    public long getLastEventTime() {
        return this.delegate.getLastEventTime();
    }

    public String getAppId() {
        return this.delegate.getAppId();
    }

    public String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    public List<Bundle> getConditionalUserProperties(String name, String prefix) {
        return this.delegate.getConditionalUserProperties(name, prefix);
    }

    public String getGmpAppId() {
        return this.delegate.getGmpAppId();
    }

    public String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    public String getCurrentScreenClass() {
        return this.delegate.getCurrentScreenClass();
    }

    public int getMaxUserProperties(String origin) {
        return this.delegate.getMaxUserProperties(origin);
    }

    public Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal) {
        return this.delegate.getUserProperties(origin, prefix, includeInternal);
    }

    public void setConditionalUserProperty(String origin, String name, Bundle params) {
        this.delegate.setConditionalUserProperty(origin, name, params);
    }

    /**
     * Shares applyDefaults with getDefaults and differs only in passing false and ignoring the
     * result.
     */
    public void setDefaults(Bundle bundle) {
        this.delegate.applyDefaults(bundle, false);
    }

    /**
     * Passes true to the same applyDefaults call that setDefaults uses with false, and returns the
     * Bundle it produces.
     */
    public Bundle getDefaults(Bundle bundle) {
        return this.delegate.applyDefaults(bundle, true);
    }

    public final void setDataCollectionEnabled(boolean enabled) {
        this.delegate.setDataCollectionEnabled(enabled);
    }

    public void registerListener(EventListener eventListener) {
        this.delegate.registerListener(eventListener);
    }

    public void setConsent(Bundle bundle) {
        this.delegate.setConsent(bundle);
    }

    public void logDefaultEvent(Bundle bundle) {
        this.delegate.logDefaultEvent(bundle);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        this.delegate.setCurrentScreen(activity, screenName, screenClass);
    }

    /**
     * Always passes true as the fourth argument, so callers cannot choose the other value through
     * this wrapper.
     */
    public void setUserProperty(String origin, String name, Object value) {
        this.delegate.setUserProperty(origin, name, value, true);
    }
}
