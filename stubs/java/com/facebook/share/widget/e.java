// Stand-in for the Facebook SDK's ShareDialog (shipped as e): shows links always (on the web without the app), photos when the Facebook app is installed; a share answers with a numbered post id.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.h;
import com.facebook.m;
import com.facebook.share.model.ShareLinkContent;

public class e {
    private static int posts;
    private h<com.facebook.share.a.a> callback;

    public e(Activity activity) {
    }

    /** True for links; for other content, when the Facebook app is installed. */
    public static boolean a(Class<?> contentType) {
        if (contentType == ShareLinkContent.class)
            return true;
        try {
            m.a().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void a(com.facebook.e callbackManager, h<com.facebook.share.a.a> shareCallback) {
        callback = shareCallback;
    }

    public void a(Object content) {
        Log.i("Facebook", "share " + content);
        if (callback != null)
            callback.a(new com.facebook.share.a.a(String.valueOf(++posts)));
    }
}
