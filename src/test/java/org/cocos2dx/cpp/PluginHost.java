package org.cocos2dx.cpp;

import android.content.Context;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.mopub.common.reflect.ReflectionUtils;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the AdMob and MoPub SDKs' part for their custom events: makes each by class name, requests
 * or loads it, shows it, and records each listener call.
 */
public abstract class PluginHost extends AppTest {

	/** A listener of both SDKs that prints and records each call. */
	static class Listener implements CustomEventInterstitialListener,
			com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener {
		final List<String> calls = new ArrayList<String>();

		private void call(String name) {
			calls.add(name);
			System.out.println("  listener: " + name);
		}

		public void onReceivedAd() { call("onReceivedAd"); }
		public void onFailedToReceiveAd() { call("onFailedToReceiveAd"); }
		public void onPresentScreen() { call("onPresentScreen"); }
		public void onDismissScreen() { call("onDismissScreen"); }
		public void onLeaveApplication() { call("onLeaveApplication"); }
		public void onInterstitialLoaded() { call("onInterstitialLoaded"); }
		public void onInterstitialFailed(MoPubErrorCode errorCode) { call("onInterstitialFailed " + errorCode); }
		public void onInterstitialShown() { call("onInterstitialShown"); }
		public void onInterstitialDismissed() { call("onInterstitialDismissed"); }
	}

	/** AdMob's part: request with the server parameter, then show; the user presses back. */
	protected List<String> admob(String className, String serverParameter) throws Exception {
		System.out.println("AdMob " + className + " \"" + serverParameter + "\"");
		CustomEventInterstitial event = ReflectionUtils.createInstance(className, CustomEventInterstitial.class);
		Listener listener = new Listener();
		event.requestInterstitialAd(listener, activity, "interstitial", serverParameter, new MediationAdRequest(), null);
		if (listener.calls.contains("onReceivedAd")) {
			event.showInterstitial();
			idle();
			activity.onBackPressed();
		}
		return listener.calls;
	}

	/** MoPub's part: load with the server extras through its protected methods, then show. */
	protected List<String> mopub(String className, Context context, String key, String value) throws Exception {
		Listener listener = new Listener();
		Object event = load(className, context, key, value, listener);
		if (listener.calls.contains("onInterstitialLoaded"))
			show(event);
		return listener.calls;
	}

	/** Two ads loaded on the activity, then the first shown: each one's listener calls. */
	protected List<List<String>> mopubFirstOfTwo(String className, String key) throws Exception {
		Listener first = new Listener();
		Listener second = new Listener();
		Object event = load(className, activity, key, "v", first);
		load(className, activity, key, "v", second);
		show(event);
		return Arrays.asList(first.calls, second.calls);
	}

	private Object load(String className, Context context, String key, String value, Listener listener) throws Exception {
		System.out.println("MoPub " + className + " " + key + "=" + value);
		com.mopub.mobileads.CustomEventInterstitial event = ReflectionUtils.createInstance(className,
				com.mopub.mobileads.CustomEventInterstitial.class);
		Map<String, String> serverExtras = new HashMap<String, String>();
		serverExtras.put(key, value);
		new ReflectionUtils.MethodInvoker(event, "loadInterstitial").addArgument(Context.class, context)
				.addArgument(com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener.class, listener)
				.addArgument(Map.class, new HashMap<String, Object>()).addArgument(Map.class, serverExtras)
				.makeAccessible().invoke();
		return event;
	}

	private void show(Object event) throws Exception {
		new ReflectionUtils.MethodInvoker(event, "showInterstitial").makeAccessible().invoke();
		idle();
	}
}
