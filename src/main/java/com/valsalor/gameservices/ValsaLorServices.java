package com.valsalor.gameservices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.valsalor.lib.LpLog;
import com.valsalor.lib.ValsaLor;

/**
 * Google Play game services sign-in on the host activity. Subclasses hear whether the sign-in
 * succeeded or failed.
 */
public abstract class ValsaLorServices implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	/** Bit flags for setRequestedClients. */
	public static final int CLIENT_GAMES = 1;
	public static final int CLIENT_PLUS = 2;
	public static final int CLIENT_APPSTATE = 4;
	/** Request code of the sign-in resolution that the user answers. */
	public static final int RC_RESOLVE = 9001;

	private static String TAG = "ValsaLorServices";
	private int requestedClients = CLIENT_GAMES;
	private GoogleApiClient apiClient = null;
	private boolean resolving = false;

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public void setRequestedClients(int clients) {
		requestedClients = clients;
	}

	public void onCreate(Bundle savedInstanceState) {
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(ValsaLor.getActivity());
		if ((requestedClients & CLIENT_GAMES) != 0)
			builder.addApi("Games");
		if ((requestedClients & CLIENT_PLUS) != 0)
			builder.addApi("Plus");
		if ((requestedClients & CLIENT_APPSTATE) != 0)
			builder.addApi("AppState");
		apiClient = builder.build();
	}

	public void setUp() {
		apiClient.registerConnectionCallbacks(this);
		apiClient.registerConnectionFailedListener(this);
	}

	public void onStart() {
		apiClient.connect();
	}

	public void onStop() {
		apiClient.disconnect();
	}

	public boolean isSignedIn() {
		return apiClient != null && apiClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public void setUpLoginSuccess() {
		LpLog.i(TAG, "signed in " + isSignedIn());
	}

	/**
	 * A resolution the user accepted connects again; one the user turned down fails the sign-in.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_RESOLVE)
			return;
		resolving = false;
		if (resultCode == Activity.RESULT_OK)
			apiClient.connect();
		else
			onSignInFailed();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		onSignInSucceeded();
	}

	/**
	 * The first failure that the user can resolve asks the user; any other fails the sign-in.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		LpLog.i(TAG, "connection failed " + result.getErrorCode());
		if (!resolving && result.hasResolution()) {
			resolving = true;
			result.startResolutionForResult(ValsaLor.getActivity(), RC_RESOLVE);
		} else {
			onSignInFailed();
		}
	}
}
