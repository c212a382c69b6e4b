// Stand-in for Flurry's FlurryAgent: logs the key, sessions, events, age and user id, and keeps the open sessions and timed events.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Sends nothing to Flurry, unlike the real agent: every call only writes to the Android log, and
 * the contexts passed in are ignored.
 */
public class FlurryAgent {
    private static final String TAG = "Flurry";
    private static String apiKey;
    private static int sessions;
    private static final Set<String> timedEvents = new HashSet<String>();

    private static void log(String message) {
        Log.i(TAG, message);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "log enabled " + enabled);
    }

    public static void init(Context context, String key) {
        apiKey = key;
        Log.i(TAG, "init " + key);
    }

    public static void onStartSession(Context context) {
        sessions++;
        Log.i(TAG, "session start " + apiKey + ", open sessions " + sessions);
    }

    public static void onEndSession(Context context) {
        sessions--;
        Log.i(TAG, "session end " + apiKey + ", open sessions " + sessions);
    }

    public static void logEvent(String eventName) {
        log("event " + eventName);
    }

    public static void logEvent(String eventName, Map<String, String> parameters) {
        log("event " + eventName + " " + parameters);
    }

    public static void logEvent(String eventName, Map<String, String> parameters, boolean timed) {
        if (timed)
            timedEvents.add(eventName);
        log("event " + eventName + " " + parameters + (timed ? " timed" : ""));
    }

    public static void endTimedEvent(String eventName) {
        log("timed event " + eventName + (timedEvents.remove(eventName) ? " ended" : " was not started"));
    }

    public static void onPageView() {
        log("page view");
    }

    public static void setAge(int age) {
        log("age " + age);
    }

    public static void setUserId(String userId) {
        log("user id " + userId);
    }
}
