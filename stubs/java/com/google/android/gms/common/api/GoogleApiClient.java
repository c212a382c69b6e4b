// Stand-in for Google Play services' GoogleApiClient: connects only when a test has handed it a player.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.a.b.a;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public static a player;
    public static String accountName;

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final List<String> apis = new ArrayList<String>();

        public Builder(Context context) {
        }

        public Builder addApi(String api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            Log.i("GooglePlayServices", "client for " + apis);
            return new GoogleApiClient();
        }
    }

    private ConnectionCallbacks callbacks;
    private OnConnectionFailedListener failedListener;
    private boolean connected;

    /** The test's own call: signs a player in. */
    public static void handPlayer(a person, String account) {
        player = person;
        accountName = account;
    }

    public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListener = listener;
    }

    /**
     * Answers at once inside connect(), through the last registered callback or failure listener,
     * where the real client connects asynchronously; failure is always SIGN_IN_REQUIRED.
     */
    public void connect() {
        connected = player != null;
        Log.i("GooglePlayServices", "connect " + (connected ? "signed in" : "sign in required"));
        if (connected)
            callbacks.onConnected(null);
        else
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
    }

    public void disconnect() {
        connected = false;
        Log.i("GooglePlayServices", "disconnect");
    }

    public boolean isConnected() {
        return connected;
    }
}
