// Stand-in for the Facebook SDK's LoginManager (shipped as f): logs in the user a test handed it, else the login is cancelled.
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.e;
import com.facebook.h;

import java.util.Collection;

import org.json.JSONArray;

public class f {
    private static final f instance = new f();
    private static String userId;
    private static String userName;
    private static JSONArray friends;
    private static JSONArray requests;
    private h<g> callback;

    public static f a() {
        return instance;
    }

    /** The test's own call: the user that the next login logs in, with friends and received app requests ({"id", "from", "message"}). */
    public static void handUser(String id, String name, JSONArray friendList, JSONArray appRequests) {
        userId = id;
        userName = name;
        friends = friendList;
        requests = appRequests;
    }

    public void a(e callbackManager, h<g> loginCallback) {
        callback = loginCallback;
    }

    public void a(Activity activity, Collection<String> permissions) {
        if (userId == null) {
            Log.i("Facebook", "login cancelled");
            if (callback != null)
                callback.a();
            return;
        }
        Log.i("Facebook", "login " + userId + " " + permissions);
        AccessToken token = new AccessToken(userId, friends == null ? new JSONArray() : friends,
                requests == null ? new JSONArray() : requests);
        AccessToken.a(token);
        if (callback != null)
            callback.a(new g(token));
        Profile.a(new Profile(userId, userName));
    }

    public void b() {
        Log.i("Facebook", "logout");
        AccessToken.a((AccessToken) null);
        Profile.a((Profile) null);
    }
}
