// Stand-in for the Cocos2d-x engine's JavaScript bridge: there is no JavaScript engine here, so the script
// goes to the log, to show what the game's scripts would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
