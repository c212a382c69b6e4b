// Stand-in for the Facebook SDK's AccessToken: the logged-in user's token, which carries that user's friends.
package com.facebook;

import org.json.JSONArray;

public class AccessToken {
    private static AccessToken current;
    final String userId;
    final JSONArray friends;

    public AccessToken(String userId, JSONArray friends) {
        this.userId = userId;
        this.friends = friends;
    }

    public static AccessToken a() {
        return current;
    }

    public static void a(AccessToken token) {
        current = token;
    }
}
