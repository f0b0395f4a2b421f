// Stand-in for the ad SDK's init listener.
package com.mob4399.adunion.listener;

public interface OnAuInitListener {
    void onSucceed();

    void onFailed(String message);
}
