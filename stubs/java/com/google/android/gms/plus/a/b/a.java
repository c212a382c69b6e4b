// Stand-in for Google+'s Person (shipped as plus.a.b.a): the signed-in player's display name and profile URL.
package com.google.android.gms.plus.a.b;

public class a {
    private final String displayName;
    private final String url;

    public a(String displayName, String url) {
        this.displayName = displayName;
        this.url = url;
    }

    public String e() {
        return displayName;
    }

    public String f() {
        return url;
    }
}
