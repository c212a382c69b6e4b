// Stand-in for Appnext's NoAdsInterface.
package com.appnext.appnextsdk;

public interface NoAdsInterface {
    void noAds();
}
