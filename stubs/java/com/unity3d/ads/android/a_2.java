// Stand-in for Unity Ads' listener (shipped as a_2): a(itemKey, skipped) reports a video's end.
package com.unity3d.ads.android;

public interface a_2 {
    void a();

    void b();

    void c();

    void d();

    void a(String itemKey, boolean skipped);
}
