/*
 * Records the created activity for the static getInstance, which returns null until onCreate has
 * run, then has the ad wrapper initialize its SDK with it.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.zaldetec.sdk.AdUnionWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    private static AppActivity instance;

    public static AppActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        AdUnionWrapper.getInstance().initSDK(this);
    }
}
