// Stand-in for Appnext's SDK: a bubble that opens on a live activity and then closes, and a plain "More games" view on the activity.
package com.appnext.appnextsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Appnext {
    private final Context context;
    private String appId = "";
    private OnAdLoadInterface adLoad;
    private NoAdsInterface noAds;
    private PopupOpenedInterface opened;
    private PopupClosedInterface closed;
    private TextView moreGames;

    public Appnext(Context context) {
        this.context = context;
    }

    public void setAppID(String appId) {
        this.appId = appId;
        Log.i("Appnext", "app id " + appId);
        // Any non-empty id counts as loaded here at once, with no ad request made.
        if (appId == null || appId.isEmpty()) {
            if (noAds != null)
                noAds.noAds();
        } else if (adLoad != null) {
            adLoad.adLoaded();
        }
    }

    public void setAdLoadInterface(OnAdLoadInterface adLoad) {
        this.adLoad = adLoad;
    }

    public void setNoAdsInterface(NoAdsInterface noAds) {
        this.noAds = noAds;
    }

    public void setPopupOpenedInterface(PopupOpenedInterface opened) {
        this.opened = opened;
    }

    public void setPopupClosedCallback(PopupClosedInterface closed) {
        this.closed = closed;
    }

    /** Opens the bubble; the user closes it later, on the main thread. */
    public void showBubble() {
        if (context instanceof Activity && ((Activity) context).isDestroyed())
            throw new IllegalStateException("the bubble's activity is destroyed");
        Log.i("Appnext", "bubble opened for " + appId);
        if (opened != null)
            opened.popupOpened();
        // This stub closes the bubble by itself on the next main-looper turn, so popupClosed
        // follows every open, unlike the real Appnext popup, which stays until the user dismisses
        // it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Log.i("Appnext", "bubble closed");
                if (closed != null)
                    closed.popupClosed();
            }
        });
    }

    public void addMoreGamesRight(String appId) {
        moreGames = new TextView(context);
        moreGames.setText("More games");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        ((Activity) context).addContentView(moreGames, params);
        Log.i("Appnext", "more games for " + appId);
    }

    public void showMoreGames() {
        if (moreGames != null)
            moreGames.setVisibility(View.VISIBLE);
    }

    public void hideMoreGames() {
        if (moreGames != null)
            moreGames.setVisibility(View.GONE);
    }
}
