/*
 * Adapts a Kotlin Function1 to the Function interface: apply passes p0 to the wrapped function and
 * returns its result, cast to the type that branch expects. Those types are Activity,
 * SingleSource, ObservableSource, CompletableSource, MappedResult, CcpaStatus or SessionInfo.
 * Kind, fixed at construction, picks the branch, so it must match what the function actually
 * returns or the cast throws ClassCastException.
 */
package app.ads;

import android.app.Activity;

import com.lorrafen.ads.unity.AdsPlugin;
import com.lorrafen.lifecycle.unity.LifecyclePlugin;

import app.consent.ccpa.CcpaStatus;
import lanvitec.LanviTecManager;
import functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import reactive.CompletableSource;
import reactive.ObservableSource;
import reactive.SingleSource;
import results.MappedResult;
import session.SessionInfo;

// Wraps a Kotlin function; kind selects the call site this instance was made for.
public final class LambdaMapper implements Function {
    /**
     * Values 0 to 11 have their own branches; any other value takes the default, which casts the
     * result to SessionInfo.
     */
    public final int kind;
    public final Function1 function;

    public LambdaMapper(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        switch (kind) {
            case 0: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // The cast only checks the type; a null result passes through unchanged as null.
                return (Activity) tmp0.invoke(p0);
            }
            case 1: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (SingleSource) tmp0.invoke(p0);
            }
            case 2: {
                // This branch does no null check of its own; it hands both p0 and function to
                // AdsPlugin.mapInterstitialState, whose return value is passed straight back.
                return AdsPlugin.mapInterstitialState(p0, function);
            }
            case 3: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (ObservableSource) tmp0.invoke(p0);
            }
            case 4: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (SingleSource) tmp0.invoke(p0);
            }
            case 5: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (CompletableSource) tmp0.invoke(p0);
            }
            case 6: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (MappedResult) tmp0.invoke(p0);
            }
            case 7: {
                Function1 tmp0 = function;
                // Reading this static field initializes LanviTecManager, if that has not
                // happened yet, before the function runs.
                LanviTecManager.Companion2 companion = LanviTecManager.Companion;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // No cast here: whatever the function returns, of any type, is returned as is.
                return tmp0.invoke(p0);
            }
            case 8: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (CcpaStatus) tmp0.invoke(p0);
            }
            case 9: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (SingleSource) tmp0.invoke(p0);
            }
            case 10: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (CompletableSource) tmp0.invoke(p0);
            }
            case 11: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (SingleSource) tmp0.invoke(p0);
            }
            default: {
                Function1 tmp0 = function;
                // Reading LifecyclePlugin.INSTANCE initializes LifecyclePlugin, if needed, before
                // the null check and the call.
                LifecyclePlugin lifecycle = LifecyclePlugin.INSTANCE;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return (SessionInfo) tmp0.invoke(p0);
            }
        }
    }
}
