// Stand-in for IronSource's com.ironsource.mediationsdk.IronSource (SDK not served): the demand-only start is printed
// ("[ironsource] ..."); a demand-only load of an instance fills with a placeholder ad (printed) and reports ready to
// the listener set for the format; a show of a ready instance reports opened, the reward for rewarded videos, then
// closed; a show of an instance that is not ready reports a show failure.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Unlike the IronSource SDK, which fetches ads over the network and shows them on screen, this
 * stub only keeps a set of ready instance ids per format: loads always succeed on the main thread,
 * and shows display nothing but fire the listener's callbacks.
 */
public final class IronSource {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Set<String> readyInterstitials = new HashSet<>();
    private static final Set<String> readyRewardedVideos = new HashSet<>();
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;

    private IronSource() {
    }

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    /**
     * Only prints; unlike the SDK, nothing is started and the context is ignored.
     */
    public static void initISDemandOnly(Context context, String appKey, AD_UNIT... adUnits) {
        System.out.println("[ironsource] demand-only started, app key " + appKey + ", " + Arrays.toString(adUnits));
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /**
     * The activity is ignored, and no load failure is ever reported.
     */
    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        HANDLER.post(() -> {
            System.out.println("[ironsource] interstitial " + instanceId + " loaded");
            readyInterstitials.add(instanceId);
            if (interstitialListener != null) interstitialListener.onInterstitialAdReady(instanceId);
        });
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return readyInterstitials.contains(instanceId);
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {
        boolean ready = readyInterstitials.remove(instanceId);
        HANDLER.post(() -> {
            ISDemandOnlyInterstitialListener listener = interstitialListener;
            if (listener == null) return;
            if (!ready) {
                listener.onInterstitialAdShowFailed(instanceId, new IronSourceError(509, "No ads to show"));
                return;
            }
            System.out.println("[ironsource] interstitial " + instanceId + " shown");
            listener.onInterstitialAdOpened(instanceId);
            listener.onInterstitialAdClosed(instanceId);
        });
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        HANDLER.post(() -> {
            System.out.println("[ironsource] rewarded video " + instanceId + " loaded");
            readyRewardedVideos.add(instanceId);
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdLoadSuccess(instanceId);
        });
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return readyRewardedVideos.contains(instanceId);
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        boolean ready = readyRewardedVideos.remove(instanceId);
        HANDLER.post(() -> {
            ISDemandOnlyRewardedVideoListener listener = rewardedVideoListener;
            if (listener == null) return;
            if (!ready) {
                listener.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(509, "No ads to show"));
                return;
            }
            System.out.println("[ironsource] rewarded video " + instanceId + " shown");
            listener.onRewardedVideoAdOpened(instanceId);
            listener.onRewardedVideoAdRewarded(instanceId);
            listener.onRewardedVideoAdClosed(instanceId);
        });
    }
}
