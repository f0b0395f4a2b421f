// Stand-in for the ad SDK's entry point: there is no ad network here, so init always succeeds,
// reported on the main thread as the SDK does.
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {
    public static void init(Activity activity, String appId, OnAuInitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onSucceed);
    }
}
