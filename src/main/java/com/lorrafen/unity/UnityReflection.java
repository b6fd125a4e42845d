/*
 * Detects the Unity runtime: getUnityActivity returns UnityPlayer's current activity, or null if
 * reading it fails, and isUnityApp checks whether the UnityPlayer class can be loaded by name.
 */
package com.lorrafen.unity;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.unity3d.player.UnityPlayer;

public final class UnityReflection {

    @Nullable
    public static Activity getUnityActivity() {
        try {
            return UnityPlayer.currentActivity;
        } catch (Error | Exception e) {
            return null;
        }
    }

    public static boolean isUnityApp() {
        try {
            Class.forName("com.unity3d.player.UnityPlayer");
            return true;
        } catch (Error | Exception ignored) {
            return false;
        }
    }
}
