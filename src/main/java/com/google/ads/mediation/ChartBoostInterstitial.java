/*
 * Adapts Chartboost interstitials to the AdMob custom event interface. A request reads
 * "appId,appSignature" from the server parameter, starts the SDK, registers the caller's listener
 * under the location, installs the shared delegate and caches one interstitial. Chartboost
 * callbacks arrive at the single static router, which looks up the listener by location and
 * forwards load, display, dismiss and load-failure events, falling back to a no-op listener.
 * showInterstitial shows whatever is cached at the same "Default" location, so it depends on an
 * earlier request. Every request uses that one location, so a newer request's listener replaces
 * the previous one in the router.
 */
package com.google.ads.mediation;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.valsalor.lib.LpLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Chartboost Custom Event Plugin.
 */
public class ChartBoostInterstitial implements CustomEventInterstitial {

    /*
     * Keys of the parameters this custom event knows about.
     */
    public static final String APP_ID_KEY = "appId";
    public static final String APP_SIGNATURE_KEY = "appSignature";
    public static final String LOCATION_KEY = "location";

    // The location string when requesting a default (no locations) ad from Chartboost.
    public static final String LOCATION_DEFAULT = "Default";
    
    /* 
     * This single static instance will be used to receive all of this Chartboost adapter's
     * listener callbacks and forward them to the appropriate CustomEventInterstitialListeners.
     */
    static ChartboostListenerRouter getDelegate() {
    	return ChartboostListenerRouter.instance;
    }
    
    // The location used for caching and showing ads; always LOCATION_DEFAULT.
    private String currentLocation;
    
    public static boolean shouldCreate = true;

    
    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener customEventInterstitialListener, Activity activity, String label, String serverParameter, MediationAdRequest mediationAdRequest, Object customEventExtra) {
        // Reset on every request so the key the listener is stored under matches the location that
        // gets cached and later shown.
        currentLocation = LOCATION_DEFAULT;
        LpLog.d("ChartBoostCustomEvent","Received an interstitial ad request for " + label);

        // The server parameter must hold exactly "appId,appSignature". For example, "a,b" gives
        // two parts, "a,b,c" gives three, and "a," gives one because split drops trailing empty
        // strings; both of the latter fail the request, and so does null, which gives no parts.
        String[] stringArray = serverParameter == null ? new String[0] : serverParameter.split(",");

        // A malformed parameter is reported straight to the caller's listener rather than through
        // the router, because nothing has been registered for this request yet.
        if(stringArray.length!=2){
            LpLog.d("ChartBoostCustomEvent","Invalid parameter "+serverParameter+", needed \"appId,appSignature\"");
            customEventInterstitialListener.onFailedToReceiveAd();
            return;
        }

        String appId = stringArray[0];
        String appSignature = stringArray[1];

        LpLog.d("ChartBoostCustomEvent", "Received custom event with appId:" + appId
                + ", appSignature:" + appSignature);

        Chartboost.startWithAppId(activity, appId, appSignature);

        LpLog.d("ChartBoostCustomEvent", "ok, pass");

        // The listener is stored before caching starts, so the didCacheInterstitial callback for
        // this location can find it instead of falling through to the no-op listener.
        getDelegate().setListener(currentLocation, customEventInterstitialListener);
        
		/*
		 * Auto caching is turned off and an interstitial is cached right away; the
		 * listener is told about the load through the delegate.
		 */
		Chartboost.setDelegate(getDelegate());
		// With auto caching off, interstitials load only through the explicit cacheInterstitial
		// call at the end of each request.
		Chartboost.setAutoCacheAds(false);

		Chartboost.setShouldRequestInterstitialsInFirstSession(true);
		Chartboost.setShouldDisplayLoadingViewForMoreApps(false);
        // The activity of the current request is passed to the SDK's lifecycle hooks here, before
        // the interstitial is cached.
        Chartboost.onCreate(activity);
        Chartboost.onStart(activity);
        Chartboost.cacheInterstitial(currentLocation);
    }

    @Override
    public void showInterstitial() {
        currentLocation = LOCATION_DEFAULT;
        LpLog.d("Admob", "Showing Chartboost interstitial ad.");
        // Nothing is reported to the listener from here; onPresentScreen and onDismissScreen reach
        // it through the router's display and dismiss callbacks for this location.
        Chartboost.showInterstitial(this.currentLocation);
    }

    @Override
    public void destroy() {
    }

    /**
     * Chartboost holds one delegate, so this router fans its callbacks out by location to
     * whichever AdMob listener was last registered for that location.
     */
    static class ChartboostListenerRouter extends ChartboostDelegate {

		/**
		 * Holds one listener per location; setListener overwrites any earlier entry for the same
		 * key.
		 */
		private Map<String, CustomEventInterstitialListener> listeners = new HashMap<String, CustomEventInterstitialListener>();
    			
    	static ChartboostListenerRouter instance = new ChartboostListenerRouter();

    	/**
    	 * Absorbs callbacks for locations with no registered listener so the forwarding methods
    	 * can call it without null checks.
    	 */
    	private static final CustomEventInterstitialListener emptyListener = new CustomEventInterstitialListener() {
			@Override
			public void onReceivedAd() {
			}
			@Override
			public void onPresentScreen() {
			}
			@Override
			public void onLeaveApplication() {
			}
			@Override
			public void onFailedToReceiveAd() {
			}
			@Override
			public void onDismissScreen() {
			}
		};
    	
    	CustomEventInterstitialListener getListener(String location) {
    		CustomEventInterstitialListener listener = listeners.get(location);
    		// For example, a callback for "Other" when only "Default" is registered gets
    		// emptyListener, and the event is dropped.
    		return listener == null ? emptyListener : listener;
    	}
    	
    	public void setListener(String location, CustomEventInterstitialListener listener) {
    		listeners.put(location, listener);
    	}
    	
    	/**
    	 * Interstitials are always allowed to display and to be requested, while the More Apps
    	 * answers below are always false.
    	 */
    	@Override
        public boolean shouldDisplayInterstitial(String location) {
            return true;
        }

        @Override
        public boolean shouldDisplayMoreApps(String location) {
            return false;
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            return true;
        }

        @Override
        public boolean shouldRequestMoreApps(String location) {
            return false;
        }

        @Override
        public void didCacheInterstitial(String location) {
            LpLog.d("Admob", "Chartboost interstitial loaded successfully.");
            // This is the point where a request's load success is finally reported, since
            // requestInterstitialAd itself never calls onReceivedAd.
            getListener(location).onReceivedAd();
        }

        @Override
        public void didCacheMoreApps(String location) {
        }

        @Override
        public void didClickInterstitial(String location) {
            LpLog.d("Admob", "Chartboost interstitial ad clicked.");
        }

        @Override
        public void didClickMoreApps(String location) {
        }

        @Override
        public void didCloseInterstitial(String location) {
        }

        @Override
        public void didCloseMoreApps(String location) {
        }

        @Override
        public void didDismissInterstitial(String location) {
            LpLog.d("Admob", "Chartboost interstitial ad dismissed.");
            getListener(location).onDismissScreen();
        }

        @Override
        public void didDismissMoreApps(String location) {
        }

        @Override
        public void didDisplayInterstitial(String location) {
            LpLog.d("Admob", "Chartboost interstitial ad shown.");
            getListener(location).onPresentScreen();
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            LpLog.d("Admob", "Chartboost interstitial ad failed to load. Error: " + error.name());
            // Load failures from the SDK map to the same onFailedToReceiveAd used for a bad server
            // parameter.
            getListener(location).onFailedToReceiveAd();
        }

        @Override
        public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
        }
    }
    
    public static boolean useActivitiesForImpressions = true;
    
}
