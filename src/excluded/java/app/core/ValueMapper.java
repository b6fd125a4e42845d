/*
 * Invokes the stored mapper with the input, and kind picks the cast applied to its result, much as
 * ResultMapper does with different targets. StartupRunnable uses kind 0 with PurposeItemData to
 * turn session values into Booleans. Kinds 0, 5 and 10 all cast to Boolean, 1 and 8 to x_2, 6 and
 * 7 to rx.a_2, and 2 and the default to String.
 */
package app.core;

import com.lorrafen.lifecycle.unity.LifecyclePlugin;

import qs.x_2;

import analyticsstate.AnalyticsState;

import app.config.FeatureFlag;

import vt.p_2;

import iu.l_2;

public final class ValueMapper implements vs.f_2 {
    public final int kind;
    /**
     * Set once in the constructor and shared by every apply call; a mismatch between its return
     * type and the kind surfaces as ClassCastException.
     */
    public final hu.l_2 mapper;

    public ValueMapper(int kind, hu.l_2 mapper) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        // Any kind outside 0 to 11 reaches the default String cast.
        switch (this.kind) {
            case 0: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (Boolean) function.invoke(obj);
            }
            case 1: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (x_2) function.invoke(obj);
            }
            case 2: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                // A null result is returned as null, since casts accept null.
                return (String) function.invoke(obj);
            }
            case 3: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (AnalyticsState) function.invoke(obj);
            }
            case 4: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                // For kind 4 the mapper must return a FeatureFlag.
                return (FeatureFlag) function.invoke(obj);
            }
            case 5: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (Boolean) function.invoke(obj);
            }
            case 6: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (rx.a_2) function.invoke(obj);
            }
            case 7: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (rx.a_2) function.invoke(obj);
            }
            case 8: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (x_2) function.invoke(obj);
            }
            case 9: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (vt.i_2) function.invoke(obj);
            }
            case 10: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (Boolean) function.invoke(obj);
            }
            case 11: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (p_2) function.invoke(obj);
            }
            default: {
                hu.l_2 function = this.mapper;
                LifecyclePlugin plugin = LifecyclePlugin.INSTANCE;
                l_2.f(function, "$tmp0");
                return (String) function.invoke(obj);
            }
        }
    }
}
