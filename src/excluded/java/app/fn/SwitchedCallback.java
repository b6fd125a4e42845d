/*
 * Packs two callback roles into one class, selected by the kind given at construction together
 * with an untyped target. As a mapping function, kinds 0 to 11 invoke the target function on the
 * input and cast the result to the type that kind expects. Any other kind treats the target as an
 * ErrorHandler and turns a Throwable into a failed AdResult. As a task listener, kind 0 forwards a
 * task's outcome to an emitter, and other kinds complete a waiting task source. Kind 0 means a
 * function for apply but an emitter for onComplete, so an instance serves one role only.
 */
package app.fn;

import com.lorrafen.billing.unity.BillingPlugin;
import com.lorrafen.unity.UnityMessage;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import hu.l_2;

import qs.m;
import qs.q_2;
import qs.u_2;
import qs.x_2;

import app.auction.AdResult;
import app.errors.ErrorLogger;
import app.handler.ErrorHandler;
import app.logging.AppLogger;
import app.results.MappedResult;
import app.tasks.SpecialPurposeItemData;
import app.tasks.SpecialPurposeViewHolder;
import consent.vendorlist.VendorListDto;
import util.reactive.Some;

import vt.p_2;

import java.util.concurrent.CancellationException;

public final class SwitchedCallback implements vs.f_2, OnCompleteListener {
    public final int kind;
    public final Object target;

    @Override // vs.f_2
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                l_2 tmp0 = (l_2) this.target;
                iu.l_2.f(tmp0, "$tmp0");
                // Each cast checks the function's result against the type that kind promises, so a
                // mismatch throws ClassCastException here rather than further on.
                return (m) tmp0.invoke(obj);
            case 1:
                l_2 tmp02 = (l_2) this.target;
                iu.l_2.f(tmp02, "$tmp0");
                return (q_2) tmp02.invoke(obj);
            case 2:
                l_2 tmp03 = (l_2) this.target;
                iu.l_2.f(tmp03, "$tmp0");
                return (Integer) tmp03.invoke(obj);
            case 3:
                l_2 tmp04 = (l_2) this.target;
                iu.l_2.f(tmp04, "$tmp0");
                return (rx.a_2) tmp04.invoke(obj);
            case 4:
                l_2 tmp05 = (l_2) this.target;
                BillingPlugin billingPlugin = BillingPlugin.INSTANCE;
                iu.l_2.f(tmp05, "$tmp0");
                return (UnityMessage) tmp05.invoke(obj);
            case 5:
                l_2 tmp06 = (l_2) this.target;
                iu.l_2.f(tmp06, "$tmp0");
                return (Boolean) tmp06.invoke(obj);
            case 6:
                l_2 tmp07 = (l_2) this.target;
                iu.l_2.f(tmp07, "$tmp0");
                return (Boolean) tmp07.invoke(obj);
            case 7:
                l_2 tmp08 = (l_2) this.target;
                iu.l_2.f(tmp08, "$tmp0");
                return (x_2) tmp08.invoke(obj);
            case 8:
                l_2 tmp09 = (l_2) this.target;
                iu.l_2.f(tmp09, "$tmp0");
                return (VendorListDto) tmp09.invoke(obj);
            case 9:
                l_2 tmp010 = (l_2) this.target;
                iu.l_2.f(tmp010, "$tmp0");
                return (MappedResult) tmp010.invoke(obj);
            case 10:
                l_2 tmp011 = (l_2) this.target;
                iu.l_2.f(tmp011, "$tmp0");
                return (p_2) tmp011.invoke(obj);
            case 11:
                l_2 tmp012 = (l_2) this.target;
                iu.l_2.f(tmp012, "$tmp0");
                return (Some) tmp012.invoke(obj);
            default:
                ErrorHandler handler = (ErrorHandler) this.target;
                Throwable th = (Throwable) obj;
                iu.l_2.f(handler, "this$0");
                iu.l_2.f(th, "it");
                ErrorLogger logger = ErrorLogger.INSTANCE;
                // The handler is told before the result is built. The Throwable itself is not
                // passed to it; only its message ends up in the result.
                handler.onLoadError();
                logger.getClass();
                String message = th.getMessage();
                // getMessage may return null, and it is replaced before the FailResult is built,
                // so the result never carries a null message.
                if (message == null) {
                    message = "";
                }
                return new AdResult.FailResult(message);
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task it) {
        switch (this.kind) {
            case 0:
                u_2 emitter = (u_2) this.target;
                iu.l_2.f(emitter, "$emitter");
                iu.l_2.f(it, "it");
                // Task.getResult throws when the task failed or was cancelled, so such a task ends
                // the emitter with its error instead.
                if (!it.isSuccessful()) {
                    // A failed task with no exception, such as a cancelled one, is reported as a
                    // CancellationException, so the emitter always gets a non-null error.
                    Exception error = it.getException();
                    ((ft.c_2.a_2) emitter).a(error != null ? error : new CancellationException());
                    return;
                }
                Object result = it.getResult();
                iu.l_2.c(result);
                ((ft.c_2.a_2) emitter).b(result);
                AppLogger logger = AppLogger.INSTANCE;
                String token = (String) it.getResult();
                logger.getClass();
                return;
            default:
                SpecialPurposeItemData.Emitter request = (SpecialPurposeItemData.Emitter) this.target;
                int i = SpecialPurposeViewHolder.classInit;
                // The source is completed with null, so waiters only learn that the task finished;
                // the finished task's result and status are ignored. trySetResult returns false
                // instead of throwing when the source is already complete.
                request.taskSource.trySetResult(null);
                return;
        }
    }

    /**
     * The target comes first, and its type is checked only by the casts in apply and onComplete.
     */
    public SwitchedCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
