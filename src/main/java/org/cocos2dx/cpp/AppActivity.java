/*
 * Every lifecycle callback runs the framework's own handling first and ValsaLor's after it, so
 * ValsaLor always sees an activity Android has already moved to the new state. The back key
 * reverses this: ValsaLor decides first.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.valsalor.lib.LpFacebook;
import com.valsalor.lib.ValsaLor;

/**
 * The game's activity. It loads the native game library and hands itself and every lifecycle call
 * to ValsaLor, and hands Facebook the game's request delegate.
 */
public class AppActivity extends FragmentActivity {

	static {
		// The static block runs once, when the class loads and before any instance exists, so
		// native entry points such as the one AndroidNDKHelper sends through are bound before the
		// game runs.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is stored before ValsaLor.onCreate, so code run from there that reads
		// ValsaLor.getActivity sees this activity.
		ValsaLor.setActivity(this);
		ValsaLor.onCreate(savedInstanceState);
		LpFacebook.getInstance().setDelegate(new AppFacebookDelegate());
	}

	@Override
	protected void onStart() {
		super.onStart();
		ValsaLor.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ValsaLor.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ValsaLor.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ValsaLor.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ValsaLor.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		ValsaLor.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ValsaLor.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs only when ValsaLor returns false, that is, when it did
		// not consume the key itself.
		if (!ValsaLor.onBackPressed())
			super.onBackPressed();
	}
}
