// Stand-in for the Facebook SDK's Profile: the current user's profile; a change reaches every started tracker.
package com.facebook;

import java.util.ArrayList;

public class Profile {
    private static Profile current;
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile a() {
        return current;
    }

    public static void a(Profile profile) {
        Profile old = current;
        current = profile;
        for (x tracker : new ArrayList<x>(x.started))
            tracker.a(old, profile);
    }

    public String c() {
        return id;
    }

    public String d() {
        return name;
    }
}
