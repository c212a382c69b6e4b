// Stand-in for MoPub's MoPubInterstitial: ready once loaded with an ad unit id, shown when asked.
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial {
    private final String adUnitId;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load() {
        ready = !adUnitId.isEmpty();
        Log.i("MoPub", "interstitial " + adUnitId + " ready " + ready);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        Log.i("MoPub", "interstitial " + adUnitId + " shown");
        ready = false;
    }
}
