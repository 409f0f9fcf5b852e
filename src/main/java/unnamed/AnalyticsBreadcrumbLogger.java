/*
 * Turns each received analytics event into a JSON breadcrumb and hands it to the registered sink;
 * events that arrive before setSink is called are dropped.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsBreadcrumbLogger implements BreadcrumbSource, AnalyticsEventReceiver {

    public BreadcrumbSink sink;

    @Override
    public void setSink(BreadcrumbSink sink) {
        this.sink = sink;
        CrashLogger.getInstance().debug("Registered Firebase Analytics event receiver for breadcrumbs");
    }

    @Override
    public void onEvent(String name, Bundle bundle) {
        // Reading the field once means a concurrent setSink cannot change the sink between the
        // null check and the call.
        final BreadcrumbSink loggedSink = sink;
        if (loggedSink != null) {
            try {
                String json = toJsonEvent(name, bundle);
                // For example, event "share" with count=2 becomes
                // $A$:{"name":"share","parameters":{"count":2}}; a serialization failure only logs
                // a warning and drops the event.
                loggedSink.handleBreadcrumb("$A$:" + json);
            } catch (JSONException ignored) {
                CrashLogger.getInstance().warn("Unable to serialize Firebase Analytics event to breadcrumb.");
            }
        }
    }

    /**
     * Turns an EventName and EventParams into a JSON-formatted event for serialization
     *
     * @return a JSON String with the format: "{name: eventName, parameters: {eventParam1Key:
     * eventParam1Value}, ...}"
     */
    public static String toJsonEvent(String eventName, Bundle bundle) throws JSONException {
        JSONObject params = new JSONObject();
        JSONObject json = new JSONObject();
        // Each bundle entry is copied as-is, and an empty bundle gives an empty parameters object.
        for (String key : bundle.keySet()) {
            Object parameter = bundle.get(key);
            params.put(key, parameter);
        }
        json.put("name", eventName);
        json.put("parameters", params);
        return json.toString();
    }

}
