/*
 * Carries a selector and three untyped payloads so that three-argument callbacks can be queued as
 * one Runnable type. run() casts the payloads to the types the chosen branch expects and passes
 * them to a single static call. The payloads are fixed at construction and nothing else is stored,
 * so each run repeats the same call.
 */
package app.callbacks;

import android.content.Context;

import com.facebook.internal.FetchedAppSettingsManager;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Supplier;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.yandex.mobile.ads.base.model.BiddingSettings;
import com.yandex.mobile.ads.impl.hd_2;
import com.yandex.mobile.ads.impl.ty1;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ConfigTaskRunnable implements Runnable {
  /**
   * Values 0 to 4 select named branches. Any other value, negative included, reaches the default,
   * which needs an hd_2, a BiddingSettings and a ty1 in that order.
   */
  public final int kind;
  public final Object obj1;
  public final Object obj2;
  public final Object obj3;

  /*
   * Constructs a ConfigTaskRunnable with three payloads for `run()`.
   */
  public ConfigTaskRunnable(Object obj1, Object obj2, Object obj3, int kind) {
    this.kind = kind;
    this.obj1 = obj1;
    this.obj2 = obj2;
    this.obj3 = obj3;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ((NullResultHolder) this.obj1).getClass();
        throw null;

      case 1:
        com.applovin.exoplayer2.m.n_2.a_2.c((com.applovin.exoplayer2.m.n_2.a_2) this.obj1, (com.applovin.exoplayer2.v_2) this.obj2, (com.applovin.exoplayer2.c.h_2) this.obj3);
        return;

      case 2:
        // obj1 must be a Context, and obj2 and obj3 must be Strings. All three go to
        // FetchedAppSettingsManager.a in the same order they were stored.
        FetchedAppSettingsManager.a((Context) this.obj1, (String) this.obj2, (String) this.obj3);
        return;

      case 3:
        // The AtomicReference, Supplier and AtomicBoolean are passed on exactly as queued and are
        // not read here.
        Threads.a((AtomicReference) this.obj1, (Supplier) this.obj2, (AtomicBoolean) this.obj3);
        return;

      case 4:
        Interstitial.a((EventListener) this.obj1, (String) this.obj2, (String) this.obj3);
        return;

      default:
        hd_2.a((hd_2) this.obj1, (BiddingSettings) this.obj2, (ty1) this.obj3);
        return;
    }
  }
}
