// Stand-in for the ad SDK's rewarded video: no ad network here. A video loads in a moment; show()
// plays it through, closes it, then loads the next. Callbacks are posted to the main thread.
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mob4399.adunion.listener.OnAuVideoAdListener;

public class AdUnionVideo {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OnAuVideoAdListener listener;
    private boolean loaded;

    public AdUnionVideo(Activity activity, String posId, OnAuVideoAdListener listener) {
        this.listener = listener;
        load();
    }

    // A load takes a moment, as over a network, so it never overtakes callbacks already queued.
    private void load() {
        main.postDelayed(() -> {
            loaded = true;
            listener.onVideoAdLoaded();
        }, 500);
    }

    public void show() {
        if (!loaded) {
            main.post(() -> listener.onVideoAdFailed("no video loaded"));
            return;
        }
        loaded = false;
        main.post(() -> {
            listener.onVideoAdShow();
            listener.onVideoAdComplete();
            listener.onVideoAdClosed();
            load();
        });
    }
}
