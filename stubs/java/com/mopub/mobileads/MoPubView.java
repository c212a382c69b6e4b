// Stand-in for MoPub's banner MoPubView: a plain view that loads an ad when it has an ad unit id.
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class MoPubView extends View {
    private String adUnitId = "";
    private BannerAdListener listener;

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once, with no network fetch: an empty ad unit id fails with
     * ADAPTER_CONFIGURATION_ERROR, and any other id loads.
     */
    public void loadAd() {
        Log.i("MoPub", "banner " + adUnitId + " load");
        if (listener == null)
            return;
        if (adUnitId.isEmpty())
            listener.onBannerFailed(this, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        else
            listener.onBannerLoaded(this);
    }
}
