/*
 * Stand-in for Firebase Analytics, which no registry here serves: it logs each event with its
 * parameters to the device log, and keeps them so that a run can read what was logged.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics sInstance;
    private final List<Bundle> mEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("event", name);
        synchronized (mEvents) {
            mEvents.add(event);
        }
        Log.i("FirebaseAnalytics", name + " " + event);
    }

    /** Each event logged so far, its name under "event". */
    public List<Bundle> getLoggedEvents() {
        synchronized (mEvents) {
            return new ArrayList<>(mEvents);
        }
    }
}
