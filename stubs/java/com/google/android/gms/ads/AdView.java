// Stand-in for AdMob's banner AdView: a plain view that holds an ad once one was asked for with an ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId = "";

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdMob", "banner " + adUnitId + " " + adSize.width + "x" + adSize.height + " loaded "
                + !adUnitId.isEmpty() + ", test devices " + request.testDevices);
    }
}
