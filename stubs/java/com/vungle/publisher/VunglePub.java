// Stand-in for Vungle's VunglePub: an ad is playable once initialised with an app id, plays through when asked, and the next is fetched on the main thread.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
    private static final String TAG = "Vungle";
    private static final int VIDEO_MILLIS = 15000;
    private static final VunglePub instance = new VunglePub();
    private final List<EventListener> listeners = new ArrayList<EventListener>();
    private boolean playable;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        playable = !appId.isEmpty();
        Log.i(TAG, "init " + appId + ", ad playable " + playable);
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public boolean isAdPlayable() {
        return playable;
    }

    /**
     * Shows nothing, unlike the SDK: each listener at once hears a start, a completed 15000 ms
     * view and a successful end, and playable turns true again in a later main-thread message.
     */
    public void playAd(AdConfig config) {
        if (!playable) {
            for (EventListener listener : listeners)
                listener.onAdUnavailable("no ad");
            return;
        }
        Log.i(TAG, "ad played, incentivized " + config.incentivized + ", sound " + config.soundEnabled);
        playable = false;
        for (EventListener listener : listeners) {
            listener.onAdStart();
            listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
            listener.onAdEnd(true);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                playable = true;
                for (EventListener listener : listeners)
                    listener.onAdPlayableChanged(true);
            }
        });
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }
}
