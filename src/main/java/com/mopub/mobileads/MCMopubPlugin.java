package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;

import com.valsalor.lib.LpLog;

import java.util.Map;

/**
 * A Interstitial custom event for mopub.
 * <p>
 * This wraps interstitial calls and functionalities thru the
 * mopub CustomEventInterstitial interface.
 */
public class MCMopubPlugin extends CustomEventInterstitial {

    private String devHashKey = "devhash";

    private static boolean checked = false;

    private CustomEventInterstitial.CustomEventInterstitialListener listener;

    private Activity activity;

    private boolean activityAttached;

    private static boolean forceShow = false;

    private boolean hasDevHash(Map<String, String> serverExtras) {
        // Only the key's presence is checked. Its value does not affect whether loading succeeds.
        return serverExtras.containsKey(devHashKey);
    }

    /**
     * This sets the flag for every instance, since the field is static.
     */
    public static void setForceShow(boolean forceShow) {
        MCMopubPlugin.forceShow = forceShow;
    }

    /*
    *   Initialize plugin's activity and parent activity (the Context) from the mopub sdk.
    */
    @Override
    protected void loadInterstitial(Context context,
                                    final CustomEventInterstitial.CustomEventInterstitialListener listener,
                                    Map<String, Object> localExtras,
                                    Map<String, String> serverExtras) {

        LpLog.d("MCMopubPlugin", " mcmopub loading");
        // Has developer hash on the server - load up the ad normally.
        if (hasDevHash(serverExtras)) {

            if (!checked) {
                String devKey = serverExtras.get(devHashKey);
            }


            this.listener = listener;

            // Check if the context from Mopub SDK is an Activity from user's app.
            if (context instanceof Activity) {
                // Initialize parent activity of the plugin.
                activity = (Activity) context;
                activityAttached = true;

                LpLog.d("MobileCore", "Ads loaded successful");
                // Loaded is reported without fetching anything. Success depends only on the
                // devhash key and an Activity context.
                listener.onInterstitialLoaded();
            } else {
                // Log error if context is not implicitly an Activity.
                LpLog.e("MobileCore", "Can't load mobileCore on a non Activity context.");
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
     * Only reports the interstitial as shown.
     */
    @Override
    protected void showInterstitial() {

        // listener stays null until this plugin's load got past the devhash check.
        if (listener == null) {
            LpLog.e("MCMopubPlugin", "Error: MoPub Listener is not set properly.");
        } else if (activity != null && activityAttached) {
            try {
                // Nothing is displayed here. The catch only covers an exception thrown by the
                // listener itself.
                listener.onInterstitialShown();
            } catch (final Exception exception) { // Catch all generic exceptions.
                LpLog.e("MCMopubPlugin", "err: " + exception.getLocalizedMessage());
                listener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
            }
        } else {
            // Invoke interstitial ad failed from plugin and log error for context
            // failure.
            LpLog.e("MCMopubPlugin", "Not showing interstitial, context is null or not an Activity.");
            listener.onInterstitialFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }
}
