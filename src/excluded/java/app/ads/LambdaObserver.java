/*
 * Adapts one Kotlin Function1 to three callback interfaces: Predicate2, the AndroidX LiveData
 * Observer and the Play services OnSuccessListener. test switches on kind and returns the
 * function's result as a Boolean. onChanged and onSuccess ignore kind and just invoke the function
 * with the delivered value, dropping any return.
 */
package app.ads;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnSuccessListener;

import app.analytics7.AnalyticsService;
import consent.browser.BrowserFragment;
import functions.Predicate2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import referrer.InstallReferrer;

// Wraps a Kotlin function; kind selects the call site this instance was made for.
public final class LambdaObserver implements Predicate2, Observer, OnSuccessListener {
    /**
     * Only test reads kind; kind 8, like any value outside 0 to 7 and 9, takes the default branch,
     * which acts the same.
     */
    public final int kind;
    public final Function1 function;

    public LambdaObserver(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        Function1 tmp0 = function;
        // Reading BrowserFragment.Companion initializes BrowserFragment, if needed, before the
        // function is invoked.
        BrowserFragment.Companion companion = BrowserFragment.Companion;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    @Override
    public final void onSuccess(Object p0) {
        Function1 tmp0 = function;
        // Likewise initializes InstallReferrer before the null check and the call.
        InstallReferrer.Companion companion = InstallReferrer.Companion;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    @Override
    public final boolean test(Object p0) {
        switch (kind) {
            case 0: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // Unboxing the returned Boolean throws NullPointerException if the function
                // returns null, and the cast throws ClassCastException for any non-Boolean result.
                return (Boolean) tmp0.invoke(p0);
            }
            case 1: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (Boolean) tmp0.invoke(p0);
            }
            case 2: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (Boolean) tmp0.invoke(p0);
            }
            case 3: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (Boolean) tmp0.invoke(p0);
            }
            case 4: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (Boolean) tmp0.invoke(p0);
            }
            case 5: {
                Function1 tmp0 = function;
                // Reads AnalyticsService.factory first, so AnalyticsService is initialized before
                // the predicate runs.
                AnalyticsService.Factory companion = AnalyticsService.factory;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (Boolean) tmp0.invoke(p0);
            }
            case 6: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (Boolean) tmp0.invoke(p0);
            }
            case 7: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (Boolean) tmp0.invoke(p0);
            }
            case 9: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (Boolean) tmp0.invoke(p0);
            }
            default: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (Boolean) tmp0.invoke(p0);
            }
        }
    }
}
