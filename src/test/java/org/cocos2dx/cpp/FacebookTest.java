package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import com.facebook.CallbackManagerImpl;
import com.facebook.login.f;
import com.facebook.share.widget.b;
import com.valsalor.lib.LpFacebook;
import com.valsalor.lib.LpFacebookDelegate;
import com.valsalor.lib.ValsaLor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FacebookTest extends AppTest {
	private static final String FRIENDS = "[{\"id\":\"7\",\"name\":\"Bob\"}]";

	@Test
	public void loginSendsProfileAndFriendsToNative() throws Exception {
		f.handUser("42", "Ann", new JSONArray(FRIENDS));
		send("facebookLogin", "{}");
		assertEquals(1, received("\"calling_method_name\":\"facebookLoginSuccess\",\"calling_method_params\":{"
				+ "\"userProfile\":{\"userId\":\"42\",\"fullName\":\"Ann\"},\"friendList\":" + FRIENDS + "}"));
		assertEquals(FRIENDS, LpFacebook.getInstance().getFbFriendList().toString());
		assertTrue(LpFacebook.isLoggedIn());

		send("facebookLogout", "{}");
		assertFalse(LpFacebook.isLoggedIn());
	}

	@Test
	public void loginWithoutUserIsCancelledAndProfileWithoutNetworkLogsOut() throws Exception {
		f.handUser(null, null, null);
		send("facebookLogin", "{}");
		assertTrue(logged("Facebook", "login cancelled"));
		assertEquals(0, received("facebookLoginSuccess"));

		f.handUser("42", "Ann", new JSONArray(FRIENDS));
		app.pause().stop().destroy();
		LpFacebook.getInstance().facebookLogin(null);
		assertEquals(0, received("facebookLoginSuccess"));
		assertTrue(LpFacebook.isLoggedIn());
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		send("facebookLoadProfile", "{}");
		assertFalse(LpFacebook.isLoggedIn());
	}

	@Test
	public void sharesReachNativeOnlyWithTheFacebookApp() throws Exception {
		File image = new File(activity.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		String link = "{\"contentUrl\":\"http://a.b/c\",\"contentTitle\":\"T\",\"imageURL\":\"http://a.b/i.png\","
				+ "\"contentDescription\":\"D\"}";
		send("facebookShare", "{\"imageUrl\":\"" + image + "\"}");
		assertEquals("Please install facebook app to share!", ShadowToast.getTextOfLatestToast());

		PackageInfo facebookApp = new PackageInfo();
		facebookApp.packageName = "com.facebook.katana";
		shadowOf(activity.getPackageManager()).installPackage(facebookApp);
		send("facebookShare", "{\"imageUrl\":\"" + image + "\"}");
		send("facebookShareLink", link);
		assertTrue(logged("Facebook", "link http://a.b/c \"T\" http://a.b/i.png \"D\""));
		assertEquals(2, received("facebookShareSuccess"));

		send("facebookShareLink", "{\"contentUrl\":\"http://a.b/c\"}");
		assertTrue(logged("AndroidNDKHelper", "No value for contentTitle"));
		assertEquals(2, received("facebookShareSuccess"));
	}

	/** The game's own delegate, as the game hands it in. */
	static class GameDelegate extends LpFacebookDelegate {
		final List<String> calls = new ArrayList<String>();

		@Override
		public void deleteRequest(JSONObject jsonObject) {
			calls.add("delete " + jsonObject);
		}

		@Override
		public void getAppRequest() {
			calls.add("get");
		}

		@Override
		public void sendRequest(JSONObject jsonObject) {
			calls.add("send " + jsonObject);
		}

		@Override
		public void onSendRequestSuccess(b.a result) {
			calls.add("sent");
		}

		@Override
		public void onSendRequestCancel() {
			calls.add("cancelled");
		}
	}

	@Test
	public void requestsReachTheGamesDelegate() {
		send("facebookDeleteRequest", "{}");
		assertTrue(logged("AndroidNDKHelper", "NullPointerException"));

		GameDelegate delegate = new GameDelegate();
		LpFacebook.getInstance().setDelegate(delegate);
		send("facebookSendRequest", "{\"to\":\"7\"}");
		send("facebookDeleteRequest", "{\"id\":\"1\"}");
		send("facebookGetAppRequest", "{}");
		send("facebookInvite", "{}");
		assertTrue(logged("Facebook", "GET /me/apprequests {\"data\":[]}"));
		ValsaLor.onActivityResult(CallbackManagerImpl.GAME_REQUEST, Activity.RESULT_OK, null);
		ValsaLor.onActivityResult(CallbackManagerImpl.GAME_REQUEST, Activity.RESULT_CANCELED, null);
		assertEquals("[send {\"to\":\"7\"}, delete {\"id\":\"1\"}, get, send null, sent, cancelled]",
				delegate.calls.toString());
	}
}
