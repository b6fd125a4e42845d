/*
 * Static helpers that change the status bar of Unity's current activity and report display
 * density. Each status-bar method reads UnityPlayer.currentActivity on the calling thread and
 * posts the window change to that activity's UI thread through runOnUiThread, where a private *Ui
 * method does the work, so the caller returns before the change is applied. The light-status-bar
 * pair acts only on API 23 (M) and above and does nothing on older devices.
 */
package com.lorrafen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class DeviceHelper {
    public static void hideStatusBar() {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideStatusBarUi(activity);
            }
        });
    }

    public static void showStatusBar() {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showStatusBarUi(activity);
            }
        });
    }

    public static void setLightStatusBar() {
        // Below API 23 the call is a no-op, so the @TargetApi(M) helper is never reached on older
        // systems.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            final Activity activity = UnityPlayer.currentActivity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLightStatusBarUi(activity);
                }
            });
        }
    }

    public static void clearLightStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            final Activity activity = UnityPlayer.currentActivity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    clearLightStatusBarUi(activity);
                }
            });
        }
    }

    public static float getNativeScale() {
        // Read directly on the calling thread; for example it gives 2.0 on a 320 dpi screen, where
        // 1.0 is the 160 dpi baseline.
        return UnityPlayer.currentActivity.getResources().getDisplayMetrics().density;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void clearLightStatusBarUi(Activity activity) {
        View decor = activity.findViewById(android.R.id.content).getRootView();
        // Clears only the light-status-bar bit with AND NOT, keeping every other system UI flag
        // already set on the root view.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void setLightStatusBarUi(Activity activity) {
        View decor = activity.findViewById(android.R.id.content).getRootView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private static void hideStatusBarUi(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private static void showStatusBarUi(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
