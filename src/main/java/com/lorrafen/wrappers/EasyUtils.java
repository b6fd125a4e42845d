/*
 * Static helpers called from Unity for the install date, the locale list, display density, dark
 * mode, status bar styling and runtime permissions. Initialize caches the activity and registers a
 * permission launcher; if it is never called, GetActivity falls back to
 * UnityPlayer.currentActivity and no prompt can be shown. A permission request stores its
 * permission in _requestedPermission, then either answers at once or launches the system prompt,
 * whose callback reaches SendPermissionRequestResult. Each reported result also sets a
 * per-permission SharedPreferences flag, and that flag makes later requests answer false without
 * prompting.
 */
package com.lorrafen.wrappers;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.lorrafen.unity.UnityMessage;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Locale;

@Keep
public final class EasyUtils {
    /**
     * This runtime permission exists only from API level 33 (TIRAMISU, Android 13); below that
     * level notifications need no runtime grant.
     */
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private static final int TIRAMISU = 33;

    /**
     * Id and name of the throwaway channel that is created and then deleted for apps targeting
     * below 33.
     */
    private static final String _PermissionChannel = "request_permission_channel";
    /**
     * Used both as the log tag and as the name of the private SharedPreferences file that holds
     * the requested-permission flags.
     */
    public static final String _Tag = "[EasyUtils]";

    /**
     * Set by Initialize, or lazily by GetActivity; once it is non-null, only another Initialize
     * call replaces it.
     */
    @Nullable
    private static Activity _unityActivity;
    /**
     * Created only when Initialize receives a ComponentActivity; while it is null,
     * RequestPermission reports false instead of prompting.
     */
    @Nullable
    private static ActivityResultLauncher<String> launcher;
    private static boolean _isLogs;
    /**
     * Permission of the latest RequestPermission call; the one-argument
     * SendPermissionRequestResult and the launcher callback report their result under this name.
     */
    @Nullable
    private static String _requestedPermission;


    /**
     * Falls back to UnityPlayer.currentActivity and caches it, so later calls keep using that
     * first activity.
     */
    private static Activity GetActivity() {
        if (_unityActivity == null) {
            _unityActivity = UnityPlayer.currentActivity;
        }
        return _unityActivity;
    }

    private static Context GetContext() {
        return GetActivity().getApplicationContext();
    }


    @Keep
    public static long GetInstallDate() {
        PackageManager packageManager = GetContext().getPackageManager();
        String packageName = GetContext().getPackageName();
        // Returns -1 if the package lookup fails; otherwise returns firstInstallTime in
        // milliseconds since the Unix epoch.
        long result = -1;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            result = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException exception) {
        }
        return result;
    }

    @Keep
    public static String GetPreferredLanguages() {
        Configuration configuration = GetContext().getResources().getConfiguration();
        LocaleListCompat locales = ConfigurationCompat.getLocales(configuration);

        // Example: locales en-US and fr-FR produce
        // {"Languages":[{"Code":"en","Country":"US","Script":"","Variant":""},{"Code":"fr","Country":"FR",...}]};
        // key order inside each object is not fixed, because HashMap is used.
        int count = locales.size();
        Object[] languages = new Object[count];
        for (int i = 0; i < count; i++) {
            Locale locale = locales.get(i);
            HashMap<String, Object> obj = new HashMap<String, Object>();
            obj.put("Code", locale.getLanguage());
            obj.put("Country", locale.getCountry());
            obj.put("Script", locale.getScript());
            obj.put("Variant", locale.getVariant());
            languages[i] = obj;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("Languages", languages);
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    @Keep
    public static String GetPreferredLanguagesObsolete() {
        Configuration configuration = GetContext().getResources().getConfiguration();
        LocaleListCompat locales = ConfigurationCompat.getLocales(configuration);
        return locales.toLanguageTags();
    }

    @Keep
    public static float NativeGetDeviceScale() {
        // Logical density, for example 1.0 at 160 dpi and 2.0 at 320 dpi.
        return GetActivity().getResources().getDisplayMetrics().density;
    }

    @Keep
    public static boolean NativeIsDakrMode() {
        Configuration configuration = GetContext().getResources().getConfiguration();
        // Only the night bits count: uiMode 0x21 masked with 0x30 gives 0x20, which is
        // UI_MODE_NIGHT_YES, so the result is true.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }


    @Keep
    public static void RequestNotificationPermission() {
        int targetSdk = GetTargetSdk();
        int deviceSdk = Build.VERSION.SDK_INT;

        if (_isLogs)
            Log.d(_Tag, "TargetSdk: " + targetSdk + "DeviceSdk: " + deviceSdk);

        // Below API 33 there is no runtime notification permission, so success is reported and the
        // flag is stored without any prompt.
        if (deviceSdk < TIRAMISU) {
            if (_isLogs)
                Log.d(_Tag, "RequestNotificationPermission: android<13 return true");
            SendPermissionRequestResult(POST_NOTIFICATIONS, true);
            return;
        }

        // Only an app targeting 33 or higher may request POST_NOTIFICATIONS at runtime, so this
        // case goes through RequestPermission.
        if (targetSdk >= TIRAMISU) {
            if (_isLogs)
                Log.d(_Tag, "RequestNotificationPermission: android 13 target sdk");
            RequestPermission(POST_NOTIFICATIONS);
        } else {
            if (_isLogs)
                Log.d(_Tag, "RequestNotificationPermission: android 12 target sdk");
            NotificationManager manager = (NotificationManager) UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Creating a channel makes the system show the notification permission prompt on older target SDKs
                NotificationChannel channel = new NotificationChannel(_PermissionChannel, _PermissionChannel, NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
                manager.deleteNotificationChannel(_PermissionChannel);
                if (_isLogs)
                    Log.d(_Tag, "RequestNotificationPermission: create and delete channel");
                // True is reported at once, without waiting for the user's answer to any prompt.
                SendPermissionRequestResult(POST_NOTIFICATIONS, true);
            } else {
                // With no NotificationManager nothing is reported, so the caller gets no result
                // message.
                if (_isLogs)
                    Log.d(_Tag, "RequestNotificationPermission: no NotificationManager");
            }
        }
    }

    @Keep
    public static void RequestPermission(String permission) {
        // Stored before any branch so that every later result, including the launcher callback, is
        // reported under this permission; a second call made before the callback arrives replaces
        // it.
        _requestedPermission = permission;
        boolean isGranted = IsPermissionGranted(permission);
        if (isGranted) {
            if (_isLogs)
                Log.d(_Tag, "RequestPermission: already granted");
            SendPermissionRequestResult(true);
            return;
        }
        SharedPreferences preferences = GetActivity().getSharedPreferences(_Tag, Context.MODE_PRIVATE);
        // The flag is written for every reported result, granted or not, so any earlier answer
        // counts here as declined.
        boolean isRequested = preferences.getBoolean(permission, false);
        if (isRequested) {
            if (_isLogs)
                Log.d(_Tag, "RequestPermission: already declined");
            SendPermissionRequestResult(false);
        } else {
            if (launcher != null) {
                if (_isLogs)
                    Log.d(_Tag, "RequestPermission: show request");
                launcher.launch(permission);
            } else {
                if (_isLogs)
                    Log.d(_Tag, "RequestPermission: no launcher");
                SendPermissionRequestResult(false);
            }
        }
    }

    @Keep
    public static boolean IsPermissionGranted(String permission) {
        // Before API 23 permissions are granted at install time, so any permission reads as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return GetContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Keep
    public static boolean IsNotificationPermissionGranted() {
        int deviceSdk = Build.VERSION.SDK_INT;

        if (deviceSdk < TIRAMISU) {
            if (_isLogs)
                Log.d(_Tag, "IsNotificationPermissionGranted: android<13 return true");
            return true;
        }

        if (deviceSdk >= TIRAMISU) {
            // From API 33 the answer is the runtime grant state of POST_NOTIFICATIONS.
            boolean isGranted = IsPermissionGranted(POST_NOTIFICATIONS);
            if (_isLogs)
                Log.d(_Tag, "IsNotificationPermissionGranted: " + isGranted);
            return isGranted;
        } else {
            NotificationManager manager = (NotificationManager) GetActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                if (_isLogs)
                    Log.d(_Tag, "IsNotificationPermissionGranted: true");
                return true;
            } else {
                if (_isLogs)
                    Log.d(_Tag, "IsNotificationPermissionGranted: no NotificationManager");
                return false;
            }
        }
    }

    private static void SendPermissionRequestResult(boolean result) {
        SendPermissionRequestResult(_requestedPermission, result);
    }

    /**
     * Sets the stored flag for true and false results alike, with apply() writing it
     * asynchronously, before Unity receives the EPermissionRequestResult message.
     */
    private static void SendPermissionRequestResult(String permission, boolean result) {
        if (_isLogs)
            Log.d(_Tag, permission + " granted: " + result);

        // Remember that this permission has already been requested
        GetActivity()
                .getSharedPreferences(_Tag, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(permission, true)
                .apply();

        UnityMessage message = new UnityMessage("EPermissionRequestResult");
        message.put("permission", permission);
        message.put("result", result);
        message.send();
    }

    private static void handlePermissionResult(Boolean isGranted) {
        SendPermissionRequestResult(isGranted);
    }

    @Keep
    public static void SetStatusBarStyle(boolean isDark) {
        // isDark is inverted into the light-appearance flag, and color 0 equals Color.TRANSPARENT,
        // so the bar becomes transparent.
        SetStatusBarStyle(UnityPlayer.currentActivity, !isDark, 0);
    }

    @Keep
    public static void SetStatusBarStyle(Activity activity, boolean lightIcons, @ColorInt int color) {
        // Window calls must run on the UI thread, and the caller may be on another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Window window = activity.getWindow();
                if (window == null) return;

                window.setStatusBarColor(color);
                // FLAG_LAYOUT_NO_LIMITS is cleared only for a non-transparent color; a transparent
                // bar leaves the flag as it was.
                if (color != Color.TRANSPARENT) window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                int actualApi = Build.VERSION.SDK_INT;
                if (actualApi >= Build.VERSION_CODES.M) {
                    View decor = window.getDecorView();
                    if (decor != null) {
                        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decor);
                        // True asks for a light status bar, which the system draws with dark
                        // icons.
                        insetsController.setAppearanceLightStatusBars(lightIcons);
                    }
                    // From API 29 this stops the system from adding its own contrast scrim behind
                    // the bar.
                    if (actualApi >= Build.VERSION_CODES.Q) window.setStatusBarContrastEnforced(false);
                } else {
                    // Below API 23 the icons cannot be made dark, so a light request on a
                    // transparent or white bar gets a half-opaque black bar instead, keeping the
                    // white icons visible.
                    if (lightIcons) {
                        if (color == Color.TRANSPARENT || color == Color.WHITE) {
                            window.setStatusBarColor(Color.parseColor("#80000000"));
                        }
                    }
                }
            }
        });
    }

    @Keep
    public static int GetTargetSdk() {
        return GetContext().getApplicationInfo().targetSdkVersion;
    }

    /**
     * AndroidX requires registerForActivityResult to run before the activity reaches STARTED, so
     * this must be called early in the activity's lifecycle.
     */
    public static void Initialize(Activity activity, boolean isLogs) {
        _unityActivity = activity;
        _isLogs = isLogs;
        if (activity instanceof ComponentActivity) {
            launcher = ((ComponentActivity) activity).registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    EasyUtils::onPermissionResult
            );
        }
    }

    public static void onPermissionResult(Boolean isGranted) {
        handlePermissionResult(isGranted);
    }
}
