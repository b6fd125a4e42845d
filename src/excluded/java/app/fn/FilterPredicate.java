/*
 * Implements test by invoking the wrapped function on the argument and unboxing its result as a
 * Boolean. Every kind, including the default, makes the same call on the same function. The kind
 * therefore only tells instances apart and never changes the result. A function that returns null
 * fails with NullPointerException at the unboxing. A function that returns a non-Boolean fails
 * with ClassCastException.
 */
package app.fn;

import app.ads.manager.AdsManagerSettings;
import app.cache.CacheManager;

import hu.l_2;

import java.util.List;

public final class FilterPredicate implements vs.g {
    public final int kind;
    public final l_2 function;

    @Override // vs.g
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                l_2 tmp0 = this.function;
                iu.l_2.f(tmp0, "$tmp0");
                // Example: a function returning Boolean.TRUE for the argument makes test return
                // true. A null result throws rather than reading as false.
                return ((Boolean) tmp0.invoke(obj)).booleanValue();
            case 1:
                l_2 tmp02 = this.function;
                List<String> names = AdsManagerSettings.names;
                iu.l_2.f(tmp02, "$tmp0");
                return ((Boolean) tmp02.invoke(obj)).booleanValue();
            case 2:
                l_2 tmp03 = this.function;
                iu.l_2.f(tmp03, "$tmp0");
                return ((Boolean) tmp03.invoke(obj)).booleanValue();
            case 3:
                l_2 tmp04 = this.function;
                iu.l_2.f(tmp04, "$tmp0");
                return ((Boolean) tmp04.invoke(obj)).booleanValue();
            case 4:
                l_2 tmp05 = this.function;
                iu.l_2.f(tmp05, "$tmp0");
                return ((Boolean) tmp05.invoke(obj)).booleanValue();
            case 5:
                l_2 tmp06 = this.function;
                CacheManager.CacheManagerFactory cacheManagerFactory = CacheManager.factory;
                iu.l_2.f(tmp06, "$tmp0");
                return ((Boolean) tmp06.invoke(obj)).booleanValue();
            case 6:
                l_2 tmp07 = this.function;
                iu.l_2.f(tmp07, "$tmp0");
                return ((Boolean) tmp07.invoke(obj)).booleanValue();
            case 7:
                l_2 tmp08 = this.function;
                iu.l_2.f(tmp08, "$tmp0");
                return ((Boolean) tmp08.invoke(obj)).booleanValue();
            case 8:
                l_2 tmp09 = this.function;
                iu.l_2.f(tmp09, "$tmp0");
                return ((Boolean) tmp09.invoke(obj)).booleanValue();
            case 9:
                l_2 tmp010 = this.function;
                iu.l_2.f(tmp010, "$tmp0");
                return ((Boolean) tmp010.invoke(obj)).booleanValue();
            default:
                l_2 tmp011 = this.function;
                iu.l_2.f(tmp011, "$tmp0");
                return ((Boolean) tmp011.invoke(obj)).booleanValue();
        }
    }

    /**
     * The kind comes first and is read only by the switch in test. No kind value is rejected,
     * since the default branch covers any number not listed.
     */
    public FilterPredicate(int i, l_2 function1) {
        this.kind = i;
        this.function = function1;
    }
}
