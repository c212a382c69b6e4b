package com.google.ads.mediation;

import android.app.Activity;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.appnext.appnextsdk.PopupOpenedInterface;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.valsalor.lib.LpLog;

/**
 * Mediation custom event that hands interstitial requests to a single shared Appnext instance.
 */
public class AppNextPlugin implements CustomEventInterstitial {
    private String logTag = "AppnextPlugin";
    /**
     * Static, so every plugin object reuses the instance built with the activity of the latest
     * request; a request from another activity builds it again.
     */
    private static Appnext appnext = null;
    private static boolean initialized = false;
    /** The listener of the plugin that showed the bubble; closing the popup tells it. */
    private static CustomEventInterstitialListener shownListener;
    private CustomEventInterstitialListener listener;
    private static Activity activity;

    @Override
    public void requestInterstitialAd(final CustomEventInterstitialListener interstitialListener, Activity activity, String label, String serverParameter, MediationAdRequest mediationAdRequest, Object customEventExtra) {
        LpLog.d(logTag, "Received an interstitial ad request for " + label);

        // Setup and callback registration happen once per activity; later requests from it skip them.
        if(!initialized || AppNextPlugin.activity != activity){
            initialized = true;
            AppNextPlugin.activity = activity;
            appnext = new Appnext(AppNextPlugin.activity);
            appnext.setAdLoadInterface(new OnAdLoadInterface() {
                @Override
                public void adLoaded() {
                    LpLog.v("appnext","on ad load");
                }
            });
            appnext.setNoAdsInterface(new NoAdsInterface() {
                @Override
                public void noAds() {
                    LpLog.v("appnext","no ads");
                }
            });

            appnext.setPopupOpenedInterface(new PopupOpenedInterface() {
                @Override
                public void popupOpened() {
                    LpLog.v("appnext","popup opened");
                }
            });

            appnext.setPopupClosedCallback(new PopupClosedInterface() {
                @Override
                public void popupClosed() {
                    LpLog.v("appnext","popup closed");
                    shownListener.onDismissScreen();
                }
            });
        }

        listener = interstitialListener;

        // The whole server parameter is the Appnext app ID; null or empty fails the request.
        if(serverParameter == null){
            LpLog.d(logTag,"Invalid parameter "+serverParameter);
            listener.onFailedToReceiveAd();
            return;
        }
        if(serverParameter.equals("")){
            LpLog.d(logTag,"Invalid parameter "+serverParameter);
            listener.onFailedToReceiveAd();
            return;
        }
        String appId = serverParameter;
        LpLog.d(logTag, "Received custom event with appId:" + appId);
        appnext.setAppID(appId);
        // Success is reported as soon as the ID is set, without waiting for adLoaded.
        listener.onReceivedAd();
    }

    @Override
    public void showInterstitial() {
        try {
            // The screen is reported as presented before the bubble is shown; an exception from
            // either call is reported as a failed ad.
            listener.onPresentScreen();
            shownListener = listener;
            appnext.showBubble();
        } catch (Exception e) {
            listener.onFailedToReceiveAd();
        }
    }

    @Override
    public void destroy() {

    }

}
