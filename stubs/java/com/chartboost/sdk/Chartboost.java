// Stand-in for Chartboost's SDK: caches and shows interstitials and rewarded videos in memory, once started with an app id.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final String TAG = "Chartboost";
    /** The reward that the stand-in's dashboard gives for a completed video. */
    private static final int REWARD = 1;
    private static boolean started;
    private static boolean autoCache = true;
    private static ChartboostDelegate delegate;
    private static final Set<String> interstitials = new HashSet<String>();
    private static final Set<String> videos = new HashSet<String>();
    private static String showing;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        // In this stub started depends only on both strings being non-empty; the real SDK checks
        // the id and signature with its server.
        started = !appId.isEmpty() && !appSignature.isEmpty();
        Log.i(TAG, "start " + appId + " " + started);
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setAutoCacheAds(boolean autoCacheAds) {
        autoCache = autoCacheAds;
    }

    public static void setShouldRequestInterstitialsInFirstSession(boolean shouldRequest) {
        Log.i(TAG, "request interstitials in first session " + shouldRequest);
    }

    public static void setShouldDisplayLoadingViewForMoreApps(boolean shouldDisplay) {
        Log.i(TAG, "loading view for more apps " + shouldDisplay);
    }

    /**
     * This stub caches in memory and calls the delegate before returning, whereas the real SDK
     * downloads the ad and reports later.
     */
    public static void cacheInterstitial(String location) {
        if (delegate != null && !delegate.shouldRequestInterstitial(location))
            return;
        if (!started) {
            Log.i(TAG, "interstitial " + location + " not cached: session not started");
            if (delegate != null)
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
            return;
        }
        interstitials.add(location);
        Log.i(TAG, "interstitial " + location + " cached");
        if (delegate != null)
            delegate.didCacheInterstitial(location);
    }

    public static void showInterstitial(String location) {
        if (!interstitials.contains(location)) {
            if (delegate != null)
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        if (delegate != null && !delegate.shouldDisplayInterstitial(location))
            return;
        interstitials.remove(location);
        showing = location;
        Log.i(TAG, "interstitial " + location + " shown");
        if (delegate != null)
            delegate.didDisplayInterstitial(location);
        if (autoCache)
            cacheInterstitial(location);
    }

    public static void cacheRewardedVideo(String location) {
        if (!started) {
            if (delegate != null)
                delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
            return;
        }
        videos.add(location);
        Log.i(TAG, "rewarded video " + location + " cached");
        if (delegate != null)
            delegate.didCacheRewardedVideo(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return videos.contains(location);
    }

    /** The video plays through at once. */
    public static void showRewardedVideo(String location) {
        if (!videos.remove(location)) {
            if (delegate != null)
                delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        Log.i(TAG, "rewarded video " + location + " played");
        if (delegate != null) {
            delegate.willDisplayVideo(location);
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location, REWARD);
            delegate.didDismissRewardedVideo(location);
            delegate.didCloseRewardedVideo(location);
        }
        if (autoCache)
            cacheRewardedVideo(location);
    }

    /** Closes a showing interstitial; false when none shows. */
    public static boolean onBackPressed() {
        if (showing == null)
            return false;
        String location = showing;
        showing = null;
        Log.i(TAG, "interstitial " + location + " closed");
        if (delegate != null) {
            delegate.didDismissInterstitial(location);
            delegate.didCloseInterstitial(location);
        }
        return true;
    }

    /**
     * These lifecycle hooks only log in this stub, whereas the real SDK's hooks keep its session
     * and host activity in step.
     */
    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
