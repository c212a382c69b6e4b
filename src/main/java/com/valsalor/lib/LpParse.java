/*
 * Copies the signed-in user's name, email and profile value from the game services API client into
 * the current Parse installation, at most once per install. A boolean under
 * LpConfig.IS_SAVED_USER_TO_PARSE in private shared preferences records that the attempt was made.
 * The method relies on ValsaLor's static mGameServices and pcId.
 */
package com.valsalor.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.plus.a.b.a;
import com.google.android.gms.plus.d;
import com.valsalor.ndkwrapper.AndroidNDKHelper;
import com.parse.ParseInstallation;

import org.json.JSONObject;

public class LpParse {
	private static String TAG = "LpParse";
	private static LpParse instance;
	
	public static boolean isDebbuged = true;
	private LpParse() {		
		AndroidNDKHelper.SetNDKReceiver(this);		
	}

	public static LpParse getInstance(){
		if (instance == null)
			instance = new LpParse();
		return instance;
	}

	/**
	 * mGameServices must exist, so gpSV must be true before ValsaLor.onCreate. Nothing is written
	 * unless the user is signed in and pcId is non-empty.
	 */
	public void saveUserInformation(JSONObject jsonObject){
		
		// Either condition skips saving; the inner test only chooses the log line, so a set pcId
		// here means the user is not signed in.
		if (!ValsaLor.mGameServices.isSignedIn() || ValsaLor.pcId.equals("") ){
			if (!ValsaLor.pcId.equals("")){
				LpLog.i(TAG, "save installation");
			}
			else {
				Log.e("parse", "Error on parse");
			}
		} else {
        	LpLog.i(TAG, "save information of user");
			SharedPreferences prefs = ValsaLor.getActivity().getSharedPreferences(LpConfig.GAME_CONFIG_PREFERNCE, Context.MODE_PRIVATE);
			boolean is_updated = prefs.getBoolean(LpConfig.IS_SAVED_USER_TO_PARSE, false);
			if (!is_updated) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean(LpConfig.IS_SAVED_USER_TO_PARSE, true);
				// The flag is committed before the lookup, so if d.g.a returns null the save is
				// not attempted again on later calls.
				editor.commit();
				if (d.g.a(ValsaLor.mGameServices.getApiClient()) != null){
					a user = d.g.a(ValsaLor.mGameServices.getApiClient());
					String name = user.e();
					String email = d.h.b(ValsaLor.mGameServices.getApiClient());
					String userPlusProfile = user.f();
					
					ParseInstallation installation = ParseInstallation.getCurrentInstallation();
					installation.put("userName", name);
					installation.put("userEmail", email);
					installation.put("userPlusProfile", userPlusProfile);
					// Runs asynchronously; its result is not checked here.
					installation.saveInBackground();

				}
			}
		}
		
	}
	
}
