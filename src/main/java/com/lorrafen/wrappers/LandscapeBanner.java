/*
 * Shows and hides a banner ad through AdManager's AdsModule, choosing the placement by screen
 * orientation. In portrait the module places the banner at the bottom itself. In landscape, a
 * transparent FrameLayout is created once, reused, added top-centred to the activity's content
 * view on the UI thread, and handed to the module for a top banner. HideBanner always releases the
 * module, and it removes the container only if a landscape banner was ever shown.
 */
package com.lorrafen.wrappers;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lorrafen.spider.solitaire.R;
import com.unity3d.player.UnityPlayer;

import banner2.BannerPosition;

import app.ads.AdManager;
import app.ads.AdsModule;

@Keep
public final class LandscapeBanner {

    /**
     * Set on the first landscape show and never cleared, so every later HideBanner also tries to
     * remove the container.
     */
    private static boolean _wasLandscape;

    @Nullable
    private static FrameLayout _bannerContainer;
    /**
     * Content view captured when the container is first created; every later add and remove uses
     * this same parent.
     */
    private static ViewGroup _content;

    @Keep
    public static void ShowBanner(final String bannerId) {
        final Activity activity = UnityPlayer.currentActivity;
        // Orientation is read on the calling thread; only the landscape path switches to the UI
        // thread, because it changes views.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.runOnUiThread(() -> showBannerView(bannerId));
        } else {
            final AdsModule adManager = AdManager.Companion.getInstance();
            final BannerPosition position = BannerPosition.BOTTOM;
            adManager.showBanner(bannerId, position, null);
        }
    }

    @Keep
    public static void HideBanner() {
        final AdsModule adManager = AdManager.Companion.getInstance();
        adManager.release();
        if (!_wasLandscape) return;

        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(LandscapeBanner::hideBannerView);
    }

    private static void createCustomBannerContainer() {
        // Throws ClassCastException unless the current activity is a FragmentActivity.
        FragmentActivity activity = (FragmentActivity) UnityPlayer.currentActivity;
        _content = (ViewGroup) activity.findViewById(android.R.id.content);
        _bannerContainer = new FrameLayout(activity);
        //create ui
        int width = activity.getResources().getDimensionPixelSize(R.dimen.landscape_banner_width);
        int height = activity.getResources().getDimensionPixelSize(com.unity3d.player.R.dimen.easy_banner_height);
        // Sized from two dimension resources and pinned top-centre inside the content FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        _bannerContainer.setLayoutParams(params);
        _bannerContainer.setBackgroundColor(Color.argb(0,0,0,0));
    }

    private static void removeBannerView() {
        _content.removeView(_bannerContainer);
    }

    /**
     * The container is added only while it has no parent, since adding a view that already has
     * a parent throws IllegalStateException.
     */
    private static void addBannerView(String bannerId) {
        if (_bannerContainer == null) createCustomBannerContainer();
        _wasLandscape = true;
        if (_bannerContainer.getParent() == null) _content.addView(_bannerContainer);
        final BannerPosition position = BannerPosition.TOP;
        final FrameLayout layout = _bannerContainer;
        AdManager.Companion.getInstance().showBanner(bannerId, position, layout);
    }

    public static void hideBannerView() {
        removeBannerView();
    }

    public static void showBannerView(String bannerId) {
        addBannerView(bannerId);
    }

}
