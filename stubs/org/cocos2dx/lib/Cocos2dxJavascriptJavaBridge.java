// Stand-in for the Cocos engine's JavaScript bridge: no JavaScript engine is behind it, so the
// script is written to the log, where a run or a test reads what the game would get.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * The engine's evalString is native and returns an int; this one returns nothing.
     */
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
