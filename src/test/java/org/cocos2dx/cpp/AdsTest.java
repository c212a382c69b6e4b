/*
 * Drives the ads manager only through native messages (send), then checks three things: the views
 * added to the activity's content, the SDKs' log lines, and the messages sent back to native code.
 * IDS leaves AppnextMoreGameId open, and setUpIds closes it with a nested single-quoted JSON
 * string that carries the Vungle id, the reward value and the First mode.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubView;
import com.valsalor.lib.LpAdsManager;
import com.valsalor.lib.ValsaLor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdsTest extends AppTest {
	private static final String IDS = "{\"AdmobBannerId\":\"ab\",\"AdmobIntersId\":\"ai\",\"MopubBannerId\":\"mb\","
			+ "\"MopubIntersId\":\"mi\",\"BannerPosition\":\"Top\",\"AppnextMoreGameId\":";

	private static void setUpIds(String rewardValue, String first) {
		// With rewardValue "12" and first "0", the nested string becomes
		// {'VungleAppId':'vungle-app','RewardValue':'12','First':'0'}.
		send("setUpAdsNetworkId", IDS + "\"{'VungleAppId':'vungle-app','RewardValue':'" + rewardValue + "','First':'"
				+ first + "'}\"}");
	}

	/** The views of the class on the activity's content. */
	private List<View> views(Class<?> type) {
		List<View> found = new ArrayList<View>();
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (type.isInstance(content.getChildAt(i)))
				found.add(content.getChildAt(i));
		return found;
	}

	@Test
	public void setUpParsesIdsAndRewardAndRejectsBadValues() {
		// The reward parsed at setup returns in each completion message: 12 here.
		setUpIds("12", "0");
		assertTrue(logged("Vungle", "init vungle-app, ad playable true"));
		assertTrue(logged("UnityAds", "init YOUR_UNITY_ADS_GAME_ID, can show true"));
		send("showVungleAds", "{}");
		assertEquals(1, received("\"isComplete\":true,\"rewardValue\":12"));

		// A handler's exception does not fail the test. AndroidNDKHelper catches it and logs its
		// cause, so a missing key shows up as JSONException text and a non-numeric reward as
		// NumberFormatException.
		send("setUpAdsNetworkId", "{\"AdmobBannerId\":\"ab\"}");
		assertTrue(logged("AndroidNDKHelper", "No value for AdmobIntersId"));
		setUpIds("ten", "0");
		assertTrue(logged("AndroidNDKHelper", "NumberFormatException"));
	}

	@Test
	public void admobBannerIsAddedOnceAndToggled() {
		// With empty ids, showing the banner adds no AdView at all.
		send("setUpAdsNetworkId", "{\"AdmobBannerId\":\"\",\"AdmobIntersId\":\"\",\"MopubBannerId\":\"\",\"MopubIntersId\":\"\","
				+ "\"BannerPosition\":\"Top\",\"AppnextMoreGameId\":\"{'VungleAppId':'','RewardValue':'1'}\"}");
		send("showAdmobBanner", "{}");
		assertTrue(views(AdView.class).isEmpty());

		setUpIds("1", "0");
		send("showAdmobBanner", "{}");
		send("hideAdmobBanner", "{}");
		assertEquals(View.GONE, views(AdView.class).get(0).getVisibility());
		// Showing again after a hide reuses the one AdView and only makes it visible, so the count
		// stays 1.
		send("showAdmobBanner", "{}");
		assertEquals(1, views(AdView.class).size());
		assertEquals(View.VISIBLE, views(AdView.class).get(0).getVisibility());
	}

	@Test
	public void mopubBannerIsAddedOnceToggledAndReloaded() {
		setUpIds("1", "0");
		send("showMopubBanner", "{}");
		// A second show adds no second MoPubView.
		send("showMopubBanner", "{}");
		assertEquals(1, views(MoPubView.class).size());
		assertEquals(View.VISIBLE, views(MoPubView.class).get(0).getVisibility());
		send("loadMopubBanner", "{}");
		assertTrue(logged("MoPub", "banner mb load"));
		send("hideMopubBanner", "{}");
		assertEquals(View.GONE, views(MoPubView.class).get(0).getVisibility());
	}

	@Test
	public void interstitialsShowOnlyOnceLoaded() {
		setUpIds("1", "0");
		// Initialising and showing without a load logs no shown interstitial. Each network shows
		// only after its load call.
		send("initMopubInters", "{}");
		send("showMopubInters", "{}");
		send("showAdmobInters", "{}");
		assertFalse(logged("MoPub", "interstitial mi shown"));
		assertFalse(logged("AdMob", "interstitial ai shown"));

		send("loadMopubInters", "{}");
		send("loadAdmobInters", "{}");
		send("showMopubInters", "{}");
		send("showAdmobInters", "{}");
		assertTrue(logged("MoPub", "interstitial mi shown"));
		assertTrue(logged("AdMob", "interstitial ai shown"));
	}

	@Test
	public void moreGamesAreShownAndHidden() {
		setUpIds("1", "0");
		send("showAppnextMoreGame", "{}");
		TextView moreGames = (TextView) views(TextView.class).get(0);
		assertEquals("More games", moreGames.getText().toString());
		assertEquals(View.VISIBLE, moreGames.getVisibility());
		send("hideAppnextMoreGame", "{}");
		assertEquals(View.GONE, moreGames.getVisibility());
	}

	@Test
	public void chartboostInterstitialClosesOnBackAndVideoRewards() {
		setUpIds("5", "0");
		send("showChartBoostHome", "{}");
		assertTrue(logged("Chartboost", "interstitial Main Menu shown"));
		// Back closes the open Chartboost interstitial instead of finishing the activity. Nothing
		// is then left open, so a second back query returns false.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertFalse(ValsaLor.onBackPressed());

		send("initChartboostVideo", "{}");
		assertTrue(LpAdsManager.isChartboostAdsPlayed());
		send("showChartboostVideo", "{}");
		assertEquals(1, received("\"isComplete\":true,\"rewardValue\":5"));
	}

	@Test
	public void rewardedVideoTakesTheNetworkTheModePutsFirst() {
		// With First "0", the two shows play Vungle and then UnityAds, each sending reward 3, for
		// 2 messages. With First "1", one show plays UnityAds: the Vungle count stays 1 and the
		// total becomes 3. With First "7", a show adds no reward message, so the total stays 3.
		setUpIds("3", "0");
		assertTrue(LpAdsManager.isVungleAdsPlayed());
		LpAdsManager.getInstance().showVungleAds(null);
		LpAdsManager.getInstance().showVungleAds(null);
		assertTrue(logged("Vungle", "ad played"));
		assertTrue(logged("UnityAds", "video played"));
		assertEquals(2, received("\"isComplete\":true,\"rewardValue\":3"));

		// The shows above were called directly, not through send. Idling runs what they left on
		// the main looper before the next setup.
		idle();
		setUpIds("3", "1");
		send("showVungleAds", "{}");
		assertEquals(1, count("Vungle", "ad played"));
		assertEquals(3, received("\"rewardValue\":3"));

		setUpIds("3", "7");
		send("showVungleAds", "{}");
		assertEquals(3, received("\"rewardValue\":3"));

		// Pause and resume of the activity reach Vungle's own pause and resume.
		app.pause().resume();
		assertTrue(logged("Vungle", "onPause"));
		assertTrue(logged("Vungle", "onResume"));
	}
}
