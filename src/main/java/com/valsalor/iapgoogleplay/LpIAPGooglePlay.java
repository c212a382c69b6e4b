package com.valsalor.iapgoogleplay;

import android.content.Intent;
import android.util.Log;

import com.valsalor.ndkwrapper.AndroidNDKHelper;

/**
 * In-app billing module. Nothing asks it for a purchase yet: it receives the activity's results
 * and its end, and logs them while debug mode is on.
 */
public class LpIAPGooglePlay {
	private static String TAG = "LpIAPGooglePlay";
	private static LpIAPGooglePlay instance;
	private boolean debugMode = true;

	private LpIAPGooglePlay() {
		AndroidNDKHelper.SetNDKReceiver(this);
	}

	public static LpIAPGooglePlay getInstance() {
		if (instance == null)
			instance = new LpIAPGooglePlay();
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (debugMode)
			Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onDestroy() {
		if (debugMode)
			Log.d(TAG, "onDestroy");
	}
}
