/*
 * Adapter that stores one target object and implements many unrelated callback interfaces. Each
 * callback casts that target to the type it expects and passes its arguments on to a method of
 * that type. The object an instance is built with therefore fixes which interface it can be used
 * through. Invoking a callback whose cast does not match the target's class throws
 * ClassCastException. No state beyond the target is kept, and no method replaces it.
 */
package com.applovin.exoplayer2.m;

import android.view.Display;

import androidx.appcompat.widget.f2_2;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.mobilefuse.sdk.MobileFuseThumbnailAd;
import com.mobilefuse.sdk.internal.Callback;
import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.mobilefuse.sdk.mraid.MraidAdRendererContainer;
import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Predicate;
import com.yahoo.ads.events.Events;
import com.yahoo.ads.support.YahooAudiencesClickEvent;
import com.yahoo.ads.support.utils.ActivityUtils;
import com.yahoo.ads.utils.HttpUtils;
import com.yahoo.ads.utils.ThreadUtils;
import com.yahoo.ads.vastcontroller.VASTVideoView;
import com.yandex.mobile.ads.impl.wg_2;

import java.io.File;
import java.util.List;

import net.pubnative.lite.sdk.DeviceInfo;
import net.pubnative.lite.sdk.rewarded.activity.HyBidRewardedActivity;
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;
import net.pubnative.lite.sdk.views.CloseableContainer;

import checks.Intrinsics;
import completable.CompletableAction;
import completion.CompletionTask;
import app.bratazo.LanviTecModule;
import files.FileUtils;

public final class p_2 implements m_2.b_2.a_2, CompletableAction, FileDownloadTask.Callback, Callback, MraidAdRendererContainer.OnLayoutListener, Predicate, NullableSupplier, HttpUtils.ResolveUrlListener, wg_2.a_2, HyBidAdvertisingId.Listener, CloseableContainer.OnCloseListener {
    /**
     * The single target, shared by every callback and fixed at construction.
     */
    public final Object c;

    public p_2(Object target) {
        this.c = target;
    }

    // Deletes the captured file if present; the emitter is completed even when deletion fails.
    @Override
    public final void subscribe(CompletionTask.Emitter emitter) {
        File file = (File) this.c;
        Intrinsics.checkNotNullParameter(file, "$this_safeDeleteCompletable");
        LanviTecModule module = LanviTecModule.instance;
        file.getAbsolutePath();
        module.getClass();
        try {
            // A missing file is not an error: deletion is skipped and the finally block still
            // completes the emitter.
            if (file.exists()) {
                FileUtils.delete(file);
            }
        } catch (Exception ignored) {
        } finally {
            emitter.complete();
        }
    }

    @Override
    public final void onResponse(String url) {
        VASTVideoView view = (VASTVideoView) this.c;
        // The click event is sent before the activity for the URL is launched. The worker-thread
        // task is scheduled last and is given the same view.
        Events.sendEvent("com.yahoo.audiences.ads.click", new YahooAudiencesClickEvent(url));
        ActivityUtils.startActivityFromUrl(view.getContext(), url);
        ThreadUtils.runOnWorkerThread(new f2_2(view, 15));
    }

    @Override
    public void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).a((List) this.c, file);
    }

    @Override
    public final void call(Object obj) {
        // The single argument must be a String. It is forwarded together with the target to
        // MobileFuseThumbnailAd.g.
        MobileFuseThumbnailAd.g((MobileFuseThumbnailAd) this.c, (String) obj);
    }

    @Override
    public final boolean test(Object obj) {
        String networkName = (String) this.c;
        // Compares case-insensitively against the name captured at construction. For example, a
        // target of "admob" accepts an event whose network name is "AdMob".
        return ((SMABannerNetworkEvent) obj).getNetworkName().equalsIgnoreCase(networkName);
    }

    @Override
    public final void a(long first, long second, long third) {
        // The three values are forwarded in their original order, unchanged.
        com.yandex.mobile.ads.exo.offline.e_2.a((com.yandex.mobile.ads.exo.offline.e_2) this.c, first, second, third);
    }

    @Override
    public final Object get() {
        return BannerViewLoader.l((BannerViewLoader) this.c);
    }

    @Override
    public final void onClose() {
        ((HyBidRewardedActivity) this.c).dismiss();
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        // Passes the new default display to the m_2 target through the static m_2.a.
        m_2.a((m_2) this.c, display);
    }

    @Override
    public final void onRenmeVanAdvertisingIdFinish(String advertisingId, Boolean limitTracking) {
        DeviceInfo.a((DeviceInfo) this.c, advertisingId, limitTracking);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        MraidAdRenderer.c((MraidAdRenderer) this.c, changed, left, top, right, bottom);
    }
}
