// Stand-in for the Facebook SDK's GraphRequest: runs against the stand-in's own graph, where only the logged-in user's friends are.
package com.facebook;

import android.os.Bundle;
import android.util.Log;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphRequest {
    private static final String FRIENDS = "/me/friends";
    private final AccessToken token;
    private final String graphPath;
    private final s method;
    private final b callback;
    private c listCallback;

    public interface b {
        void a(r response);
    }

    public interface c {
        void a(JSONArray objects, r response);
    }

    public GraphRequest(AccessToken token, String graphPath, Bundle parameters, s method, b callback) {
        this.token = token;
        this.graphPath = graphPath;
        this.method = method;
        this.callback = callback;
    }

    /** The user's friends request. */
    public static GraphRequest a(AccessToken token, c callback) {
        GraphRequest request = new GraphRequest(token, FRIENDS, null, s.GET, null);
        request.listCallback = callback;
        return request;
    }

    /** Runs the request: the friends of the token's user, an empty list for any other path. */
    public r h() {
        JSONArray data = graphPath.equals(FRIENDS) && token != null ? token.friends : new JSONArray();
        r response = new r(new JSONObject(Collections.singletonMap("data", data)));
        Log.i("Facebook", method + " " + graphPath + " " + response.b());
        if (listCallback != null)
            listCallback.a(data, response);
        else if (callback != null)
            callback.a(response);
        return response;
    }
}
