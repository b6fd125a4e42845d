/*
 * Wraps a target and a kind code as an a_2 action whose run dispatches on the code.
 */
package app.ads.rewarded;

import mq.a_2;
import webview.timer.FragmentTimer;

// Runs one of several callbacks on its target, chosen by kind.
public final class CallbackRunner implements a_2 {
    public final int kind;
    public final Object target;

    public CallbackRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 flushes a RewardedSession, kind 1 restores purchases on a BillingManager, and any
        // other value completes the FragmentTimer's tickSubject. The target must have the type its
        // kind expects, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                RewardedSession object = (RewardedSession) target;

                object.flush();
                return;
            }
            case 1: {
                app.billing.BillingManager object = (app.billing.BillingManager) (target);

                object.restorePurchases();
                return;
            }
            default: {
                FragmentTimer object = (FragmentTimer) (target);
                object.tickSubject.onComplete();

            }
        }
    }
}
