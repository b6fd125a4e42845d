/*
 * Adapts one stored object to the accept callback, with the int index choosing what accept does
 * with it. Indexes 0 through 20 cast the target to l_2, pass it with a label to yr.l_2.f, then
 * call invoke on it with the incoming value and return nothing. Any other index treats the target
 * as a ConfigStreamCoordinator. When that coordinator's configuration is enabled, accept computes
 * a retention cutoff and builds a chain from CutoffCallable, CutoffResultMapper and
 * CutoffResultHandler. Both fields are final, so each instance always takes the same branch.
 */
package app.functions2;

import app.analytics3.ConfigStreamCoordinator;
import app.analytics3.CutoffCallable;
import app.analytics3.CutoffResultHandler;
import app.analytics3.CutoffResultMapper;

import java.util.concurrent.TimeUnit;

import lambdas.CallbackAdapter;

import wq.j_2;
import wq.p_2;

import app.functions3.l_2;

/**
 * One class serves many call sites. The caller's index picks the branch, and target must have the
 * type that branch casts to, or accept throws ClassCastException.
 */
public final /* synthetic */ class LambdaConsumer implements mq.e_2 {
    /**
     * Values 0 to 20 share the invoke path. Every other value, negative numbers included, falls to
     * the coordinator path in default.
     */
    public final /* synthetic */ int index;
    /**
     * Typed as Object so it can hold either an l_2 or a ConfigStreamCoordinator, whichever the
     * index expects.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ LambdaConsumer(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // mq.e_2
    public final void accept(Object obj) {
        // Cases 0 to 20 run identical steps, so changing one of them changes the behaviour for
        // only that single index.
        switch (this.index) {
            case 0: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 1: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 2: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 3: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 4: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 5: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 6: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 7: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 8: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 9: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 10: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 11: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 12: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 13: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 14: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 15: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 16: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 17: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 18: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 19: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            case 20: {
                l_2 block = (l_2) this.target;
                yr.l_2.f(block, "$tmp0");
                block.invoke(obj);
                return;
            }
            // Any index outside 0 to 20 lands here, and the incoming obj is not read on this path.
            default: {
                ConfigStreamCoordinator coordinator = (ConfigStreamCoordinator) this.target;
                yr.l_2.f(coordinator, "this$0");
                // While the configuration is disabled, accept returns at once and builds nothing.
                // The configuration is read again below to get the retention days.
                if (coordinator.configManager.getConfig().isEnabled()) {
                    // Cutoff timestamp: now minus the configured number of days
                    long cutoff = coordinator.clock.now() - TimeUnit.DAYS.toMillis(coordinator.configManager.getConfig().getRetentionDays());
                    // Worked example: 30 retention days is 30 × 86,400,000 = 2,592,000,000 ms, so
                    // a clock reading of 10,000,000,000 gives a cutoff of 7,408,000,000.
                    // TimeUnit.toMillis saturates at Long.MAX_VALUE instead of wrapping, and a
                    // negative day count moves the cutoff past now.
                    CutoffCallable callable = new CutoffCallable(coordinator, cutoff);
                    // The chain is assembled in a fixed order. The callable becomes the source,
                    // the source is joined with the mapper adapter, and that result is joined with
                    // the handler adapter. Then o is called with hr.a_2.c, followed by k.
                    p_2 source = new p_2<>(callable);
                    CutoffResultMapper mapper = new CutoffResultMapper(coordinator);
                    com.adjust.sdk.e_2 mapperAdapter = new com.adjust.sdk.e_2(mapper, 10);
                    j_2 mapped = new j_2<>(source, mapperAdapter);
                    CutoffResultHandler handler = new CutoffResultHandler(coordinator);
                    CallbackAdapter handlerAdapter = new CallbackAdapter(handler, 6);
                    new wq.h_2<>(mapped, handlerAdapter).o(hr.a_2.c).k();
                }
                return;
            }
        }
    }
}
