/*
 * Checks what launching the app leaves in place: configured ids, tracking and session logs, a
 * Parse installation and the current activity. Also checks how AndroidNDKHelper carries messages
 * both ways, and how activity results and lifecycle calls reach each module.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.parse.ParseInstallation;
import com.valsalor.lib.ValsaLor;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

import org.json.JSONObject;
import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void startSetsIdsStartsServicesAndBridgesMessages() throws Exception {
		assertEquals("YOUR_FLURRY_API_KEY", ValsaLor.frId);
		assertTrue(logged("Flurry", "init YOUR_FLURRY_API_KEY"));
		assertTrue(logged("AppsFlyer", "tracking org.cocos2dx.cpp with YOUR_APPSFLYER_DEV_KEY"));
		assertTrue(logged("Flurry", "session start"));
		assertNotNull(ParseInstallation.getCurrentInstallation());
		assertEquals(activity, ValsaLor.getActivity());

		send("myLog", "{\"logType\":\"w\",\"logMessage\":\"from native\"}");
		assertTrue(logged("cocos2d-x warn", "from native"));

		// Outgoing messages wrap the name as calling_method_name and the parameters as
		// calling_method_params; null parameters leave that key out.
		AndroidNDKHelper.SendMessageWithParameters("reply", new JSONObject("{\"a\":1}"));
		AndroidNDKHelper.SendMessageWithParameters("bare", null);
		assertEquals(1, received("{\"calling_method_name\":\"reply\",\"calling_method_params\":{\"a\":1}}"));
		assertEquals(1, received("{\"calling_method_name\":\"bare\"}"));
	}

	@Test
	public void badMessagesAreLoggedAndMethodsWithoutParametersRun() {
		send("noSuchMethod", "{}");
		assertTrue(logged("AndroidNDKHelper", "no receiver for noSuchMethod"));
		// A known method whose JSON lacks logType fails with the org.json message, which is logged
		// rather than thrown.
		send("myLog", "{}");
		assertTrue(logged("AndroidNDKHelper", "No value for logType"));
		AndroidNDKHelper.ReceiveCppMessage("not json");
		// The incoming message is handled later, so idle lets it be parsed and logged before the
		// check.
		idle();
		assertTrue(logged("AndroidNDKHelper", "bad message not json"));

		// An empty object still runs methods that read no parameters; this one caches the Game
		// Over rewarded video.
		send("initChartboostVideo", "{}");
		assertTrue(logged("Chartboost", "rewarded video Game Over cached"));
	}

	@Test
	public void lifecycleReachesEveryModule() {
		ValsaLor.onActivityResult(1, Activity.RESULT_OK, null);
		// -1 is RESULT_OK; no Facebook callback is registered for code 1, so it reports not
		// handled.
		assertTrue(logged("LpIAPGooglePlay", "onActivityResult 1 -1"));
		assertTrue(logged("Facebook", "activity result 1 not handled"));

		// With no interstitial showing, Chartboost.onBackPressed returns false and back finishes
		// the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		app.pause().resume();
		assertTrue(logged("Chartboost", "onPause"));
		assertTrue(logged("UnityAds", "activity AppActivity"));
		app.pause().stop();
		assertTrue(logged("Flurry", "session end YOUR_FLURRY_API_KEY"));
		assertTrue(logged("GooglePlayServices", "disconnect"));
		assertTrue(logged("Chartboost", "onStop"));
		app.destroy();
		assertTrue(logged("LpIAPGooglePlay", "onDestroy"));
		assertTrue(logged("Chartboost", "onDestroy"));
	}
}
