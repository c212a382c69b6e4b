/*
 * Exercises the app's service bridges under Robolectric by sending named messages with JSON
 * parameters, then checking log lines, shared preferences, Parse installation fields and the
 * intents the activity started. Google sign-in takes a player handed to GoogleApiClient followed
 * by a resolution result, which signIn packs up. The Parse test depends on signing in before each
 * save.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.a.b.a;
import com.parse.ParseInstallation;
import com.valsalor.gameservices.ValsaLorServices;
import com.valsalor.lib.LpConfig;
import com.valsalor.lib.LpUtils;
import com.valsalor.lib.ValsaLor;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ServicesTest extends AppTest {

	private static void signIn(String name) {
		GoogleApiClient.handPlayer(name == null ? null : new a(name, "https://plus/" + name), name + "@mail");
		ValsaLor.onActivityResult(ValsaLorServices.RC_RESOLVE, Activity.RESULT_OK, null);
	}

	/** The last activity that the app started. */
	private Intent lastStarted() {
		// Robolectric removes the intent it returns, so each started activity is read once, and
		// null comes back when none is pending.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void gameServicesSignInThroughTheResolution() {
		GoogleApiClient.handPlayer(null, null);
		// After a cancelled resolution and a restart, the user is still signed out and the pending
		// intent is the Google sign-in one.
		ValsaLor.onActivityResult(ValsaLorServices.RC_RESOLVE, Activity.RESULT_CANCELED, null);
		app.pause().stop().restart();
		assertFalse(ValsaLor.mGameServices.isSignedIn());
		assertEquals("com.google.android.gms.SIGN_IN", lastStarted().getAction());

		signIn("ann");
		assertTrue(ValsaLor.mGameServices.isSignedIn());
		assertTrue(logged("ValsaLorServices", "signed in true"));
		// Stopping the app disconnects the client, so sign-in does not outlive the stop.
		app.stop();
		assertFalse(ValsaLor.mGameServices.isSignedIn());
	}

	@Test
	public void userIsSavedToParseOnceWhenSignedIn() throws Exception {
		// With no player the save still runs and logs, but no userName is set on the installation.
		signIn(null);
		send("saveUserInformation", "{}");
		assertTrue(logged("LpParse", "save installation"));
		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		assertNull(installation.getString("userName"));

		signIn("ann");
		send("saveUserInformation", "{}");
		// The upload happens off this thread, so this polls up to 100 times at 50 ms, five seconds
		// in all, for the first recorded request before matching it.
		for (int wait = 0; wait < 100 && ParseServer.requests.isEmpty(); wait++)
			Thread.sleep(50);
		assertTrue(ParseServer.requests.toString(), ParseServer.requests.get(0).matches("POST .*_Installation .*\"userName\":\"ann\".*"));
		// A later save for bob leaves ann's fields in place, because the IS_SAVED_USER_TO_PARSE
		// flag in the game preferences marks the user as already saved.
		signIn("bob");
		send("saveUserInformation", "{}");
		assertEquals("ann", installation.getString("userName"));
		assertEquals("ann@mail", installation.getString("userEmail"));
		assertEquals("https://plus/ann", installation.getString("userPlusProfile"));
		SharedPreferences prefs = activity.getSharedPreferences(LpConfig.GAME_CONFIG_PREFERNCE, Context.MODE_PRIVATE);
		assertTrue(prefs.getBoolean(LpConfig.IS_SAVED_USER_TO_PARSE, false));

		// An empty pcId makes the save end in the logged Parse error.
		ValsaLor.pcId = "";
		send("saveUserInformation", "{}");
		assertTrue(logged("parse", "Error on parse"));
	}

	@Test
	public void flurryRecordsEventsAndPairsSessions() {
		// eventDuration with an empty vMap logs a plain event; with params it chooses timed or
		// untimed. The event missing eventDuration produces no Flurry line at all.
		send("logEvent", "{\"eventName\":\"plain\",\"vMap\":{},\"eventDuration\":true}");
		send("logEvent", "{\"eventName\":\"params\",\"vMap\":{\"k\":\"v\"},\"eventDuration\":false}");
		send("logEvent", "{\"eventName\":\"timed\",\"vMap\":{\"k\":\"v\"},\"eventDuration\":true}");
		send("endTimedEvent", "{\"eventName\":\"timed\"}");
		send("logEvent", "{\"eventName\":\"dropped\",\"vMap\":{\"k\":\"v\"}}");
		send("onPageView", "{}");
		send("setAge", "{\"age\":30}");
		send("setUserID", "{\"userID\":\"u1\"}");
		send("setLogEnabled", "{\"logEnable\":true}");
		for (String line : new String[] {"event plain", "event params {k=v}", "event timed {k=v} timed",
				"timed event timed ended", "page view", "age 30", "user id u1", "log enabled true"})
			assertTrue(line, logged("Flurry", line));
		assertFalse(logged("Flurry", "dropped"));

		// The only session start is the one from launch: with an empty Flurry id, the stop and
		// restart log neither an end nor a new start.
		ValsaLor.frId = "";
		app.pause().stop().restart();
		assertEquals(1, count("Flurry", "session start"));
		assertEquals(0, count("Flurry", "session end"));
	}

	@Test
	public void logBridgeLogsByTypeAndSetUpSwitchesDebugLogging() {
		// Types d, e, v, i and w each go to their own tag. The total over all six tags, counted
		// with empty text, is 5, so type x logs nothing.
		for (String type : new String[] {"d", "e", "v", "i", "w", "x"})
			send("myLog", "{\"logType\":\"" + type + "\",\"logMessage\":\"m-" + type + "\"}");
		assertTrue(logged("cocos2d-x debug", "m-d"));
		assertTrue(logged("cocos2d-x error", "m-e"));
		assertTrue(logged("cocos2d-x verbose", "m-v"));
		assertTrue(logged("cocos2d-x info", "m-i"));
		assertTrue(logged("cocos2d-x warn", "m-w"));
		assertEquals(5, count("cocos2d-x", "") + count("cocos2d-x debug", "") + count("cocos2d-x error", "")
				+ count("cocos2d-x verbose", "") + count("cocos2d-x info", "") + count("cocos2d-x warn", ""));

		// Turning setUp off hides both bridged logs and the in-app billing onActivityResult line;
		// turning it back on brings that line back.
		send("setUp", "{\"isEnabled\":false}");
		send("myLog", "{\"logType\":\"i\",\"logMessage\":\"hidden\"}");
		ValsaLor.onActivityResult(3, Activity.RESULT_OK, null);
		assertFalse(logged("cocos2d-x info", "hidden"));
		assertFalse(logged("LpIAPGooglePlay", "onActivityResult 3"));
		send("setUp", "{\"isEnabled\":true}");
		ValsaLor.onActivityResult(4, Activity.RESULT_OK, null);
		assertTrue(logged("LpIAPGooglePlay", "onActivityResult 4"));
	}

	@Test
	public void utilsClearDataRateAndReachNative() {
		activity.getSharedPreferences("Cocos2dxPrefsFile", 0).edit().putInt("level", 3).commit();
		send("deleteAllLocalData", "{}");
		assertTrue(activity.getSharedPreferences("Cocos2dxPrefsFile", 0).getAll().isEmpty());

		send("rateAlert", "{\"title\":\"Rate\",\"message\":\"Like it?\"}");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Like it?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click's work is posted, so idle runs it before the market intent, built from the
		// package name, is read.
		idle();
		assertEquals("market://details?id=org.cocos2dx.cpp", lastStarted().getData().toString());

		assertTrue(LpUtils.isNetworkAvailable());
		send("setUpPC", "{}");
		assertTrue(logged("cocos2d-x", "setUpFromJNI ran"));
	}

	@Test
	public void sharingUsesTwitterOrTheWebFallback() throws Exception {
		// checkActivities makes a start fail when no activity matches, so a browser handling https
		// views is registered for the web fallback.
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("browser", "browser.Main");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
		send("shareIntend", "{}");
		// Without Twitter installed, both shares open the web, and the tweet text "hi there" is
		// URL-encoded as hi+there.
		assertEquals("https://mobile.twitter.com/compose/tweet", lastStarted().getData().toString());
		send("shareTwitter", "{\"image\":\"/tmp/shot.png\",\"text\":\"hi there\"}");
		assertEquals("https://twitter.com/intent/tweet?text=hi+there", lastStarted().getData().toString());
		assertFalse(LpUtils.isAppInstalled("com.twitter.android"));

		// PostActivity accepts any SEND, while ComposerActivity accepts only image types; once
		// present, shares go to the app instead of the web.
		for (String name : new String[] {"PostActivity", "composer.ComposerActivity"}) {
			ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android." + name);
			IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
			send.addCategory(Intent.CATEGORY_DEFAULT);
			if (name.startsWith("composer"))
				send.addDataType("image/*");
			shadowOf(activity.getPackageManager()).addActivityIfNotPresent(twitter);
			shadowOf(activity.getPackageManager()).addIntentFilterForActivity(twitter, send);
		}
		send("shareIntend", "{}");
		// The plain share resolves to PostActivity, and the image share carries its text as
		// EXTRA_TEXT.
		assertEquals("com.twitter.android.PostActivity", lastStarted().getComponent().getClassName());
		send("shareTwitter", "{\"image\":\"/tmp/shot.png\",\"text\":\"hi there\"}");
		assertEquals("hi there", lastStarted().getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(LpUtils.isAppInstalled("com.twitter.android"));
	}
}
