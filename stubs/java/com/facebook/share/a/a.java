// Stand-in for the Facebook SDK's Sharer.Result (shipped as share.a.a): the shared post's id.
package com.facebook.share.a;

public class a {
    private final String postId;

    public a(String postId) {
        this.postId = postId;
    }

    public String a() {
        return postId;
    }
}
