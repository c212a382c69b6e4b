/*
 * Connects the native game side to the Facebook SDK through one lazily built instance that
 * registers itself with AndroidNDKHelper when constructed. init() creates a single callbackManager
 * and attaches the share dialog, the message dialog and the final registration's callbacks to it.
 * onActivityResult feeds results into that manager, and setDelegate hands it to the delegate's
 * request dialog. Profile loading takes two steps: the final registration's success method sets
 * pendingProfileLoad, then the profile tracker calls facebookLoadProfile, whose Graph response is
 * stored in fbFriendList and sent natively as facebookLoginSuccess. Send, delete and get request
 * work is forwarded to the delegate.
 */
package com.valsalor.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.h;
import com.facebook.j;
import com.facebook.login.f;
import com.facebook.login.g;
import com.facebook.m;
import com.facebook.q;
import com.facebook.r;
import com.facebook.s;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.e;
import com.facebook.x;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LpFacebook {
	/**
	 * Built in init(); facebookShare and facebookShareLink both call it, so init() must have run
	 * first.
	 */
	private com.facebook.share.widget.e shareDialog;
	private com.facebook.share.widget.a messageDialog;
	private com.facebook.e callbackManager = null;
	private x profileTracker = null;
	/**
	 * Set by the success method registered last in init(); the profile tracker starts a profile
	 * load only while it is true.
	 */
	private boolean pendingProfileLoad = false;
	private LpFacebookDelegate delegate = null;
	private static LpFacebook instance = null;
	/**
	 * Latest friend array from the Graph response in facebookLoadProfile; null until one arrives.
	 */
	private JSONArray fbFriendList = null;
	private static String TAG = "LpFacebook";
	private LpFacebook() {
		AndroidNDKHelper.SetNDKReceiver(this);
	}
	/**
	 * Lazy and unsynchronized, so the first call must come from one thread. ValsaLor.onCreate makes
	 * that call.
	 */
	public static LpFacebook getInstance() {
		if (instance == null) {
			instance = new LpFacebook();
		}
		return instance;
	}
	public static boolean isLoggedIn() {
		return AccessToken.a() != null;
	}

	/**
	 * delegate starts null, so this and the other forwarding methods throw NullPointerException
	 * until setDelegate has run.
	 */
	public void facebookDeleteRequest(JSONObject jsonObject) {
		delegate.deleteRequest(jsonObject);
	}

	public void facebookGetAppRequest(JSONObject jsonObject) {
		delegate.getAppRequest();
	}

	public void facebookInvite(JSONObject jsonObject) {
		facebookSendRequest(null);
		
		Bundle params = new Bundle();
		params.putString("message", "haha");
		GraphRequest request = new GraphRequest(AccessToken.a(), "/me/apprequests", null, s.GET,
				new GraphRequest.b() {
					@Override
					public void a(r response) {
						// The response is only logged; nothing goes back to the native side.
						LpLog.d(TAG, response.b().toString());
					}
				});
		request.h();
	}

	public void facebookLoadProfile(JSONObject jsonObject) {
		// Offline, it makes the same call as facebookLogout and reports nothing; online, the
		// request runs asynchronously and its callback builds the login message.
		if(!LpUtils.isNetworkAvailable()){
			f.a().b();	
		}
		else { 
			q request = new q(GraphRequest.a(AccessToken.a(), new GraphRequest.c() {
				@Override
				public void a(JSONArray jsonArray, r response) {
					try {
						// Stored before reporting, so getFbFriendList returns the array that was
						// sent; a JSONException from building the message is only printed.
						fbFriendList = jsonArray;
						facebookLoginSuccess(fbFriendList);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}));
			request.h();
		}
	}

	public void facebookLogin(JSONObject jsonObject) {
		// Asks for public_profile and user_friends; the outcome comes back through
		// onActivityResult into the callbacks registered at the end of init().
		f.a().a(
				ValsaLor.getActivity(),Arrays.asList("public_profile",
						"user_friends"));
	}

	public void facebookLoginCancel() {
	}


	/**
	 * Builds {"userProfile":{"userId","fullName"},"friendList":[...]}; each part is left out when
	 * its source is null, so with Profile.a() null and no list the native side receives an empty
	 * object.
	 */
	public void facebookLoginSuccess(JSONArray friendList) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		Profile user = Profile.a();
		if (user != null) {
			JSONObject profileData = new JSONObject();
			profileData.put("userId", user.c());
			profileData.put("fullName", user.d());
			jsonObject.put("userProfile", profileData);

		}
		if (friendList != null) {
			jsonObject.put("friendList", friendList);
			Log.d(TAG, friendList.toString());
		}

		AndroidNDKHelper.SendMessageWithParameters("facebookLoginSuccess",jsonObject);
	}

	public void facebookLogout(JSONObject jsonObject) {
		f.a().b();
	}

	public void facebookSendRequest(JSONObject jsonObject) {
		delegate.sendRequest(jsonObject);
	}

	public void facebookShare(JSONObject jsonObject) throws JSONException {
		// imageUrl is read as a local file path; a missing key throws JSONException before any
		// dialog appears.
		String imageUrl = jsonObject.getString("imageUrl");
		if (com.facebook.share.widget.e.a(SharePhotoContent.class)) {
			Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
			SharePhoto photo = new SharePhoto.a().a(bitmap).c();
			SharePhotoContent content = new SharePhotoContent.a().a(photo)
					.a();
			shareDialog.a(content);
		} else {
			// If the content check fails, only this toast is shown and no dialog opens.
			Toast.makeText(ValsaLor.getActivity(),
					"Please install facebook app to share!", 2)
					.show();
		}
	}

	public void facebookShareLink(JSONObject jsonObject) throws JSONException {
		// All four keys are required; the first missing one throws JSONException and no dialog
		// opens.
		String contentUrl = jsonObject.getString("contentUrl");
		String contentTitle = jsonObject.getString("contentTitle");
		String imageURL = jsonObject.getString("imageURL");
		String contentDescription = jsonObject
				.getString("contentDescription");
		if (com.facebook.share.widget.e.a(ShareLinkContent.class)) {
			ShareLinkContent content = new ShareLinkContent.a()
					.a(Uri.parse(contentUrl))
					.b(contentTitle)
					.b(Uri.parse(imageURL))
					.a(contentDescription).a();
			shareDialog.a(content);
		} else {
			Toast.makeText(ValsaLor.getActivity(),
					"Please install facebook app to share!", 2)
					.show();
		}

	}
	public JSONArray getFbFriendList(){
		return fbFriendList;
	}
	/**
	 * Must run after ValsaLor.setActivity, because it builds the dialogs and the callback manager on
	 * that activity. It must also run before setDelegate.
	 */
	public void init(){
		m.a(ValsaLor.getActivity().getApplicationContext());
		// One callback manager serves the share dialog, the message dialog, the last registration
		// below and, via setDelegate, the delegate's request dialog.
		callbackManager = com.facebook.e.a.a();
        shareDialog = new com.facebook.share.widget.e(ValsaLor.getActivity());
		shareDialog.a(callbackManager, new h<com.facebook.share.a.a>() {
			@Override
			public void a() {
				LpLog.i(TAG,"share cancel");
			}

			@Override
			public void a(j e) {
				e.printStackTrace();
			}

			@Override
			public void a(com.facebook.share.a.a result) {
				LpLog.i(TAG,"share success"+result.a());
				// Only a non-null result.a() sends facebookShareSuccess, with a null payload; a
				// null value is just logged as not shared.
				if (result.a() != null){
					AndroidNDKHelper.SendMessageWithParameters("facebookShareSuccess", null);
				} else {
					LpLog.i(TAG,"not share");
				}
			}
		});
		
		messageDialog = new com.facebook.share.widget.a(ValsaLor.getActivity());
		messageDialog.a(callbackManager, new h<com.facebook.share.widget.a.b>(){
			
			@Override
			public void a(com.facebook.share.widget.a.b result) {
				LpLog.i(TAG,result.toString());
			}

			@Override
			public void a(j error) {
				
			}

			@Override
			public void a() {
				
			}
			
		});
		profileTracker = new x() {
			@Override
			protected void a(Profile oldProfile, Profile currentProfile) {
				// A profile change that comes before the success method below has set the flag
				// loads nothing.
				if (currentProfile != null && pendingProfileLoad) {
					facebookLoadProfile(null);
				}
			}
		};
		// Paired with profileTracker.b() in onDestroy.
		profileTracker.a();
		f.a().a(callbackManager,
				new h<g>() {

					@Override
					public void a(g loginResult) {
						pendingProfileLoad = true;
					}

					@Override
					public void a() {
						facebookLoginCancel();
					}

					@Override
					public void a(j error) {
						
					}
				});
	}

	/**
	 * Forwarded from ValsaLor.onActivityResult. Before init() it does nothing.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (callbackManager != null) {
			callbackManager.a(requestCode, resultCode, data);
		}
	}

	public void onDestroy() {
		if (profileTracker != null) {
			profileTracker.b();
		}
	}

	public void setDelegate(LpFacebookDelegate delegate) {
		this.delegate = delegate;
		// Uses whatever callbackManager holds now, so calling setDelegate before init() gives the
		// request dialog a null manager.
		this.delegate.setCallBackManager(callbackManager);
	}
}
