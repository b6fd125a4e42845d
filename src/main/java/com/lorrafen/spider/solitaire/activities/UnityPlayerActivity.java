/*
 * Activity that hosts a UnityPlayer view and relays the Android lifecycle, memory, configuration,
 * focus and input events to it. onCreate builds the player, makes it the content view and
 * initializes helper utilities; every later callback assumes that player exists. Unity's quit
 * callback kills the process, while its unload callback only moves the task to the back.
 */
package com.lorrafen.spider.solitaire.activities;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;

import app.login.facebook.FacebookActivity;

import com.lorrafen.spider.solitaire.BuildConfig;
import com.lorrafen.unity.UnityUtils;
import com.lorrafen.wrappers.EasyUtils;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends FacebookActivity implements IUnityPlayerLifecycleEvents {
    public UnityPlayer unityPlayer;

    @Override
    public final void onUnityPlayerQuitted() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public final void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // The new intent is stored first so later getIntent calls return it, then passed to the
        // player.
        setIntent(intent);
        unityPlayer.newIntent(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        String cmd = getIntent().getStringExtra("unity");
        getIntent().putExtra("unity", cmd);

        unityPlayer = new UnityPlayer(this, this);
        setContentView(unityPlayer);
        unityPlayer.requestFocus();

        new UnityUtils(this);
        // The permission requests' launcher is registered before the activity is started.
        EasyUtils.Initialize(this, BuildConfig.DEBUG);

        int childCount = unityPlayer.getChildCount();
        for (int n = 0; n < childCount; n++) {
            View child = unityPlayer.getChildAt(n);
            if (child instanceof SurfaceView) {
                SurfaceView surface = (SurfaceView) child;
            }
        }

        // Immersive-sticky mode with hidden navigation; the same flags are applied again each time
        // the window regains focus.
        unityPlayer.setSystemUiVisibility(unityPlayer.getVisibility() |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public final void onDestroy() {
        // The player is destroyed before the activity's own teardown runs.
        unityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        unityPlayer.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        unityPlayer.resume();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        unityPlayer.lowMemory();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-critical trim level is forwarded, and as a low-memory signal; other
        // levels stop at the superclass.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            unityPlayer.lowMemory();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        unityPlayer.configurationChanged(newConfig);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        unityPlayer.windowFocusChanged(hasFocus);
        if (hasFocus) {
            unityPlayer.setSystemUiVisibility(unityPlayer.getVisibility() |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to the player; single key presses take the normal
        // dispatch path and reach onKeyDown and onKeyUp, which inject them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return unityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touch and generic motion events are handed to the player, and its return value reports
        // whether they were consumed.
        return unityPlayer.injectEvent(event);
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        return unityPlayer.injectEvent(event);
    }
}
