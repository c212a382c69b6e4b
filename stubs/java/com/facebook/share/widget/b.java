// Stand-in for the Facebook SDK's GameRequestDialog (shipped as b) and its result (b.a): a request is answered at once with a numbered request id, or with an error when nobody is logged in.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.h;
import com.facebook.j;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class b {
    private static int requests;
    private h<a> callback;

    public b(Activity activity) {
    }

    public void a(com.facebook.e callbackManager, h<a> requestCallback) {
        callback = requestCallback;
    }

    public void a(GameRequestContent content) {
        Log.i("Facebook", "game request " + content);
        if (callback == null)
            return;
        if (AccessToken.a() == null)
            callback.a(new j("nobody is logged in"));
        else
            callback.a(new a(String.valueOf(++requests), content.a()));
    }

    public static class a {
        private final String requestId;
        private final List<String> recipients;

        a(String requestId, List<String> recipients) {
            this.requestId = requestId;
            this.recipients = recipients;
        }

        public String a() {
            return requestId;
        }

        public List<String> b() {
            return recipients;
        }
    }
}
