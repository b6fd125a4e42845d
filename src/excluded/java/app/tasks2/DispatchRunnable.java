/*
 * Runnable that picks one of three actions by the kind fixed at construction, casting the stored
 * target to the type that action needs. Kind 0 hands the target to the fragment's delayed-action
 * handler, kind 1 calls a method on the target, and other kinds pass the runner's result to its
 * result subject.
 */
package app.tasks2;

import app.auction.AdResult;
import app.auction.AuctionRunner;

import adnetwork.base.AdNetworkRegistry;

import com.lorrafen.ads.fragmentation.InneractiveFragment;

import iu.l_2;

import dalvavel.DalvaVelLog;

import qs.b_2;

import java.util.LinkedHashSet;
import java.util.Objects;

public final class DispatchRunnable implements vs.a_2 {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                InneractiveFragment.onDelayedAction((InneractiveFragment) this.target);
                break;
            case 1:
                b_2 emitter = (b_2) this.target;
                LinkedHashSet initializedNetworks = AdNetworkRegistry.initializedNetworks;
                l_2.f(emitter, "$emitter");
                ((at.b_2.a_2) emitter).b();
                break;
            // Every other kind, negatives included, lands here; a target that is not an
            // AuctionRunner throws ClassCastException.
            default:
                AuctionRunner runner = (AuctionRunner) this.target;
                l_2.f(runner, "this$0");
                AdResult result = runner.getResult();
                DalvaVelLog log = DalvaVelLog.INSTANCE;
                Objects.toString(runner.adUnitId);
                result.toString();
                log.getClass();
                runner.resultSubject.onSuccess(result);
                break;
        }
    }
}
