/*
 * Keeps one process-wide instance that holds the game's GL surface view. Its lifecycle methods
 * have empty bodies, so they may be called in any order, or not at all, with no effect.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Takes the game's GL view and the Activity's lifecycle from AppActivity. No SDK in this app is handed
 * these events beyond what AppActivity calls itself, so each stops here.
 */
public class SDKWrapper {

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same view field.
     */
    private static final SDKWrapper mInstance = new SDKWrapper();
    /**
     * Package-private and set only by setGLSurfaceView. It stays null until AppActivity hands over
     * its view, and AppActivityTest reads it directly to check that handover.
     */
    GLSurfaceView mGLSurfaceView;

    public static SDKWrapper getInstance() {
        return mInstance;
    }

    /**
     * The context argument is dropped. Only the view is stored, and it replaces any view stored
     * before.
     */
    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        mGLSurfaceView = view;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }
}
