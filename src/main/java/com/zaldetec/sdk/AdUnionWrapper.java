/*
 * Connects a Cocos2d-x game to an ad SDK's interstitial, rewarded video and banner ads through one
 * shared instance. initSDK stores the activity and starts SDK initialization, and the three ad
 * units are built and loaded only after the init listener reports success. Ad callbacks update the
 * loaded and complete flags, then post JavaScript to the GL thread. That script calls methods on
 * the "ADManager" component to report whether an ad is ready and when a play has finished. The
 * award type, set from the game side, is sent back escaped in the play-finished calls.
 */
package com.zaldetec.sdk;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionVideo;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.mob4399.adunion.listener.OnAuVideoAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdUnionWrapper {
    //applicationID
    private static final String appId = "YOUR_APP_ID";
    //激励视频广告位id
    private static final String VIDEO_POS_ID = "YOUR_VIDEO_POS_ID";
    //插屏广告位id
    private static final String INTER_POS_ID = "YOUR_INTER_POS_ID";
    //banner广告位id
    private static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
    /**
     * Created by getInstance on first use and kept afterwards, so all ad state lives in this one
     * object.
     */
    private static AdUnionWrapper _instance;
    /**
     * Assigned in initSDK; every ad constructor and GL-thread post uses it, so initSDK must run
     * before the ad units are built.
     */
    private Cocos2dxActivity mainActive = null;
    private AdUnionInterstitial adUnionInterstitial;
    private AdUnionVideo videoAd;
    private AdUnionBanner adUnionBanner;
    private String TAG = "AdUnionSDK";
    /**
     * The game sets this before showing an ad and gets it back in onInterPlayed or onVideoPlayed;
     * it defaults to the empty string.
     */
    private String awardType = "";
    private boolean isVideoLoaded = false;
    private boolean isInterLoaded = false;
    /**
     * Set by onVideoAdComplete and consumed by onVideoAdClosed, so a video closed before its end
     * grants nothing.
     */
    private boolean isVideoComplete = false;
    /**
     * A container attached to the activity's content view; each loaded banner view is placed
     * inside it.
     */
    LinearLayout bannerLayout;

    public String getAwardType() {
        return awardType;
    }

    public void setAwardType(String awardType) {
        this.awardType = awardType;
    }

    /**
     * Creates the instance on the first call without any locking; later calls return that same
     * object.
     */
    public static AdUnionWrapper getInstance() {
        if (_instance == null) {
            _instance = new AdUnionWrapper();
        }
        return _instance;
    }

    /**
     * Returns before any ad exists, because loading starts asynchronously from
     * onAuInitListener.onSucceed.
     */
    public void initSDK(Cocos2dxActivity mainActive) {
        this.mainActive = mainActive;
        //初始化联盟SDK
        AdUnionSDK.init(this.mainActive, appId, onAuInitListener);
    }


    private OnAuInitListener onAuInitListener = new OnAuInitListener() {
        @Override
        public void onSucceed() {
            Log.i(TAG, "onSucceed: ");
            // The ad units are built only after init succeeds; on failure nothing loads and both
            // show methods find null fields and do nothing.
            fetchAD();
        }

        @Override
        public void onFailed(String s) {
            Log.i(TAG, "onFailed: " + s);
        }
    };

    // Escapes a value for use inside a double-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // A null value passes through and becomes the text null inside the quoted JavaScript
        // argument.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added later for quotes and newlines are
        // not doubled again; for example a"b becomes a\"b and a\b becomes a\\b.
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    private void fetchAD() {
        initInterstitial();
        initVideo();
        initBanner();
    }

    private void initInterstitial() {
        Log.i(TAG, "initAInterstitial:");
        adUnionInterstitial = new AdUnionInterstitial(
                mainActive,
                INTER_POS_ID,
                new OnAuInterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded() {
                        Log.i(TAG, "Interstitial loaded and show");
                        isInterLoaded = true;
                        mainActive.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is read when the runnable runs on the GL thread, not
                                // when it is posted, so a later callback can change the value that
                                // is sent.
                                Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"ADManager\").getComponent(\"ADManager\").setInterState(" + isInterLoaded + ");");
                            }
                        });
                    }

                    @Override
                    public void onInterstitialLoadFailed(String error) {
                        Log.e(TAG, error);
                        // Reports false so the game knows no interstitial is available.
                        isInterLoaded = false;
                        mainActive.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"ADManager\").getComponent(\"ADManager\").setInterState(" + isInterLoaded + ");");
                            }
                        });
                    }

                    @Override
                    public void onInterstitialClicked() {
                        Log.i(TAG, "Interstitial clicked");
                    }

                    @Override
                    public void onInterstitialClosed() {
                        Log.i(TAG, "Interstitial closed");
                        // A shown interstitial counts as used, so the ready state drops to false
                        // before the play is reported.
                        isInterLoaded = false;
                        mainActive.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reports the finished play with the current award type, escaped
                                // for the double-quoted literal; the ready flag is not sent here.
                                Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"ADManager\").getComponent(\"ADManager\").onInterPlayed(\"" + escapeJs(awardType) + "\");");
                            }
                        });
                    }
                });
    }

    private void initBanner() {
        Log.i(TAG, "initBanner");
        bannerLayout = new LinearLayout(mainActive);
        // A fixed size of 300 by 50 pixels, with the same size used again when attaching.
        bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(300, 50));
        // Attaches through AppActivity's static instance rather than mainActive, placing the
        // container over the existing content.
        AppActivity.getInstance().addContentView(bannerLayout, new LinearLayout.LayoutParams(300, 50));
        adUnionBanner = new AdUnionBanner();
        adUnionBanner.loadBanner(mainActive, BANNER_POS_ID, new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View view) {
                Log.i(TAG, "onBannerLoaded: ");
                // A view that already has a parent must be detached first, because addView throws
                // IllegalStateException for a view that is still attached.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                bannerLayout.addView(view);
            }

            @Override
            public void onBannerFailed(String s) {
                // A failure is only logged, and the empty container stays in place.
                Log.i(TAG, "加载失败");
            }

            @Override
            public void onBannerClicked() {
                Log.i(TAG, "广告被点击");

            }

            @Override
            public void onBannerClosed() {
                Log.i(TAG, "广告被关闭");

            }
        });

    }


    private void initVideo() {
        videoAd = new AdUnionVideo(mainActive, VIDEO_POS_ID, new OnAuVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.i(TAG, "VideoAd loaded");
                // Tells the game a rewarded video can now be offered.
                isVideoLoaded = true;
                mainActive.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"ADManager\").getComponent(\"ADManager\").setVideoState(" + isVideoLoaded + ");");
                    }
                });

            }

            @Override
            public void onVideoAdShow() {
                Log.i(TAG, "VideoAd show");
                // Showing uses up the loaded video, so the game is told it is no longer available.
                isVideoLoaded = false;
                mainActive.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"ADManager\").getComponent(\"ADManager\").setVideoState(" + isVideoLoaded + ");");
                    }
                });

            }

            @Override
            public void onVideoAdFailed(String error) {
                Log.e(TAG, "failed:" + error);
                // A failed load reports false, as a show does.
                isVideoLoaded = false;
                mainActive.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"ADManager\").getComponent(\"ADManager\").setVideoState(" + isVideoLoaded + ");");
                    }
                });

            }

            @Override
            public void onVideoAdClicked() {
                Log.i(TAG, "VideoAd clicked");
            }

            @Override
            public void onVideoAdClosed() {
                Log.i(TAG, "VideoAd closed");
                // The reward is reported when the video closes, but only if it played to the end.
                if (!isVideoComplete) {
                    return;
                }
                // Cleared before posting, so a later close without completion grants no reward.
                isVideoComplete = false;
                mainActive.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sends the escaped award type as the reward notice, in the same way the
                        // interstitial reports its play.
                        Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"ADManager\").getComponent(\"ADManager\").onVideoPlayed(\"" + escapeJs(awardType) + "\");");
                    }
                });
            }

            @Override
            public void onVideoAdComplete() {
                Log.i(TAG, "VideoAd complete");
                // Only sets the flag here; the reward waits until onVideoAdClosed.
                isVideoComplete = true;
            }
        });
    }

    //  显示插页广告
    public void showInterstitial() {
        Log.i(TAG, "showInterstitial: ");
        // The field stays null until SDK init succeeds, so earlier calls are ignored without any
        // error.
        if (adUnionInterstitial != null) {
            adUnionInterstitial.show();
        }
    }

    // 显示激励视频广告
    public void showVideoAd() {
        Log.i(TAG, "showVideoAd: ");
        // As with the interstitial, this does nothing until initialization has built the video
        // unit.
        if (videoAd != null) {
            videoAd.show();
        }


    }


}
