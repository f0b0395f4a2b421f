// Stand-in for the Cocos engine's activity: there is no GL thread here, so a Handler on the
// main looper stands in for its queue.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the engine's activity, onCreate here builds no GL view.
 */
public class Cocos2dxActivity extends Activity {
    private final Handler glQueue = new Handler(Looper.getMainLooper());

    // Queues the runnable to run later, never inline.
    public void runOnGLThread(Runnable runnable) {
        glQueue.post(runnable);
    }
}
