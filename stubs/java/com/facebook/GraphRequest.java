// Stand-in for the Facebook SDK's GraphRequest: runs against the stand-in's own graph, where the logged-in user's friends and received app requests are.
package com.facebook;

import android.os.Bundle;
import android.util.Log;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphRequest {
    private static final String FRIENDS = "/me/friends";
    private static final String REQUESTS = "/me/apprequests";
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

    /**
     * Runs the request on the token user's graph: friends, app requests, an empty list for any
     * other path; a DELETE removes the app request whose id is the path. Without a token the
     * response has no JSON.
     */
    public r h() {
        JSONArray data = null;
        r response = new r(null);
        if (token != null && method == s.DELETE) {
            response = new r(new JSONObject(Collections.singletonMap("success", remove(token.requests, graphPath))));
        } else if (token != null) {
            data = graphPath.equals(FRIENDS) ? token.friends : graphPath.equals(REQUESTS) ? token.requests : new JSONArray();
            response = new r(new JSONObject(Collections.singletonMap("data", data)));
        }
        Log.i("Facebook", method + " " + graphPath + " " + (token == null ? "refused: nobody is logged in" : response.b()));
        if (listCallback != null)
            listCallback.a(data, response);
        else if (callback != null)
            callback.a(response);
        return response;
    }

    private static boolean remove(JSONArray requests, String id) {
        for (int i = 0; i < requests.length(); i++)
            if (id.equals(requests.optJSONObject(i).optString("id"))) {
                requests.remove(i);
                return true;
            }
        return false;
    }
}
