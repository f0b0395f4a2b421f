/*
 * Drives the singleton ad wrapper under Robolectric against stub SDK classes that post every load
 * and callback to the main looper. It then reads back the JavaScript the wrapper sent, which the
 * bridge stub writes to the log. Nothing runs until a test idles the looper, so when and how far a
 * test idles decides which calls it sees.
 */
package com.zaldetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdUnionWrapperTest {
    /**
     * Prefix of every bridge call; scripts() strips it so a call reads as setVideoState(true);. If
     * the wrapper's prefix differs, nothing is stripped and every comparison fails.
     */
    private static final String AD_MANAGER = "cc.find(\"ADManager\").getComponent(\"ADManager\").";

    private AdUnionWrapper wrapper;

    // The wrapper is a singleton, and the sandbox keeps it between tests: each test starts anew.
    @Before
    public void newWrapper() throws Exception {
        // Looked up by name, so renaming the field breaks every setup; the tests rely on
        // getInstance building a fresh wrapper when the field is null.
        Field instance = AdUnionWrapper.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        wrapper = AdUnionWrapper.getInstance();
    }

    private AppActivity start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // setup() ran onCreate and so initSDK; one second lets the posted init result and both 500
        // ms ad loads run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    // What reached the game's JavaScript, in order, once every callback and ad load has run.
    private List<String> scripts() {
        // One second also covers the 300 ms video completion and the 500 ms reload that follows a
        // close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg.replace(AD_MANAGER, ""));
        }
        return scripts;
    }

    @Test
    public void startReportsBothAdsLoaded() {
        start();
        assertEquals(List.of("setInterState(true);", "setVideoState(true);"), scripts());
    }

    @Test
    public void interstitialClosingReportsTheAwardType() {
        start();
        wrapper.setAwardType("coins");
        wrapper.showInterstitial();
        assertTrue(scripts().contains("onInterPlayed(\"coins\");"));
    }

    @Test
    public void videoReportsShownThenPlayedWithTheAwardType() {
        start();
        wrapper.setAwardType("life");
        wrapper.showVideoAd();
        List<String> scripts = scripts();
        // After the two start-up states, showing reports false, the 300 ms completion reports the
        // reward, and the reload 500 ms after the close reports true again.
        assertEquals(List.of("setVideoState(false);", "onVideoPlayed(\"life\");", "setVideoState(true);"),
                scripts.subList(2, scripts.size()));
    }

    @Test
    public void videoClosedBeforeItEndsReportsNoReward() {
        start();
        wrapper.setAwardType("life");
        wrapper.showVideoAd();
        // idle() runs only the posted show, so the dialog is open but the completion is not yet
        // due; cancelling dismisses it, and the dismiss listener removes the completion.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().cancel();
        List<String> scripts = scripts();
        assertEquals(List.of("setVideoState(false);", "setVideoState(true);"), scripts.subList(2, scripts.size()));
    }

    @Test
    public void bannerViewIsPutInA300By50Layout() {
        AppActivity activity = start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        LinearLayout banner = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(300, banner.getLayoutParams().width);
        assertEquals(50, banner.getLayoutParams().height);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
    }

    @Test
    public void showingBeforeTheSdkIsReadyDoesNothing() {
        wrapper.showInterstitial();
        wrapper.showVideoAd();
        assertEquals(List.of(), scripts());
    }

    @Test
    public void showingAgainBeforeTheNextAdLoadedReportsItUnavailable() {
        start();
        // The second show comes before the 500 ms reload, so the stub posts a failure; for video,
        // that failure plus the first show make two false states.
        wrapper.showInterstitial();
        wrapper.showInterstitial();
        wrapper.showVideoAd();
        wrapper.showVideoAd();
        List<String> scripts = scripts();
        assertTrue(scripts.contains("setInterState(false);"));
        assertEquals(2, scripts.stream().filter("setVideoState(false);"::equals).count());
    }

    @Test
    public void awardTypeIsEscapedForAJavaScriptString() {
        start();
        // Quote, backslash, newline and carriage return must each come out backslash-escaped,
        // which keeps the literal closed and on one line.
        wrapper.setAwardType("a\"b\\c\nd\re");
        wrapper.showInterstitial();
        wrapper.showVideoAd();
        List<String> scripts = scripts();
        assertTrue(scripts.contains("onInterPlayed(\"a\\\"b\\\\c\\nd\\re\");"));
        assertTrue(scripts.contains("onVideoPlayed(\"a\\\"b\\\\c\\nd\\re\");"));
    }
}
