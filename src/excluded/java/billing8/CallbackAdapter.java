/*
 * Single adapter class that stands in for three unrelated callback interfaces, holding two
 * captured objects and a caseId that selects which routine receives them. Billing product-details
 * results are turned into stream events. The Smaato consumer and Yandex dt0.a_2 callbacks forward
 * the captured pair plus the incoming argument to a static routine. The caseId matters only inside
 * accept and invoke, and first and second are cast to whatever types the chosen branch expects.
 */
package billing8;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.build.VastResult;
import com.smaato.sdk.video.vast.build.VastTreeBuilder;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.k52;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;
import com.yandex.mobile.ads.impl.qc1;
import com.yandex.mobile.ads.impl.xm_2;

import billing6.BillingException;
import reactive.StreamEmitter;

import java.util.List;
import java.util.Set;

import intrinsics.Intrinsics;

public final class CallbackAdapter implements NonNullConsumer, dt0.a_2, ProductDetailsResponseListener {
    /**
     * In accept, 1 to 3 pick a parser branch and any other value goes to LinearParser.g. In
     * invoke, 5 and 6 pick a branch and any other value goes to mo_2.Q.
     */
    public final int caseId;
    public final Object first;
    public final Object second;

    public CallbackAdapter(Object obj, Object obj2, int i) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        StreamEmitter emitter = (StreamEmitter) this.first;
        BillingSource billingSource = (BillingSource) this.second;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(billingSource, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "skuDetailsList");
        // A cancelled emitter gets nothing, so a late billing reply is dropped.
        if (!emitter.isCancelled()) {
            // Response code 0 is the billing library's OK code: the product list is emitted once
            // and the stream completes. Any other code ends the stream with an error built from
            // that code.
            if (billingResult.getResponseCode() == 0) {
                emitter.onNext(list);
                emitter.onComplete();
                return;
            }
            int defaultCode = BillingException.defaultCode;
            emitter.onError(BillingException.Companion.fromResponseCode(billingResult.getResponseCode()));
        }
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 1:
                VastTreeBuilder.a((Set) this.first, (NonNullConsumer) this.second, (VastResult) obj);
                return;
            case 2:
                CreativeParser.e((Creative.Builder) this.first, (List) this.second, (ParseResult) obj);
                return;
            case 3:
                InLineParser.f((InLine.Builder) this.first, (List) this.second, (ParseResult) obj);
                return;
            // A caseId meant for invoke, such as 5, lands here and casts first to Linear.Builder,
            // which fails.
            default:
                LinearParser.g((Linear.Builder) this.first, (List) this.second, (ParseResult) obj);
                return;
        }
    }

    @Override // com.yandex.mobile.ads.impl.dt0.a_2
    public final void invoke(Object obj) {
        switch (this.caseId) {
            case 5:
                mo_2.v((l8_2.a_2) this.first, (qc1) this.second, (l8_2) obj);
                return;
            case 6:
                mo_2.e0((l8_2.a_2) this.first, (xm_2) this.second, (l8_2) obj);
                return;
            default:
                mo_2.Q((l8_2.a_2) this.first, (k52) this.second, (l8_2) obj);
                return;
        }
    }
}
