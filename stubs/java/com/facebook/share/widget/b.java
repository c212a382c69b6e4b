// Stand-in for the Facebook SDK's GameRequestDialog (shipped as b) and its result (b.a).
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManagerImpl;
import com.facebook.h;

public class b {
    public b(Activity activity) {
    }

    public void a(com.facebook.e callbackManager, h<a> callback) {
        ((CallbackManagerImpl) callbackManager).register(CallbackManagerImpl.GAME_REQUEST, callback, new a());
    }

    public static class a {
    }
}
