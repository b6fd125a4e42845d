// Stand-in for the Unity engine (not served). It is the player view that the host activity shows, and it plays the
// game's part: once the player's window first has focus (the game starts when its activity shows), it runs the call
// script named by the system property "unity.script" on its own engine thread (see UnityScript), and it prints every
// message that reaches Unity through UnitySendMessage.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnityPlayer extends FrameLayout {

    /** The activity that hosts the player; plugins reach the app's activity through it. */
    public static Activity currentActivity;

    private UnityScript script;
    private boolean started;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        setBackgroundColor(Color.BLACK);
        TextView scene = new TextView(context);
        scene.setText("Unity player (stand-in)");
        scene.setTextColor(Color.WHITE);
        scene.setGravity(Gravity.CENTER);
        addView(scene, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Delivers a message to a method of a game object, as the engine does: here it is printed. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        UnityScript.print("UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
    }

    /** The engine thread that runs the call script; null when no script was given. */
    public UnityScript getScript() {
        return script;
    }

    public void newIntent(Intent intent) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void windowFocusChanged(boolean hasFocus) {
        if (hasFocus && !started) {
            started = true;
            script = UnityScript.start(System.getProperty("unity.script"));
        }
    }

    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public void destroy() {
        if (script != null) {
            script.quit();
        }
        if (currentActivity == getContext()) {
            currentActivity = null;
        }
    }
}
