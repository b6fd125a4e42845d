/*
 * Packs a selector and two untyped payloads into one Runnable, so that many different two-argument
 * callbacks can be queued as a single type. run() switches on kind, casts obj1 and obj2 to the
 * types that branch expects, and passes them on. The default branch turns an Event into an
 * EventRecord and hands it to an EventBatcher. A payload of the wrong type for its kind fails with
 * a ClassCastException when run() executes, not when the object is built.
 */
package app.callbacks;

import app.analytics.AnalyticUtils;

import android.view.View;

import com.amazon.device.ads.DTBAdView;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.yahoo.ads.Logger;
import com.yahoo.ads.yahoonativecontroller.YahooNativeComponent;
import com.yahoo.ads.yahoonativecontroller.YahooNativeVideoComponent;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.impl.ao0;
import com.yandex.mobile.ads.impl.ao_2;
import com.yandex.mobile.ads.impl.g52;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import io.bidmachine.analytics.entity.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

import records.EventRecord;

import reporting.EventBatcher;

public final class BinaryTaskRunnable implements Runnable {
  /**
   * Chooses the branch in run(). Any value outside 0 to 10, negatives included, reaches the
   * default branch, so it must be paired with an EventBatcher and an Event.
   */
  public final int kind;
  /**
   * Its expected type depends on kind. For example, kind 1 needs a DTBAdView here and the default
   * branch needs an EventBatcher.
   */
  public final Object obj1;
  public final Object obj2;

  /*
   * Constructs a BinaryTaskRunnable with two payloads for `run()`.
   */
  public BinaryTaskRunnable(Object obj1, Object obj2, int kind) {
    this.kind = kind;
    this.obj1 = obj1;
    this.obj2 = obj2;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ((NullResultHolder) this.obj1).getClass();
        Collections.emptyList();
        throw null;

      case 1:
        DTBAdView.a((DTBAdView) this.obj1, (String) this.obj2);
        return;

      case 2:
        com.applovin.exoplayer2.b.g_2.a_2.j((com.applovin.exoplayer2.b.g_2.a_2) this.obj1, (Exception) this.obj2);
        return;

      case 3:
        GraphRequest.Companion.b((ArrayList) this.obj1, (GraphRequestBatch) this.obj2);
        return;

      case 4:
        MetadataViewObserver.a((View) this.obj1, (MetadataViewObserver) this.obj2);
        return;

      case 5:
        AdQualityViolationReporter.a((AdQualityViolationReporter) this.obj1, (String) this.obj2);
        return;

      case 6:
        NativeAdRepository.j((Consumer) this.obj1, (Exception) this.obj2);
        return;

      case 7:
        // The variable is declared as the supertype, but the cast requires a
        // YahooNativeVideoComponent. It then receives the tapped view's Context and the label
        // "tap".
        YahooNativeComponent yahooNativeVideoComponent = (YahooNativeVideoComponent) this.obj1;
        View view = (View) this.obj2;
        Logger logger = YahooNativeVideoComponent.I;
        yahooNativeVideoComponent.getClass();
        yahooNativeVideoComponent.k(view.getContext(), "tap", null);
        return;

      case 8:
        ao0.l((Set) this.obj1, (VideoAd) this.obj2);
        return;

      case 9:
        g52.a_2.d((g52.a_2) this.obj1, (ao_2) this.obj2);
        return;

      case 10:
        com.yandex.mobile.ads.rewarded.a_2.d((com.yandex.mobile.ads.rewarded.a_2) this.obj1, (AdRequestError) this.obj2);
        return;

      default:
        // This branch runs under the batcher's monitor, so building, queueing and flushing the
        // record cannot interleave with other code synchronized on the same batcher.
        EventBatcher batcher = (EventBatcher) this.obj1;
        Event event = (Event) this.obj2;
        synchronized (batcher) {
          // Any Throwable from building or sending the record is swallowed, so a failing event
          // never propagates out of run() to the thread executing it.
          try {
            // Each record gets a fresh random UUID string as its id. It also carries the event's
            // timestamp, the batcher config's context, the event name, and the dimensions and
            // metrics converted to JSON.
            EventRecord record = new EventRecord(UUID.randomUUID().toString(), event.getTimestamp(), batcher.config.getContext(), event.getName(), AnalyticUtils.toJsonObject(event.getDimensions()), AnalyticUtils.toJsonObject(event.getMetrics()));
            // When enqueue returns true, flush is called with the configured batch size. When it
            // returns false, the record alone is wrapped in a one-element list and passed to
            // sendAll.
            if (batcher.enqueue(record)) {
              batcher.flush(batcher.config.getEventBatchSize());
            } else {
              ArrayList arrayList = new ArrayList();
              arrayList.add(record);
              batcher.sendAll(arrayList);
            }
          } catch (Throwable ignored) {
          }
        }
        return;
    }
  }
}
