// Stand-in for AdMob's InterstitialAd: loaded once asked for with an ad unit id, shown when asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId = "";
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = !adUnitId.isEmpty();
        Log.i("AdMob", "interstitial " + adUnitId + " loaded " + loaded);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("AdMob", "interstitial " + adUnitId + " shown");
        loaded = false;
    }
}
