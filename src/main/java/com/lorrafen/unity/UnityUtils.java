/*
 * Bridges game-side calls to the Android activity. Static methods read display metrics, system
 * dimension resources, preference strings, the locale, vibrator presence and a stored deep link,
 * and they forward ticket checks, help screens, ad screen names and exceptions to other libraries.
 * Most of these methods work through one activity held in a static field, which the constructor
 * sets and destroy clears, so an instance must be constructed first. Window changes are posted to
 * the UI thread as small Runnable objects; their run methods call the public static wrappers here,
 * which call private helpers that edit the Window.
 */
package com.lorrafen.unity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorrafen.spider.solitaire.activities.UnityPlayerActivity;

import callbacks.SetNavBarColorRunnable;
import callbacks.SetStatusBarColorRunnable;

import java.util.List;
import java.util.Locale;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import app.ads.AdManager;

import crashreport.CrashReporter;

import zendesk.support.Request;
import zendesk.support.RequestUpdates;
import zendesk.support.Support;

@UnityCallable
public class UnityUtils {

    /**
     * Static, so all instances share it and a second construction replaces it. It is null before
     * the first construction and after destroy. Only DisableStatusBar, EnableStatusBar and the two
     * help methods check it for null; the other methods that use it require it to be set.
     */
    @Nullable
    private static AppCompatActivity mActivity;
    public UnityUtils(@NonNull AppCompatActivity activity) {
        mActivity = activity;

        mActivity.runOnUiThread(new ClearWindowFlagsRunnable(1));

        // Records the window's colors at construction time; SetNavBarDefaultColor and
        // SetStatusBarDefaultColor later restore these values. Because the fields are static, a
        // later construction overwrites them.
        _defaultNavBarColor = mActivity.getWindow().getNavigationBarColor();
        _defaultStatusBarColor = mActivity.getWindow().getStatusBarColor();
    }
    /**
     * Drops only the activity reference; the default colors and the deep link keep their values.
     */
    public void destroy() {
        mActivity = null;
    }

    /**
     * Window color changes are posted to the UI thread; the color restored is the one captured in
     * the constructor.
     */
    public static void SetNavBarDefaultColor() {
        mActivity.runOnUiThread(new SetNavBarDefaultRunnable(0));
    }
    /**
     * c is handed to the runnable with action value 1, the same value SetStatusBarColor uses for
     * its runnable.
     */
    public static void SetNavBarColor(final int[] c) {
        mActivity.runOnUiThread(new SetNavBarColorRunnable(c, 1));
    }

    /**
     * Passes the throwable to the crash reporter and does not rethrow it.
     */
    public static void LogUnityException(Throwable exception)
    {
        CrashReporter.logException(exception);
    }

    /**
     * Makes two asynchronous requests in sequence, and the device-updates request starts only
     * after the request list succeeds. On success callback receives the total update count; on
     * failure it receives the reason text from whichever request failed.
     */
    public static void CheckTicketsInZendesk(final ZendeskTicketsUpdateCallback callback) {

        Support.INSTANCE.provider().requestProvider().getAllRequests(new ZendeskCallback<List<Request>>() {
            @Override
            public void onSuccess(List<Request> requests) {
                Support.INSTANCE.provider().requestProvider()
                        .getUpdatesForDevice(new ZendeskCallback<RequestUpdates>() {
                            @Override
                            public void onSuccess(RequestUpdates requestUpdates) {
                                requestUpdates.getRequestUpdates().keySet();
                                callback.OnSuccess(requestUpdates.totalUpdates());
                            }

                            @Override
                            public void onError(ErrorResponse error) {
                                callback.OnError(error.getReason());
                            }
                        });
            }

            @Override
            public void onError(ErrorResponse error) {

                callback.OnError(error.getReason());
            }
        });
    }
    /**
     * Wraps the game object name and method name in a ZendeskTicketsUpdateFromUnity, which then
     * serves as the callback for CheckTicketsInZendesk.
     */
    public static void CheckTicketsInZendeskFromUnity(
            final String gameObjectName, final String callbackName) {
        ZendeskTicketsUpdateFromUnity callback = new ZendeskTicketsUpdateFromUnity();
        callback.listenerName = gameObjectName;
        callback.callbackName = callbackName;

        CheckTicketsInZendesk(callback);
    }

    //region Content
    public static String GetLocale() {
        // Locale.toString joins language and country with an underscore, for example en_US, or
        // gives just the language, such as fr, when no country is set.
        return Locale.getDefault().toString();
    }
    //endregion

    //region Unity interface
    @UnityCallable
    public static String GetSharedPrefString(final String key) {
        // Reads the same store that the status bar theme checks use under the theme_id key.
        return Constants.instance(mActivity.getApplicationContext()).fetchValueString(key);
    }
    @UnityCallable
    public static void SetSharedPrefString(final String key, final String value) {
        // Storing the key theme_id here changes which icon style updateStatusBarAppearance and the
        // visibility listener apply.
        Constants.instance(mActivity.getApplicationContext()).storeValueString(key, value);
    }
    @UnityCallable
    public static float GetDensity() {
        return mActivity.getResources().getDisplayMetrics().density;
    }
    /**
     * densityDpi, heightPixels and widthPixels are ints widened to float by these getters, so 440
     * becomes 440.0.
     */
    @UnityCallable
    public static float GetDensityDpi() {
        return mActivity.getResources().getDisplayMetrics().densityDpi;
    }
    @UnityCallable
    public static float GetHeightPixels() {
        return mActivity.getResources().getDisplayMetrics().heightPixels;
    }
    @UnityCallable
    public static float GetDensityYdpi() {
        return mActivity.getResources().getDisplayMetrics().ydpi;
    }
    @UnityCallable
    public static float GetScaledDensity() {
        return mActivity.getResources().getDisplayMetrics().scaledDensity;
    }
    @UnityCallable
    public static float GetWidthPixels() {
        return mActivity.getResources().getDisplayMetrics().widthPixels;
    }
    @UnityCallable
    public static void SetStatusBarDefaultColor() {
        mActivity.runOnUiThread(new ResetStatusBarRunnable(0));
    }
    @UnityCallable
    public static void SetStatusBarColor(final int[] c) {
        mActivity.runOnUiThread(new SetStatusBarColorRunnable(c, 1));
    }
    @UnityCallable
    public static int GetStatusBarHeight() {
        int height = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when the resource is absent, and the method then returns 0. The result is in pixels.
        final int statusBarId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0)
        {
            height = mActivity.getResources().getDimensionPixelSize(statusBarId);
        }

        Log.d("[Unity]", "StatusBar height = {" + height + "}");

        return height;
    }
    @UnityCallable
    public static int GetStatusBarHeightBasedOnDensity() {
        int height = 0;
        final int statusBarId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            // Converts pixels to dp by dividing by density and truncating: 63 px at density 2.625
            // gives 24, and 75 px at density 2.75 gives 27.27, returned as 27.
            final int statusBarDP = (int) (mActivity.getResources().getDimensionPixelSize(statusBarId) /
                    mActivity.getResources().getDisplayMetrics().density);
            height = statusBarDP;
        }

        return height;
    }
    @UnityCallable
    public static boolean HasVibrator() {
        Vibrator v = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);

        return v.hasVibrator();
    }
    @UnityCallable
    public static void DisableStatusBar() {
        Log.d("Unity", "Disable statusBar");

        // Returns quietly when no activity is set; the actual hiding runs later on the UI thread
        // through hideStatusBar.
        if (mActivity != null)
        {
            mActivity.runOnUiThread(new HideStatusBarRunnable(0));
        }
    }
    @UnityCallable
    public static void EnableStatusBar() {

        if (mActivity != null) {
            // Shows the bar on the UI thread through showStatusBar, which also installs the
            // visibility listener.
            mActivity.runOnUiThread(new ShowStatusBarRunnable(0));
        }
    }
    @UnityCallable
    public static void UpdateStatusBarColor() {
        // Re-applies the icon style for the stored theme; call it after changing the theme_id
        // preference.
        mActivity.runOnUiThread(new RefreshStatusBarRunnable(0));
    }
    @UnityCallable
    public static int GetNavigationBarHeight() {
        int height = 0;
        final int navBarId = mActivity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (navBarId > 0)
        {
            height = mActivity.getResources().getDimensionPixelSize(navBarId);
        }
        // Any height above 50 pixels is reported as 0: 48 returns 48 and 126 returns 0. A missing
        // resource also gives 0.
        if (height > 50) {
            return 0;
        } else {
            return height;
        }
    }

    /**
     * Preference key read by both status bar appearance paths; only the exact stored string 0 sets
     * the light-status-bar flag.
     */
    private static String _themeId = "theme_id";

    public static void SetDeepLink(final String link) {
        _deepLink = link;
    }
    public static void ClearDeepLink() {
        _deepLink = "";
    }

    @UnityCallable
    public static String GetDeepLink() {
        // Null until SetDeepLink is first called, and the empty string after ClearDeepLink, so
        // callers must handle both cases.
        return _deepLink;
    }

    private static String _deepLink;

    private static int _defaultStatusBarColor;
    private static int _defaultNavBarColor;

    public static void SetAppScreen(String screenName) {
        // Forwards the name to the ad manager singleton and does not need the activity.
        AdManager.Companion.getInstance().setScreenName(screenName);
    }


//endregion

    //region HELP [UI]
    public static void ShowHelpCenter(String entityId) {

        // Returns without showing anything when no activity is set; ShowUserTickets below behaves
        // the same way.
        if (mActivity == null) {
            return;
        }

        LorrafenZendeskHelper.showHelpCenterActivity(mActivity, entityId);
    }

    public static void ShowUserTickets(String entityId) {

        if (mActivity == null) {
            return;
        }

        LorrafenZendeskHelper.showRequestListActivity(mActivity, entityId);
    }

    public static void HideSurfaceTransulent() {
        UnityPlayerActivity act = (UnityPlayerActivity)mActivity;

        final int cnt = act.unityPlayer.getChildCount();

        for (int i = 0; i < cnt; ++i) {
            View child = act.unityPlayer.getChildAt(i);
            if (child instanceof SurfaceView) {
                SurfaceView surfaceView = (SurfaceView)child;

            }
        }
    }
    //endregion

    //region STATUS BAR

    private static void enableStatusBarFlags() {
        // Clears FLAG_FULLSCREEN so the status bar can show. It then sets visibility flags that
        // keep the layout stable, draw content behind the bars, and hide the navigation bar in
        // sticky immersive mode, where a swipe brings it back only briefly.
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = mActivity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );

        final View view = mActivity.getWindow().getDecorView();
        // A view holds one such listener, so each call replaces the previous listener instead of
        // adding another.
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // When the status bar shows again, re-apply the immersive flags
                // and the status bar icon style of the current theme.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    // Adds the immersive flags to the reported visibility. LAYOUT_FULLSCREEN is
                    // ORed in and then masked out just below, so it always ends up cleared. For
                    // example, visibility 0 yields LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION,
                    // HIDE_NAVIGATION and IMMERSIVE_STICKY before the theme bit is applied.
                    int diff = visibility
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

                    diff &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    diff &= ~0x80000;

                    // The preference is read on every visibility change, so a theme change takes
                    // effect the next time the bar reappears.
                    if (Constants.instance(mActivity.getApplicationContext()).fetchValueString(_themeId).equals("0")) {
                        diff |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        diff &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }

                    // Replaces the whole visibility value, so any flag not kept in diff is turned
                    // off.
                    SetUiVisibility(view, diff);
                }
            }
        });
    }
    private static void disableStatusBarFlags() {
        // Sets only FLAG_FULLSCREEN within the mask, leaving other window flags and the listener
        // installed by enableStatusBarFlags in place.
        mActivity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private static void clearWindowFlagsInternal() {
        // Clears both lock-screen flags so the window no longer shows over the keyguard or
        // dismisses it.
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * These public wrappers are the entry points for the posted Runnable objects' run methods; for
     * example, ResetStatusBarRunnable with action 0 calls this one on the UI thread.
     */
    public static void applyStatusBarDefaultColor() {
        setStatusBarDefaultColorValue();
    }
    public static void applyNavBarDefaultColor() {
        setNavBarDefaultColorValue();
    }
    public static void applyStatusBarColor(final int[] color) {
        setStatusBarColorRgb(color);
    }
    public static void applyNavBarColor(final int[] color) {
        setNavBarColorRgb(color);
    }

    public static void hideStatusBar() {
        disableStatusBarFlags();
    }
    public static void showStatusBar() {
        enableStatusBarFlags();
    }
    public static void refreshStatusBarColor() {
        updateStatusBarAppearance();
    }
    public static void clearWindowFlags() {
        clearWindowFlagsInternal();
    }

    private static void setStatusBarColorRgb(final int[] c) {
        // c needs at least three entries, red, green and blue, each in 0..255. Color.rgb adds full
        // alpha, so {255, 128, 0} becomes 0xFFFF8000. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        mActivity.getWindow().setStatusBarColor
                (Color.rgb(c[0], c[1], c[2]));
    }
    private static void setStatusBarDefaultColorValue() {
        mActivity.getWindow().setStatusBarColor(_defaultStatusBarColor);
    }
    private static void setNavBarColorRgb(final int[] c) {
        // Packs the color the same way as setStatusBarColorRgb, with the same three-entry
        // requirement.
        mActivity.getWindow().setNavigationBarColor
                (Color.rgb(c[0], c[1], c[2]));
    }
    private static void setNavBarDefaultColorValue() {
        mActivity.getWindow().setNavigationBarColor(_defaultNavBarColor);
    }
    private static void updateStatusBarAppearance() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Theme "0" uses dark status bar icons
        boolean lightTheme = Constants.instance(mActivity.getApplicationContext()).fetchValueString(_themeId).equals("0");
        // Below API 30 the legacy decor view flag is toggled while the other visibility bits are
        // kept; from API 30 the insets controller is used instead.
        if (sdkInt < 30) {
            View decorView = mActivity.getWindow().getDecorView();
            int decorViewFlags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(lightTheme
                    ? decorViewFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : decorViewFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (sdkInt >= 30) {
            Window window = mActivity.getWindow();
            int statusBarStyle = lightTheme ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0;
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                // The mask limits the change to the light-status-bar appearance bit, so other
                // appearance bits stay unchanged; when there is no controller, the call is
                // skipped.
                controller.setSystemBarsAppearance(statusBarStyle, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        }
    }
    private static void SetUiVisibility(View view, int flags) {
        Log.d("Unity", "[UI] Set ui visibility");
        view.setSystemUiVisibility(flags);
    }


}
