/*
 * Runs one deferred action picked by an integer kind against a stored target. Most cases make one
 * call. Case 0 runs a pending runnable once, and case 13 resets a presenter flag before animating
 * its view. Case 1 fetches a font, builds emoji metadata from it and reports either the result or
 * the failure to the loader's callback under the loader.d lock, calling loader.b() afterwards in
 * both outcomes. Kinds 0 to 16 have their own case, and any other value falls to the default.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.Typeface;

import androidx.fragment.app.l0_2;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.mobilefuse.sdk.MobileFuseRewardedAd;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler$a;
import com.smaato.sdk.core.util.appbackground.AppBackgroundAwareScheduler;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;

import animations.AnimationConsumer;

import fonts.FetchedFont;

import internal.Intrinsics;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Objects;

import net.pubnative.lite.sdk.mraid.MRAIDView;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;
import net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler;

import presenters.AnimatedElementPresenter;

import trace.Tracing;

import typefaces.FontFiles;
import typefaces.TypefaceFactory;

public final class i_2 implements Runnable {
    /**
     * Selects the case; values outside 0 to 16 reach the default.
     */
    public final int c;
    /**
     * Target cast by the selected case; a mismatched type throws ClassCastException.
     */
    public final Object d;

    public i_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                ComponentActivity.f_2 reporter = (ComponentActivity.f_2) this.d;
                Runnable runnable = reporter.d;
                // Runs the pending runnable at most once by clearing it afterwards; if it throws,
                // d stays set.
                if (runnable != null) {
                    runnable.run();
                    reporter.d = null;
                    return;
                }
                return;
            case 1:
                androidx.emoji2.text.m.b_2 loader = (androidx.emoji2.text.m.b_2) this.d;
                // Under the loader's lock, a null callback h skips the fetch entirely.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    // Every throwable from the fetch onward is caught at the end and passed to the
                    // callback instead of leaving run().
                    FetchedFont font = loader.d();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any non-zero code, 2 included, aborts the load; code 1 gives the message
                    // fetchFonts result is not OK. (1).
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.o_2 repo;
                    try {
                        int traceTag = Tracing.traceTag;
                        // The outer trace section spans typeface and buffer setup, and the inner
                        // one spans repo construction. Each catch ends its own section before
                        // rethrowing, so begins and ends stay paired on both success and failure.
                        Tracing.Sections.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.m.a_2 fontHelper = loader.c;
                        Context context = loader.a;
                        fontHelper.getClass();
                        Typeface typeface = TypefaceFactory.impl.createFromFonts(context, new FetchedFont[]{font}, 0);
                        MappedByteBuffer buffer = FontFiles.mapFile(loader.a, font.uri);
                        // Both the typeface and the mapped font file must exist; if either is
                        // missing, the load fails.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Tracing.Sections.begin("EmojiCompat.MetadataRepo.create");
                            // Pairs the typeface with metadata that n_2.a reads from the mapped
                            // buffer.
                            repo = new androidx.emoji2.text.o_2(typeface, androidx.emoji2.text.n_2.a(buffer));
                        } catch (Throwable th) {
                            int innerTraceTag = Tracing.traceTag;
                            Tracing.Sections.end();
                            throw th;
                        }
                        Tracing.Sections.end();
                    } catch (Throwable th2) {
                        int outerTraceTag = Tracing.traceTag;
                        Tracing.Sections.end();
                        throw th2;
                    }
                    Tracing.Sections.end();
                    synchronized (loader.d) {
                        // The callback is read again under the lock, since the lock was released
                        // during the load; when it is null, the repo is dropped.
                        androidx.emoji2.text.f_2.i_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(repo);
                        }
                    }
                    // Called after the callback on success, and likewise after the failure report
                    // below.
                    loader.b();
                } catch (Throwable th3) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.f_2.i_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(th3);
                        }
                    }
                    loader.b();
                }
                return;
            case 2:
                ArrayList arrayList = (ArrayList) this.d;
                Intrinsics.f(arrayList, "$transitioningViews");
                l0_2.c(4, arrayList);
                return;
            case 3:
                DTBAdMRAIDInterstitialController.g((DTBAdMRAIDInterstitialController) this.d);
                return;
            case 4:
                com.applovin.exoplayer2.a.a_2.b0((com.applovin.exoplayer2.a.a_2) this.d);
                return;
            case 5:
                FacebookWebFallbackDialog.d((FacebookWebFallbackDialog) this.d);
                return;
            case 6:
                com.ironsource.mediationsdk.testSuite.e.b_2.b((com.ironsource.mediationsdk.testSuite.e.b_2) this.d);
                return;
            case 7:
                MobileFuseRewardedAd.a((MobileFuseRewardedAd) this.d);
                return;
            case 8:
                ((AppBackgroundAwareHandler$a) this.d).this$0.unpauseAction();
                return;
            case 9:
                AppBackgroundAwareScheduler.a((AppBackgroundAwareScheduler) this.d);
                return;
            case 10:
                ((InterstitialCsmAdLoader) this.d).loadAd();
                return;
            case 11:
                ((RichMediaWebView) this.d).destroy();
                return;
            case 12:
                VastElementPresenterImpl.b((VastElementPresenterImpl) this.d);
                return;
            case 13:
                AnimatedElementPresenter presenter = (AnimatedElementPresenter) this.d;
                // Cleared before the view work, so the flag resets even when no view is present.
                presenter.scheduled = false;
                VastElementView view = presenter.getView();
                AnimationHelper animationHelper = presenter.animationHelper;
                // Throws NullPointerException here if animationHelper is null, before the consumer
                // is built.
                Objects.requireNonNull(animationHelper);
                com.smaato.sdk.core.util.Objects.onNotNull(view, new AnimationConsumer(animationHelper, 15));
                return;
            case 14:
                UnityAdsImplementation.a((IUnityAdsTokenListener) this.d);
                return;
            case 15:
                MRAIDView.a((MRAIDView) this.d);
                return;
            case 16:
                ((PNAPIContentInfoView) this.d).closeLayout();
                return;
            // Every kind not listed above lands here and casts the target to BridgeEventHandler.
            default:
                ((BridgeEventHandler) this.d).onAdSkipped();
                return;
        }
    }
}
