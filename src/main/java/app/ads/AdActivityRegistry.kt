/*
 * Decides whether an activity is an ad activity by matching its class name against a fixed list of
 * ad SDK activity names. On top of that it builds a stream of ordinary, still-running activities
 * from the tracker. isAdActivity is the one check shared by ExcludedActivityCheck, which
 * activityStream applies as its filter, and by AdSessionGuard, which uses it to choose what to
 * finish.
 */
package app.ads

import ads.callbacks.ActivityTracker
import android.app.Activity

/**
 * Singleton holding the name list and both helpers. activityStream is declared as a member
 * extension on ActivityTracker, so it can only be called where this object is an implicit
 * receiver, for example inside with(AdActivityRegistry). It asks the tracker for events 100, 101
 * and 102 and passes on only activities for which ExcludedActivityCheck holds. The order of the
 * list does not matter, and a duplicate entry would change nothing, since only membership is
 * tested.
 */
internal object AdActivityRegistry {
    // Activity class names that are treated as ad activities
    val adActivities = listOf(
        "com.amazon.device.ads.DTBInterstitialActivity",
        "com.amazon.device.ads.DTBAdActivity",
        "com.smaato.sdk.interstitial.InterstitialAdActivity",
        "com.smaato.sdk.rewarded.widget.RewardedInterstitialAdActivity",
        "com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity",
        "com.ironsource.sdk.controller.ControllerActivity",
        "com.ironsource.sdk.controller.InterstitialActivity",
        "com.ironsource.sdk.controller.OpenUrlActivity",
        "com.applovin.adview.AppLovinFullscreenActivity",
        "com.applovin.mediation.MaxDebuggerActivity",
        "com.applovin.mediation.MaxDebuggerDetailActivity",
        "com.applovin.sdk.AppLovinWebViewActivity",
        "com.applovin.mediation.hybridAds.MaxHybridMRecAdActivity",
        "com.applovin.mediation.hybridAds.MaxHybridNativeAdActivity",
        "com.applovin.mediation.MaxDebuggerMultiAdActivity",
        "com.applovin.mediation.MaxDebuggerAdUnitsListActivity",
        "com.applovin.mediation.MaxDebuggerAdUnitDetailActivity",
        "com.applovin.mediation.MaxDebuggerTestLiveNetworkActivity",
        "com.applovin.mediation.MaxDebuggerTestModeNetworkActivity",
        "com.applovin.creative.MaxCreativeDebuggerActivity",
        "com.applovin.creative.MaxCreativeDebuggerDisplayedAdActivity",
        "com.facebook.ads.AudienceNetworkActivity",
        "com.google.android.gms.ads.AdActivity",
        "com.google.android.gms.common.api.GoogleApiActivity",
        "com.google.android.gms.ads.OutOfContextTestingActivity",
        "com.unity3d.services.ads.adunit.AdUnitActivity",
        "com.unity3d.services.ads.adunit.AdUnitTransparentActivity",
        "com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity",
        "com.unity3d.services.ads.adunit.AdUnitSoftwareActivity",
        "com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity",
        "com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity",
        "com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore",
        "com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity",
        "com.fyber.inneractive.sdk.activities.FyberReportAdActivity",
        "com.yandex.mobile.ads.common.AdActivity",
        "net.pubnative.lite.sdk.consent.UserConsentActivity",
        "net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity",
        "net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity",
        "net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity",
        "net.pubnative.lite.sdk.rewarded.activity.MraidRewardedActivity",
        "io.bidmachine.nativead.view.VideoPlayerActivity",
        "com.lorrafen.lanvitec.ui.DialogLanviTecActivity",
        "com.lorrafen.lanvitec.ui.HtmlLanviTecActivity",
        "com.lorrafen.rate.ui.RateActivity",
        "com.explorestack.iab.mraid.MraidActivity",
        "com.explorestack.iab.mraid.MraidDialogActivity",
        "com.explorestack.iab.vast.activity.VastActivity",
        "com.vungle.warren.ui.VungleActivity",
        "com.inmobi.ads.rendering.InMobiAdActivity",
        "io.presage.interstitial.ui.InterstitialActivity",
        "io.presage.interstitial.ui.InterstitialAndroid8TransparentActivity",
        "io.presage.interstitial.ui.InterstitialAndroid8RotableActivity",
        "io.presage.mraid.browser.ShortcutActivity",
        "io.presage.mraid.browser.Android8AndLaterShortcutActivity",
        "com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity",
        "com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity",
        "com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity",
        "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity",
        "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity",
        "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity",
        "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity",
        "com.bytedance.sdk.openadsdk.activity.TTDelegateActivity",
        "com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity",
        "com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity",
        "com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity",
        "com.bytedance.sdk.openadsdk.adapter.PangleAdInterstitialActivity",
        "com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity",
        "com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity",
        "com.mbridge.msdk.reward.player.MBRewardVideoActivity",
        "com.mbridge.msdk.activity.MBCommonActivity",
        "com.mbridge.msdk.out.LoadingActivity",
        "com.yahoo.ads.webview.MRAIDExpandedActivity",
        "com.yahoo.ads.interstitialvastadapter.VASTActivity",
        "com.yahoo.ads.interstitialwebadapter.WebViewActivity",
        "com.mobilefuse.sdk.MobileFuseFullscreenActivity"
    )

    // Activities of events 100, 101 and 102 that are neither ad activities nor finishing
    fun ActivityTracker.activityStream() =
        observeActivity(100, 101, 102).filter(ExcludedActivityCheck)

    /**
     * Matches by exact string equality, searching the list one entry at a time, so a subclass of a
     * listed activity is not recognised. localClassName strips the app's own package prefix from
     * the class name, so a listed name can only match when it does not start with the app's
     * package. Example: an activity whose class name equals a listed entry returns true, while the
     * same simple name under another package returns false.
     */
    fun isAdActivity(activity: Activity) = activity.localClassName in adActivities
}
