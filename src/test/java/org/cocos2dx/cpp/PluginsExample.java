/*
 * Runs each custom event once through PluginHost's AdMob or MoPub part, which prints every
 * listener call. MCMopubPlugin runs twice: once with the activity and once with the application
 * context.
 */
package org.cocos2dx.cpp;

import org.junit.Test;

/** Run: mvn test -Dtest=PluginsExample */
public class PluginsExample extends PluginHost {
	@Test
	public void run() throws Exception {
		admob("com.google.ads.mediation.ChartBoostInterstitial", "app-id,app-signature");
		admob("com.google.ads.mediation.AppNextPlugin", "appnext-id");
		admob("com.google.ads.mediation.MCAdMobPlugin", "");
		mopub("com.mopub.mobileads.AppNextPlugin", activity, "appId", "appnext-id");
		mopub("com.mopub.mobileads.MCMopubPlugin", activity, "devhash", "hash");
		mopub("com.mopub.mobileads.MCMopubPlugin", activity.getApplicationContext(), "devhash", "hash");
	}
}
