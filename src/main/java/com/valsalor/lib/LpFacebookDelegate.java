/*
 * Base for the request operations LpFacebook forwards: subclasses must supply deleteRequest and
 * getAppRequest, while sendRequest and the three result hooks default to doing nothing.
 * setCallBackManager builds requestDialog on the current activity and routes its success, error
 * and cancel outcomes to those hooks. Each call replaces the previous dialog.
 */
package com.valsalor.lib;

import com.facebook.e;
import com.facebook.h;
import com.facebook.j;
import com.facebook.share.widget.b;

import org.json.JSONObject;

public abstract class LpFacebookDelegate {
	protected b requestDialog;

	public abstract void deleteRequest(JSONObject jsonObject);

	public abstract void getAppRequest();



	public void onSendRequestCancel() {
	}

	public void onSendRequestError(j error) {
	}

	public void onSendRequestSuccess(b.a result) {
	}

	public void sendRequest(JSONObject jsonObject) {
	
	}
	public void setCallBackManager(com.facebook.e callbackManager){
		requestDialog = new b(ValsaLor.getActivity());
		requestDialog.a(callbackManager,
				new h<b.a>() {

					@Override
					public void a(b.a result) {
						onSendRequestSuccess(result);
					}

					@Override
					public void a(j error) {
						onSendRequestError(error);						
					}

					@Override
					public void a() {
						onSendRequestCancel();
						
					}
				});
	}
}
