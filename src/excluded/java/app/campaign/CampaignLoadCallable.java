/*
 * Builds the work for loading a list of campaigns, choosing between two shapes by a single network
 * check. Offline, it returns the completable rq.d_2.c with UnityActivityTask(0) in the action
 * slot, and the list is never read. Online, the list goes through the three stages described
 * below, then gets CancelHandler(list) in the fourth slot and ResultMapper(ThrowableLogger) in the
 * third. The whole chain is wrapped in rq.k_2. An empty list still gets the full online chain.
 */
package app.campaign;

import java.util.List;
import java.util.concurrent.Callable;

import app.flows.CompletableAdapter;
import app.mappers.CampaignDistanceTask;
import app.revenue.ResultMapper;
import kotlin.jvm.internal.Intrinsics;
import webcontent.CancelHandler;

public final class CampaignLoadCallable implements Callable {
    public final List campaigns;
    public final CampaignContext owner;

    public CampaignLoadCallable(CampaignContext campaignContext, List list) {
        this.owner = campaignContext;
        this.campaigns = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        CampaignContext campaignContext = this.owner;
        List list = this.campaigns;
        Intrinsics.checkNotNullParameter(campaignContext, "this$0");
        Intrinsics.checkNotNullParameter(list, "$campaigns");
        // Checked once, when call() runs. A later change in connectivity does not alter the
        // returned chain.
        if (!campaignContext.clock.isNetworkAvailable()) {
            rq.d_2 completable = rq.d_2.c;
            UnityActivityTask unityActivityTask = new UnityActivityTask(0);
            // getClass() on a null completable would throw NullPointerException here, before the
            // wrapper is built.
            completable.getClass();
            oq.a_2.f defaultConsumer = oq.a_2.d;
            return new rq.l_2(completable, defaultConsumer, defaultConsumer, unityActivityTask);
        }
        vq.v_2 campaignSource = hq.n_2.o(list);
        // The stages chain in this order: filter with NotCachedFilter, map with CacheFileLoader,
        // then concatenate through NortaBexFlow. Each stage consumes the one before it.
        NotCachedFilter notCachedFilter = new NotCachedFilter(campaignContext);
        com.adjust.sdk.c_2 filterPredicate = new com.adjust.sdk.c_2(notCachedFilter, 9);
        vq.n_2 filteredCampaigns = new vq.n_2<>(campaignSource, filterPredicate);
        CacheFileLoader cacheFileLoader = new CacheFileLoader(campaignContext);
        CampaignDistanceTask campaignDistanceTask = new CampaignDistanceTask(cacheFileLoader, 10);
        vq.s_2 mappedCampaigns = new vq.s_2<>(filteredCampaigns, campaignDistanceTask);
        NortaBexFlow nortaBexFlow = new NortaBexFlow(campaignContext);
        CompletableAdapter completableAdapter = new CompletableAdapter(nortaBexFlow, 11);
        oq.b_2.b(2, "capacityHint");
        uq.c_2 concatenated = new uq.c_2<>(mappedCampaigns, completableAdapter);
        // CancelHandler gets the same list instance passed into the callable, in the fourth slot.
        CancelHandler cancelHandler = new CancelHandler(list, 1);
        oq.a_2.f defaultConsumer = oq.a_2.d;
        rq.l_2 withCompletion = new rq.l_2(concatenated, defaultConsumer, defaultConsumer, cancelHandler);
        ThrowableLogger throwableLogger = ThrowableLogger.INSTANCE;
        ResultMapper resultMapper = new ResultMapper(throwableLogger, 13);
        oq.a_2.e_2 defaultAction = oq.a_2.c;
        // Only ResultMapper occupies the third slot of the final layer, and rq.k_2 wraps
        // everything built above.
        return new rq.k_2(new rq.l_2(withCompletion, defaultConsumer, resultMapper, defaultAction));
    }
}
