/*
 * Groups stateless static helpers for combining modifiers, mixing values into hash codes, building
 * strings and sending log messages, none of which share state. As a ComponentFactory, its create()
 * ignores the container and returns the scheduled executor held by ExecutorsRegistrar.b.
 */
package androidx.activity;

import com.applovin.mediation.adapters.ByteDanceMediationAdapter;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.mbridge.msdk.foundation.tools.y;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import components.ComponentContainer;
import components.ComponentFactory;

import internal.Intrinsics;

import ui.CombinedModifier;
import ui.Modifier;

public final class f_2 implements ComponentFactory {
    public static Modifier a(Modifier modifier, Modifier other) {
        Intrinsics.f(other, "other");
        int initMarker = Modifier.i0;
        // Returns modifier itself when other is the Modifier.Companion.c instance, otherwise a
        // CombinedModifier with modifier first.
        return other != Modifier.Companion.c ? new CombinedModifier(modifier, other) : modifier;
    }

    public static int b(float value, int intValue, int multiplier) {
        // Hash step: for example, b(0.0f, 5, 31) gives (0 + 5) * 31 = 155; large values wrap on
        // int overflow, and -0.0f mixes in differently from 0.0f.
        return (Float.floatToIntBits(value) + intValue) * multiplier;
    }

    public static int d(List list, int intValue, int i) {
        return (list.hashCode() + intValue) * i;
    }

    public static com.applovin.impl.sdk.c.b_2 e(TimeUnit timeUnit, long j, String str) {
        // Converts the duration to milliseconds first, so 2 SECONDS becomes 2000L, then passes it
        // along with the name.
        return com.applovin.impl.sdk.c.b_2.a(str, Long.valueOf(timeUnit.toMillis(j)));
    }

    public static String f(int id, String str) {
        return id + str;
    }

    public static String g(StringBuilder features, Integer duration, char c) {
        // Mutates the caller's builder; a null duration appends the text null.
        features.append(duration);
        features.append(c);
        return features.toString();
    }

    public static void j(String str, int i, String str2) {
        y.a(str2, str + i);
    }

    public static void k(String str, String str2, com.applovin.impl.sdk.y logger, String str3) {
        logger.b(str3, str + str2);
    }

    public static void l(StringBuilder features, String str, ByteDanceMediationAdapter byteDanceMediationAdapter) {
        features.append(str);
        byteDanceMediationAdapter.log(features.toString());
    }

    @Override
    public Object create(ComponentContainer container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
    }

    // Fails for any non-null object, as no cast to the expected type can succeed.
    public static void i(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static void h(int i, String str) {
        // Only i == 0 throws; any other value returns without effect.
        if (i == 0) {
            NullPointerException nullPointerException = new NullPointerException(androidx.activity.result.c_2.c(str, " must not be null"));
            Intrinsics.j(Intrinsics.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }
}
