/*
 * Answers interstitial requests without contacting any ad network. Each request stores the
 * listener and activity and reports success at once. Showing only reports the screen as presented,
 * and if that call throws, it reports a load failure to the same listener instead.
 */
package com.google.ads.mediation;

import android.app.Activity;

import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.valsalor.lib.LpLog;

public class MCAdMobPlugin implements CustomEventInterstitial {

    private String logTag = "MobileCorePlugin";
    private static boolean initialized = false;
    private CustomEventInterstitialListener listener;
    private Activity activity;

    public MCAdMobPlugin() {
    }

    @Override
    public void requestInterstitialAd(final CustomEventInterstitialListener interstitialListener, Activity activity, String label, String serverParameter, MediationAdRequest mediationAdRequest, Object customEventExtra) {
        this.activity = activity;
        this.listener = interstitialListener;
        LpLog.d(logTag, "Received an interstitial ad request for " + label);
        if(!initialized){
            initialized = true;
        }
        this.listener.onReceivedAd();
    }

    /**
     * Uses the listener stored by the latest requestInterstitialAd, so a request must come first.
     */
    @Override
    public void showInterstitial() {
        try {
            listener.onPresentScreen();
        } catch (Exception e) {
            listener.onFailedToReceiveAd();
        }
    }

    @Override
    public void destroy(){

    }
}
