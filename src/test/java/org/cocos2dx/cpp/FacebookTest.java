/*
 * Exercises the Facebook bridge the way native code does, sending messages and counting what comes
 * back. Between messages, the tests change the device around it: they destroy the activity, drop
 * the network, and install the Facebook app. Login, share and request results reach native code as
 * messages. Failures, including handler exceptions that AndroidNDKHelper catches, only appear in
 * the logs, so most asserts count log lines or received messages.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import com.facebook.login.f;
import com.valsalor.lib.LpFacebook;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FacebookTest extends AppTest {
	private static final String FRIENDS = "[{\"id\":\"7\",\"name\":\"Bob\"}]";
	private static final String REQUEST = "{\"id\":\"r1\",\"from\":{\"id\":\"7\",\"name\":\"Bob\"},\"message\":\"Help me\"}";
	private static final String OTHER_REQUEST = "{\"id\":\"r2\",\"from\":{\"id\":\"8\",\"name\":\"Cid\"},\"message\":\"A life\"}";

	@Test
	public void loginSendsProfileAndFriendsToNative() throws Exception {
		f.handUser("42", "Ann", new JSONArray(FRIENDS), null);
		send("facebookLogin", "{}");
		// The whole message is matched, so the field order and the friend array's exact text are
		// part of the check.
		assertEquals(1, received("\"calling_method_name\":\"facebookLoginSuccess\",\"calling_method_params\":{"
				+ "\"userProfile\":{\"userId\":\"42\",\"fullName\":\"Ann\"},\"friendList\":" + FRIENDS + "}"));
		assertEquals(FRIENDS, LpFacebook.getInstance().getFbFriendList().toString());
		assertTrue(LpFacebook.isLoggedIn());

		send("facebookLogout", "{}");
		assertFalse(LpFacebook.isLoggedIn());
	}

	@Test
	public void loginWithoutUserIsCancelledAndProfileWithoutNetworkLogsOut() throws Exception {
		// A login with no user id ends as a cancel, and no success message is sent.
		f.handUser(null, null, null, null);
		send("facebookLogin", "{}");
		assertTrue(logged("Facebook", "login cancelled"));
		assertEquals(0, received("facebookLoginSuccess"));

		f.handUser("42", "Ann", new JSONArray(FRIENDS), null);
		// After the activity is destroyed, a login still marks the user as logged in, but no
		// success message is sent to native code.
		app.pause().stop().destroy();
		LpFacebook.getInstance().facebookLogin(null);
		assertEquals(0, received("facebookLoginSuccess"));
		assertTrue(LpFacebook.isLoggedIn());
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Once there is no active network, loading the profile logs the user out.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		send("facebookLoadProfile", "{}");
		assertFalse(LpFacebook.isLoggedIn());
	}

	@Test
	public void sharesReachNativeOnlyWithTheFacebookApp() throws Exception {
		File image = new File(activity.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			// A real 4x4 PNG in the cache directory gives the image share a file that exists.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		String link = "{\"contentUrl\":\"http://a.b/c\",\"contentTitle\":\"T\",\"imageURL\":\"http://a.b/i.png\","
				+ "\"contentDescription\":\"D\"}";
		send("facebookShare", "{\"imageUrl\":\"" + image + "\"}");
		// Without the com.facebook.katana package installed, a share only shows a toast.
		assertEquals("Please install facebook app to share!", ShadowToast.getTextOfLatestToast());

		PackageInfo facebookApp = new PackageInfo();
		facebookApp.packageName = "com.facebook.katana";
		shadowOf(activity.getPackageManager()).installPackage(facebookApp);
		send("facebookShare", "{\"imageUrl\":\"" + image + "\"}");
		send("facebookShareLink", link);
		assertTrue(logged("Facebook", "link http://a.b/c \"T\" http://a.b/i.png \"D\""));
		// The image share and the link share each send one success message, for 2 in all.
		assertEquals(2, received("facebookShareSuccess"));

		// A link without contentTitle throws inside the handler. AndroidNDKHelper logs the cause,
		// and the success count stays 2.
		send("facebookShareLink", "{\"contentUrl\":\"http://a.b/c\"}");
		assertTrue(logged("AndroidNDKHelper", "No value for contentTitle"));
		assertEquals(2, received("facebookShareSuccess"));
	}

	@Test
	public void requestsGoThroughTheGamesDelegate() throws Exception {
		f.handUser("42", "Ann", new JSONArray(FRIENDS), new JSONArray("[" + REQUEST + "," + OTHER_REQUEST + "]"));
		send("facebookLogin", "{}");
		send("facebookSendRequest", "{\"message\":\"Help me\",\"to\":\"7\"}");
		// The first request sent gets id "1", and its recipient list holds the "to" value.
		assertEquals(1, received("\"facebookSendRequestSuccess\",\"calling_method_params\":{\"requestId\":\"1\",\"to\":[\"7\"]}"));

		send("facebookGetAppRequest", "{}");
		assertEquals(1, received("\"facebookGetAppRequestSuccess\",\"calling_method_params\":{\"requests\":[" + REQUEST + "," + OTHER_REQUEST + "]}"));
		send("facebookDeleteRequest", "{\"requestId\":\"r1\"}");
		send("facebookGetAppRequest", "{}");
		// After r1 is deleted, the listing holds only r2.
		assertEquals(1, received("\"facebookGetAppRequestSuccess\",\"calling_method_params\":{\"requests\":[" + OTHER_REQUEST + "]}"));

		send("facebookInvite", "{}");
		// An empty invite reaches the delegate as a null payload, so it goes with the default
		// message and no recipient. Its result has id "2" and an empty "to" array.
		assertEquals(1, received("{\"requestId\":\"2\",\"to\":[]}"));
		// The log holds two GET listings of /me/apprequests, and each returns only r2.
		assertEquals(2, count("Facebook", "GET /me/apprequests {\"data\":[" + OTHER_REQUEST + "]}"));
	}

	@Test
	public void requestErrorsAreLogged() throws Exception {
		// Logged out, sending a request fails in the request dialog's error callback, and fetching
		// app requests gets no body.
		send("facebookLogout", "{}");
		send("facebookSendRequest", "{\"message\":\"Help me\"}");
		assertTrue(logged("AppFacebookDelegate", "sendRequest failed: nobody is logged in"));
		send("facebookGetAppRequest", "{}");
		assertTrue(logged("AppFacebookDelegate", "getAppRequest failed"));

		f.handUser("42", "Ann", null, null);
		send("facebookLogin", "{}");
		// Missing keys are caught inside the delegate itself, so its own log line names the key.
		// No success message of either kind is sent.
		send("facebookSendRequest", "{\"to\":\"7\"}");
		assertTrue(logged("AppFacebookDelegate", "sendRequest: No value for message"));
		send("facebookDeleteRequest", "{}");
		assertTrue(logged("AppFacebookDelegate", "deleteRequest: No value for requestId"));
		assertEquals(0, received("facebookSendRequestSuccess") + received("facebookGetAppRequestSuccess"));
	}
}
