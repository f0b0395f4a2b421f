// Stand-in for the ad SDK's rewarded video: no ad network here. A video loads in a moment; show()
// plays it in a dialog, a black placeholder with the word "Video", which completes and closes in a
// moment unless the user closes it first. Then the next loads. Callbacks run on the main thread.
package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuVideoAdListener;

public class AdUnionVideo {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final OnAuVideoAdListener listener;
    private boolean loaded;

    public AdUnionVideo(Activity activity, String posId, OnAuVideoAdListener listener) {
        this.activity = activity;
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
        TextView video = new TextView(activity);
        video.setText("Video");
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.BLACK);
        Dialog player = new Dialog(activity);
        player.setContentView(video);
        Runnable complete = () -> {
            listener.onVideoAdComplete();
            player.dismiss();
        };
        player.setOnDismissListener(dialog -> {
            main.removeCallbacks(complete);
            listener.onVideoAdClosed();
            load();
        });
        main.post(() -> {
            player.show();
            listener.onVideoAdShow();
            main.postDelayed(complete, 300);
        });
    }
}
