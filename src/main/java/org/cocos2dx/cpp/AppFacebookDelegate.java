package org.cocos2dx.cpp;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.j;
import com.facebook.r;
import com.facebook.s;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.b;
import com.valsalor.lib.LpFacebookDelegate;
import com.valsalor.lib.LpLog;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's own request handling: game requests go through requestDialog, app requests through
 * the Graph API, and each result goes back to native code.
 */
public class AppFacebookDelegate extends LpFacebookDelegate {
	private static final String TAG = "AppFacebookDelegate";
	private static final String INVITE_MESSAGE = "Come and play with me!";

	/**
	 * Sends {"message"} to the optional recipient "to". A null payload, as facebookInvite hands
	 * it, sends an invitation with no recipient chosen.
	 */
	@Override
	public void sendRequest(JSONObject jsonObject) {
		GameRequestContent.a content = new GameRequestContent.a();
		try {
			content.a(jsonObject == null ? INVITE_MESSAGE : jsonObject.getString("message"));
			if (jsonObject != null && jsonObject.has("to"))
				content.b(jsonObject.getString("to"));
		} catch (JSONException e) {
			LpLog.e(TAG, "sendRequest: " + e.getMessage());
			return;
		}
		requestDialog.a(content.a());
	}

	/** Sends native {"requestId","to":[recipient ids]}. */
	@Override
	public void onSendRequestSuccess(b.a result) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("requestId", result.a());
			jsonObject.put("to", new JSONArray(result.b()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AndroidNDKHelper.SendMessageWithParameters("facebookSendRequestSuccess", jsonObject);
	}

	@Override
	public void onSendRequestError(j error) {
		LpLog.e(TAG, "sendRequest failed: " + error.getMessage());
	}

	/** Sends native {"requests": the user's app requests}. */
	@Override
	public void getAppRequest() {
		new GraphRequest(AccessToken.a(), "/me/apprequests", null, s.GET, new GraphRequest.b() {
			@Override
			public void a(r response) {
				if (response.b() == null) {
					LpLog.e(TAG, "getAppRequest failed");
					return;
				}
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("requests", response.b().optJSONArray("data"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				AndroidNDKHelper.SendMessageWithParameters("facebookGetAppRequestSuccess", jsonObject);
			}
		}).h();
	}

	/** Deletes the app request whose id is "requestId"; the response is only logged. */
	@Override
	public void deleteRequest(JSONObject jsonObject) {
		String requestId;
		try {
			requestId = jsonObject.getString("requestId");
		} catch (JSONException e) {
			LpLog.e(TAG, "deleteRequest: " + e.getMessage());
			return;
		}
		new GraphRequest(AccessToken.a(), requestId, null, s.DELETE, new GraphRequest.b() {
			@Override
			public void a(r response) {
				LpLog.d(TAG, "deleteRequest " + response.b());
			}
		}).h();
	}
}
