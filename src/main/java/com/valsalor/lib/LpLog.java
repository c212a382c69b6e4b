/*
 * Gates Android log output on the static isDebbuged flag, which starts true and is checked on each
 * call to the static level methods. The singleton registers with AndroidNDKHelper when first
 * built. myLog routes a JSON payload to one of those levels, and setUp replaces the flag and
 * passes the new value to LpIAPGooglePlay's debug mode.
 */
package com.valsalor.lib;

import android.util.Log;

import com.valsalor.iapgoogleplay.LpIAPGooglePlay;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LpLog {
	
	private static LpLog instance;
	public static boolean isDebbuged = true;
	private LpLog() {		
		AndroidNDKHelper.SetNDKReceiver(this);		
	}

	public static void d(String tag, String log) {
		if (isDebbuged)
			Log.d(tag, log);
	}

	public static void e(String tag, String log) {
		if (isDebbuged)
			Log.e(tag, log);
	}
	public static LpLog getInstance(){
		if (instance == null)
			instance = new LpLog();
		return instance;
	}

	public void init() {

	}
	public static void i(String tag, String log) {
		if (isDebbuged)
			Log.i(tag, log);
	}

	public static void v(String tag, String log) {
		if (isDebbuged)
			Log.v(tag, log);
	}

	public static void w(String tag, String log) {
		if (isDebbuged)
			Log.w(tag, log);
	}
	public void myLog(JSONObject jsonObject) throws JSONException{
		String logType = jsonObject.getString("logType");
		String logMessage = jsonObject.getString("logMessage");
		// Both keys are required. logType must be exactly "d", "e", "v", "i" or "w"; anything
		// else, including "D", is dropped without output.
		if (logType.equals("d"))
			LpLog.d("cocos2d-x debug",logMessage);
		else if (logType.equals("e"))
			LpLog.e("cocos2d-x error", logMessage);
		else if (logType.equals("v"))
			LpLog.v("cocos2d-x verbose",logMessage);
		else if (logType.equals("i"))
			LpLog.i("cocos2d-x info", logMessage);
		else if (logType.equals("w"))
			LpLog.w("cocos2d-x warn",logMessage);
	}
	public void setUp(JSONObject jsonObject) throws JSONException{
		// A missing isEnabled throws before the assignment, so the flag and the IAP debug mode
		// stay as they were.
		isDebbuged = jsonObject.getBoolean("isEnabled");
		LpIAPGooglePlay.getInstance().setDebugMode(isDebbuged);
	}
}
