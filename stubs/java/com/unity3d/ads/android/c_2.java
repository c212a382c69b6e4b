// Stand-in for Unity Ads (shipped as c_2): a video can show once initialised with a game id, and plays through when shown.
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public class c_2 {
    private static final String TAG = "UnityAds";
    private static final String ITEM_KEY = "rewardedVideo";
    private static a_2 listener;
    private static boolean canShow;

    /** Initialises with a game id; the listener's d() hears that the ads were fetched. */
    public static void a(Activity activity, String gameId, a_2 unityAdsListener) {
        listener = unityAdsListener;
        canShow = !gameId.isEmpty();
        Log.i(TAG, "init " + gameId + ", can show " + canShow);
        if (canShow)
            listener.d();
    }

    /** Debug mode. */
    public static void a(boolean debugMode) {
        Log.i(TAG, "debug mode " + debugMode);
    }

    /** Test mode. */
    public static void b(boolean testMode) {
        Log.i(TAG, "test mode " + testMode);
    }

    /** The activity that shows the ads now. */
    public static void a(Activity activity) {
        Log.i(TAG, "activity " + activity.getClass().getSimpleName());
    }

    public static boolean c() {
        return canShow;
    }

    /** Shows a video, which plays through: b() shown, a(itemKey, false) not skipped, a() hidden. */
    public static boolean b() {
        if (!canShow)
            return false;
        Log.i(TAG, "video played");
        listener.b();
        listener.a(ITEM_KEY, false);
        listener.a();
        return true;
    }
}
