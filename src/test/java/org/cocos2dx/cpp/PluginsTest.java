/*
 * Drives AdMob and MoPub mediation adapters, each named by class, through PluginHost helpers. Each
 * adapter's ordered list of listener callbacks is compared with what a good or bad configuration
 * should give. The last test checks MoPub's ReflectionUtils: method lookup through superclasses,
 * static calls, private access and type checks on created instances.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v4.app.FragmentActivity;

import com.mopub.common.reflect.ReflectionUtils;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MCMopubPlugin;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PluginsTest extends PluginHost {
	/**
	 * Expected outcomes shared by several tests: an AdMob adapter that could not load, a MoPub
	 * interstitial that loaded but was never shown, and a MoPub adapter rejecting its
	 * configuration.
	 */
	private static final List<String> FAILED = Arrays.asList("onFailedToReceiveAd");
	private static final List<String> LOADED = Arrays.asList("onInterstitialLoaded");
	private static final List<String> MISCONFIGURED = Arrays.asList("onInterstitialFailed ADAPTER_CONFIGURATION_ERROR");

	@Test
	public void chartboostInterstitialLoadsShowsAndClosesOnBack() throws Exception {
		String chartboost = "com.google.ads.mediation.ChartBoostInterstitial";
		// Only an id and a signature, comma separated, give a full load, show and dismiss.
		// Chartboost.onBackPressed is where the dismiss of a showing interstitial is reported.
		// Three parts, an empty second part and null all fail to load.
		assertEquals(Arrays.asList("onReceivedAd", "onPresentScreen", "onDismissScreen"), admob(chartboost, "id,signature"));
		assertEquals(FAILED, admob(chartboost, "a,b,c"));
		assertEquals(FAILED, admob(chartboost, "a,"));
		assertEquals(FAILED, admob(chartboost, null));
	}

	@Test
	public void admobAppnextShowsTheBubbleUntilItCloses() throws Exception {
		String appnext = "com.google.ads.mediation.AppNextPlugin";
		List<String> shownAndClosed = Arrays.asList("onReceivedAd", "onPresentScreen", "onDismissScreen");
		// The dismiss comes from the close that Appnext.showBubble posts to the main looper, so it
		// arrives after the open.
		assertEquals(shownAndClosed, admob(appnext, "appnext-id"));
		assertTrue(logged("Appnext", "bubble opened for appnext-id"));
		assertEquals(shownAndClosed, admob(appnext, "appnext-id"));
		// Appnext.showBubble throws once its activity is destroyed, so this show after a restart
		// passes only if the bubble is bound to the new activity.
		app.pause().stop().destroy();
		startApp();
		assertEquals(shownAndClosed, admob(appnext, "appnext-id"));
		// Appnext.setAppID treats null and an empty id alike, answering noAds rather than
		// adLoaded.
		assertEquals(FAILED, admob(appnext, null));
		assertEquals(FAILED, admob(appnext, ""));
	}

	@Test
	public void mobileCoreAdmobPluginReceivesAndPresents() throws Exception {
		assertEquals(Arrays.asList("onReceivedAd", "onPresentScreen"), admob("com.google.ads.mediation.MCAdMobPlugin", "x"));
	}

	@Test
	public void mopubAppnextNeedsItsKeyAndAnActivity() throws Exception {
		String appnext = "com.mopub.mobileads.AppNextPlugin";
		// The adapter needs its key named exactly appId and a context that is an Activity; a wrong
		// key name or the application context both give ADAPTER_CONFIGURATION_ERROR.
		assertEquals(Arrays.asList("onInterstitialLoaded", "onInterstitialShown", "onInterstitialDismissed"),
				mopub(appnext, activity, "appId", "appnext-id"));
		assertEquals(MISCONFIGURED, mopub(appnext, activity, "other", "appnext-id"));
		assertEquals(MISCONFIGURED, mopub(appnext, activity.getApplicationContext(), "appId", "appnext-id"));
		// Of two interstitials only the first is shown and dismissed; the second stops at loaded.
		assertEquals(Arrays.asList(Arrays.asList("onInterstitialLoaded", "onInterstitialShown", "onInterstitialDismissed"), LOADED),
				mopubFirstOfTwo(appnext, "appId"));
	}

	@Test
	public void mobileCoreMopubPluginNeedsItsKeyAndAnActivity() throws Exception {
		String mobileCore = "com.mopub.mobileads.MCMopubPlugin";
		assertEquals(Arrays.asList("onInterstitialLoaded", "onInterstitialShown"), mopub(mobileCore, activity, "devhash", "h"));
		assertEquals(MISCONFIGURED, mopub(mobileCore, activity, "other", "h"));
		assertEquals(MISCONFIGURED, mopub(mobileCore, activity.getApplicationContext(), "devhash", "h"));
		assertEquals(Arrays.asList(Arrays.asList("onInterstitialLoaded", "onInterstitialShown"), LOADED),
				mopubFirstOfTwo(mobileCore, "devhash"));
	}

	@Test
	public void reflectionFindsUpTheSuperclassesAndGuardsAccess() throws Exception {
		// getSupportFragmentManager is declared on FragmentActivity, so finding it from
		// AppActivity shows the lookup climbs superclasses.
		assertEquals(FragmentActivity.class,
				ReflectionUtils.findMethod(AppActivity.class, "getSupportFragmentManager").getDeclaringClass());
		assertEquals(42, new ReflectionUtils.MethodInvoker(null, "parseInt").useStaticClass(Integer.class)
				.addArgument(String.class, "42").invoke());
		// hasDevHash takes a Map and, once made accessible, returns true for a map holding a
		// devhash entry.
		ReflectionUtils.MethodInvoker hasDevHash = new ReflectionUtils.MethodInvoker(new MCMopubPlugin(), "hasDevHash")
				.addArgument(java.util.Map.class, Collections.singletonMap("devhash", "h"));
		try {
			hasDevHash.invoke();
			fail("private method called without makeAccessible");
		} catch (IllegalAccessException expected) {
		}
		assertEquals(true, hasDevHash.makeAccessible().invoke());
		try {
			ReflectionUtils.findMethod(AppActivity.class, "noSuchMethod");
			fail();
		} catch (NoSuchMethodException expected) {
		}
		try {
			// MCAdMobPlugin is not a MoPub CustomEventInterstitial, so the requested type check
			// fails with ClassCastException.
			ReflectionUtils.createInstance("com.google.ads.mediation.MCAdMobPlugin", CustomEventInterstitial.class);
			fail();
		} catch (ClassCastException expected) {
		}
	}
}
