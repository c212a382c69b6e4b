// Stand-in for the Facebook SDK's AccessToken: the logged-in user's token, which carries that user's friends and received app requests.
package com.facebook;

import org.json.JSONArray;

public class AccessToken {
    private static AccessToken current;
    final String userId;
    final JSONArray friends;
    final JSONArray requests;

    public AccessToken(String userId, JSONArray friends, JSONArray requests) {
        this.userId = userId;
        this.friends = friends;
        this.requests = requests;
    }

    public static AccessToken a() {
        return current;
    }

    public static void a(AccessToken token) {
        current = token;
    }
}
