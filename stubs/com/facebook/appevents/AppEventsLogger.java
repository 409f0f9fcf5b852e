// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLogger: it keeps the events it is given.
package com.facebook.appevents;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private final List<String> loggedEvents = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public synchronized void logEvent(String eventName) {
        // Events are only kept in this list here, unlike the Facebook SDK, which sends them to
        // Facebook.
        this.loggedEvents.add(eventName);
    }

    public synchronized List<String> getLoggedEvents() {
        return new ArrayList<>(this.loggedEvents);
    }
}
