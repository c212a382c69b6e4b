// Stand-in for Google Play services' ConnectionResult: a sign-in the user can resolve in a sign-in activity.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public class ConnectionResult {
    public static final int SIGN_IN_REQUIRED = 4;
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return errorCode == SIGN_IN_REQUIRED;
    }

    public void startResolutionForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent("com.google.android.gms.SIGN_IN"), requestCode);
    }
}
