package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.valsalor.lib.LpLog;

import java.util.Map;

/**
 * A Interstitial custom event for mopub that implements the Appnext SDK.
 * <p>
 * This wraps Appnext SDK specific interstitial calls and functionalities thru the
 * mopub CustomEventInterstitial interface.
 */
public class AppNextPlugin extends CustomEventInterstitial {

    private String tag = "AppnextPlugin";

    private String appIdKey = "appId";
    /**
     * These static fields are shared by every instance of this plugin. Each instance has its own
     * Appnext and listener, so the popup callback tells the listener of the ad that was shown.
     */
    private static boolean appNextCreated = false;
    private static String appId = "";
    private Appnext appNext;
    private CustomEventInterstitial.CustomEventInterstitialListener listener;

    private Activity activity;
    private boolean activityAttached;


    private boolean hasAppId(Map<String, String> serverExtras) {
        // Only the key's presence is checked. A null or empty value still passes and is later
        // handed to setAppID as is.
        return serverExtras.containsKey(appIdKey);
    }

    /*
    *   Initialize plugin's activity and parent activity (the Context) from the mopub sdk.
    */
    @Override
    protected void loadInterstitial(Context context,
                                    final CustomEventInterstitial.CustomEventInterstitialListener listener,
                                    Map<String, Object> localExtras,
                                    Map<String, String> serverExtras) {

        Log.v(tag, "AppnextPlugin is loading...");

        // Has app id on the server - load up the ad normally.
        if (hasAppId(serverExtras)) {

            if (!appNextCreated) {
                // Create the Appnext object.
                appNext = new Appnext(context);
                appId = serverExtras.get(appIdKey);
                appNext.setPopupClosedCallback(new PopupClosedInterface() {
                    @Override
                    public void popupClosed() {
                        LpLog.v("appnext", "popup closed");
                        AppNextPlugin.this.listener.onInterstitialDismissed();
                    }
                });
            }

            this.listener = listener;

            // Check if the context from Mopub SDK is an Activity from user's app.
            if (context instanceof Activity) {
                // Initialize parent activity of the plugin.
                activity = (Activity) context;
                activityAttached = true;

                appNext.setAppID(appId);
                LpLog.v(tag, "Ads loaded successful");
                listener.onInterstitialLoaded();
            } else {
                // Log error if context is not implicitly an Activity.
                LpLog.e(tag, "Can't load mobileCore on a non Activity context.");
                listener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                activityAttached = false;
            }

        } else {
            // Failed returns immediate error back to mopub SDK.
            listener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    /**
     *  Required interface function from mopub plugin.
     *  Called when the mopub sdk destroys plugins; nothing to release here.
     * */
    @Override
    protected void onInvalidate() {
    }

    /**
     * Called when you want to show the plugin view.
     * <p>
     * Shows the Appnext bubble.
     */
    @Override
    protected void showInterstitial() {

        // listener stays null until this plugin's load got past the app id check.
        if (listener == null) {
            LpLog.e(tag, "Error: MoPub Listener is not set properly.");
        } else if (activity != null && activityAttached) {
            try {
                appNext.showBubble();

                // Shown is reported only if showBubble returned without throwing. Otherwise the
                // failure path reports INTERNAL_ERROR instead.
                listener.onInterstitialShown();
            } catch (final Exception exception) { // Catch all generic exceptions.
                LpLog.e(tag, "err: " + exception.getLocalizedMessage());
                listener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
            }
        } else {
            // Invoke interstitial ad failed from plugin and log error for context
            // failure.
            LpLog.e(tag, "Not showing interstitial, context is null or not an Activity.");
            listener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }
}
