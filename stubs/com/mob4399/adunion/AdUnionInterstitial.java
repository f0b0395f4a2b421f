// Stand-in for the ad SDK's interstitial: no ad network here. An ad loads in a moment; show()
// uses it up, closes it, then loads the next. Callbacks are posted to the main thread.
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OnAuInterstitialAdListener listener;
    private boolean loaded;

    public AdUnionInterstitial(Activity activity, String posId, OnAuInterstitialAdListener listener) {
        this.listener = listener;
        load();
    }

    // A load takes a moment, as over a network, so it never overtakes callbacks already queued.
    private void load() {
        main.postDelayed(() -> {
            loaded = true;
            listener.onInterstitialLoaded();
        }, 500);
    }

    public void show() {
        if (!loaded) {
            main.post(() -> listener.onInterstitialLoadFailed("no interstitial loaded"));
            return;
        }
        loaded = false;
        main.post(() -> {
            listener.onInterstitialClosed();
            load();
        });
    }
}
