// Stand-in for AdMob mediation's CustomEventInterstitialListener, through which a custom event reports to the SDK.
package com.google.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onReceivedAd();

    void onFailedToReceiveAd();

    void onPresentScreen();

    void onDismissScreen();

    void onLeaveApplication();
}
