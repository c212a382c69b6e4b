// Stand-in for the Facebook SDK's ProfileTracker (shipped as x): a() starts tracking, b() stops it.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class x {
    static final List<x> started = new ArrayList<x>();

    protected abstract void a(Profile oldProfile, Profile currentProfile);

    public void a() {
        if (!started.contains(this))
            started.add(this);
    }

    public void b() {
        started.remove(this);
    }
}
