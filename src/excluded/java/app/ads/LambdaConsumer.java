/*
 * Adapts a Kotlin Function1 to the Consumer2 interface: accept passes its argument to the wrapped
 * function and drops whatever the function returns. The kind given at construction selects a
 * switch branch, yet every branch performs the same null check and call. Branches 10, 11 and 19
 * first read a static field of CacheManager, LanviTecManager or AppServices. That read makes the
 * JVM initialize the class, if it has not been initialized already, before the function runs.
 */
package app.ads;

import app.cache.CacheManager;
import app.startup.AppServices;
import lanvitec.LanviTecManager;
import functions.Consumer2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Wraps a Kotlin function; kind selects the call site this instance was made for.
public final class LambdaConsumer implements Consumer2 {
    /**
     * Values 0 to 21 have their own cases; any other value, negative included, takes the default
     * branch, which behaves like a plain case.
     */
    public final int kind;
    /**
     * Not checked by the constructor: a null function is accepted here and only fails once accept
     * is called.
     */
    public final Function1 function;

    /**
     * kind comes second in the argument list; both fields are final, so an instance keeps its
     * branch for its whole life.
     */
    public LambdaConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object p0) {
        switch (kind) {
            case 0: {
                Function1 tmp0 = function;
                // Throws if function is null, before p0 is passed on; p0 itself is not checked and
                // may be null.
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // Any value the function returns is ignored; an exception it throws propagates to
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
                // Reading CacheManager.FACTORY initializes CacheManager, if that has not happened
                // yet, before the function runs.
                CacheManager.Factory factory = CacheManager.FACTORY;
                // The static read comes before this null check, so the class is initialized even
                // when function is null and the check then throws.
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 11: {
                Function1 tmp0 = function;
                // Same for LanviTecManager: its class is initialized before the call.
                LanviTecManager.Companion2 companion = LanviTecManager.Companion;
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
            case 17: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 18: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 19: {
                Function1 tmp0 = function;
                // As in case 10, reading AppServices.factory initializes AppServices ahead of the
                // null check and the call.
                AppServices.ServicesFactory factory2 = AppServices.factory;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 20: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            case 21: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
            // Reached for every kind without its own case, so a kind outside 0 to 21 is not an
            // error and still runs the function.
            default: {
                Function1 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0);
                break;
            }
        }
    }
}
