// Stand-in for the Facebook SDK's LoginResult (shipped as g).
package com.facebook.login;

import com.facebook.AccessToken;

public class g {
    final AccessToken token;

    g(AccessToken token) {
        this.token = token;
    }
}
