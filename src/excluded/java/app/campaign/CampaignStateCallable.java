/*
 * Passes the current content of stateRef.c, together with the campaign, to cacheChecker.check and
 * returns its result. The a0 holder is stored rather than its value, so c is read only when call()
 * runs.
 */
package app.campaign;

import java.util.concurrent.Callable;

import app.cache2.NortaBexState;
import meltezo.CampaignSource;
import kotlin.jvm.internal.Intrinsics;
import yr.a0;

public final class CampaignStateCallable implements Callable {
    public final CampaignContext owner;
    public final CampaignSource campaign;
    public final a0 state;

    public CampaignStateCallable(CampaignContext campaignContext, CampaignSource campaignSource, a0 stateRef) {
        this.owner = campaignContext;
        this.campaign = campaignSource;
        this.state = stateRef;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        CampaignContext campaignContext = this.owner;
        CampaignSource campaignSource = this.campaign;
        a0 stateRef = this.state;
        // Any null field throws here, before check is reached.
        Intrinsics.checkNotNullParameter(campaignContext, "this$0");
        Intrinsics.checkNotNullParameter(campaignSource, "$campaign");
        Intrinsics.checkNotNullParameter(stateRef, "$state");
        // Casts the current value of stateRef.c to NortaBexState. A value of any other type
        // throws ClassCastException.
        return campaignContext.cacheChecker.check((NortaBexState) stateRef.c, campaignSource);
    }
}
