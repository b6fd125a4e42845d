/*
 * Adapts a Kotlin Function1 to Consumer2: accept passes its argument to the wrapped function and
 * discards whatever it returns. Kind, set once in the constructor, picks a branch, yet every
 * branch performs the same null check and call. Only branches 10 and 15 first read
 * BillingPlugin.INSTANCE or AppServices.factory, which triggers that class's static initialization
 * if it has not run.
 */
package app.ads;

import com.lorrafen.billing.unity.BillingPlugin;

import app.startup.AppServices;
import functions.Consumer2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Wraps a Kotlin function; kind selects the call site this instance was made for.
public final class PluginConsumer implements Consumer2 {
    /**
     * Cases cover 0 to 16; 17 and above, or negative values, use the default branch, which acts
     * like the plain cases.
     */
    public final int kind;
    /**
     * Null is not rejected at construction; the check inside accept throws on the first call
     * instead.
     */
    public final Function1 function;

    public PluginConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object p0) {
        switch (kind) {
            case 0: {
                Function1 tmp0 = function;
                // Throws if function is null; the same check repeats in every branch.
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // p0 is forwarded unchecked and may be null; exceptions from the function reach
                // the caller of accept.
                tmp0.invoke(p0);
                break;
            }
            case 1: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 2: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 3: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 4: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 5: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 6: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 7: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 8: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 9: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 10: {
                Function1 tmp0 = function;
                // This static read comes before the null check, so BillingPlugin is initialized
                // even if function turns out to be null.
                BillingPlugin plugin = BillingPlugin.INSTANCE;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 11: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 12: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 13: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 14: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 15: {
                Function1 tmp0 = function;
                // Same ordering for AppServices: its initialization comes before the null check
                // and the call, matching LambdaConsumer kind 19.
                AppServices.ServicesFactory factory = AppServices.factory;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 16: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            // Default path for unlisted kinds; without it, such kinds would run nothing and the
            // function would be skipped.
            default: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
        }
    }
}
