// Stand-in for the Facebook SDK's MessageDialog (shipped as a) and its result (a.b).
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManagerImpl;
import com.facebook.h;

public class a {
    public a(Activity activity) {
    }

    public void a(com.facebook.e callbackManager, h<b> callback) {
        ((CallbackManagerImpl) callbackManager).register(CallbackManagerImpl.MESSAGE, callback, new b());
    }

    public static class b {
    }
}
