/*
 * Bundles a target, an argument and a kind code into one Runnable so a call can be posted and run
 * later. run switches on the kind, casts both values to the types that branch expects and acts on
 * them, mostly by forwarding to a static helper on another class. The fields are set once, so
 * running the same instance again repeats the same call.
 */
package app.dispatch;

import com.lorrafen.unity.UnityMessageSender;
import com.facebook.appevents.codeless.ViewIndexer;
import com.mobilefuse.sdk.MobileFuseBannerAd;
import com.mobilefuse.sdk.MobileFuseThumbnailAd;
import com.mobilefuse.sdk.vast.ext.thumbnail.impl.WindowImpl;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.image.ui.StaticImageAdContentView;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.yandex.mobile.ads.common.AdImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;

import consent.ui.ConsentDiffCallback;
import consent.ui.ExpandableAdapter;
import consent.ui.ExpandableItem;

import callbacks2.RouterConsumer;

import consumers.ContentViewConsumer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import mr.o_2;
import yr.l_2;

/**
 * Runs one of several actions on the given target and argument, selected by kind.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch in run: 0 to 11 each have a case, and every other value, negative ones
     * included, falls to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Nothing checks that kind matches the runtime types of target and argument; a mismatch only
     * shows up as a ClassCastException when run casts them.
     */
    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FragmentStrictChecks.CampaignMatchTask policy = (FragmentStrictChecks.CampaignMatchTask) target;
                FragmentException violation = (FragmentException) this.argument;
                l_2.f(policy, "$policy");
                l_2.f(violation, "$violation");
                policy.getClass();
                throw null;
            case 1:
                com.applovin.exoplayer2.b.g_2.a_2.h((com.applovin.exoplayer2.b.g_2.a_2) target,
                        (com.applovin.exoplayer2.c.e_2) this.argument);
                return;
            case 2:
                com.applovin.exoplayer2.d.g_2.a_2.e((com.applovin.exoplayer2.d.g_2.a_2) target,
                        (com.applovin.exoplayer2.d.g_2) this.argument);
                return;
            case 3:
                ExpandableAdapter adapter = (ExpandableAdapter) target;
                Iterable value = (List) this.argument;
                l_2.f(adapter, "this$0");
                l_2.f(value, "$value");
                ConsentDiffCallback callback = adapter.updateCallback;
                // Pre-sizes the map from a size that helper calls derive from the list, with a
                // floor of 16: a derived 5 gives capacity 16, while 20 gives 20.
                int size = androidx.preference.a_2.s(o_2.q0(value, 10));
                int capacity = size < 16 ? 16 : size;
                // LinkedHashMap keeps first-insertion order, and a base view type seen twice keeps
                // its first position but takes the later item's hash, so types 0, 1, 0 give two
                // entries with key 0 holding the third item's hash.
                Map<Integer, Integer> map = new LinkedHashMap<>(capacity);
                for (ExpandableItem item : (Iterable<ExpandableItem>) value) {
                    map.put(item.getBaseViewType(), item.hashCode());
                }
                callback.getClass();
                // Replaces the callback's whole map rather than merging, so hashes from any
                // earlier list are dropped.
                callback.contentHashes = map;
                return;
            case 4:
                UnityMessageSender.a((String) target, (String) this.argument);
                return;
            case 5:
                ViewIndexer.a((String) target, (ViewIndexer) this.argument);
                return;
            case 6:
                MobileFuseBannerAd.e((MobileFuseBannerAd) target, (String) this.argument);
                return;
            case 7:
                MobileFuseThumbnailAd.d((MobileFuseThumbnailAd) target, (MobileFuseThumbnailAd.AdState) this.argument);
                return;
            case 8:
                WindowImpl.b((WindowImpl) target, (Runnable) this.argument);
                return;
            case 9:
                com.smaato.sdk.image.ad.c_2 adObject = (com.smaato.sdk.image.ad.c_2) target;
                AtomicReference contentView = (AtomicReference) this.argument;
                // Logs the error first, then gives the ad's g field and the view held in the
                // AtomicReference to Objects.onNotNull; the view is read from the reference when
                // this runs, not when the runnable was built.
                adObject.a.error(LogDomain.AD, "The url seems to be invalid");
                Objects.onNotNull(adObject.g, new RouterConsumer(adObject, 5));
                Objects.onNotNull((StaticImageAdContentView) contentView.get(), new ContentViewConsumer(3));
                return;
            case 10:
                NativeAdRepository.k((NativeAdRepository) target, (String) this.argument);
                return;
            case 11:
                com.yandex.mobile.ads.banner.d_2.d((com.yandex.mobile.ads.banner.d_2) target,
                        (AdImpressionData) this.argument);
                return;
            // Also taken for any kind outside 0 to 11, so a wrong kind lands here and fails on the
            // cast unless the types happen to fit.
            default:
                com.yandex.mobile.ads.rewarded.a_2.f((com.yandex.mobile.ads.rewarded.a_2) target,
                        (Reward) this.argument);
        }
    }
}
