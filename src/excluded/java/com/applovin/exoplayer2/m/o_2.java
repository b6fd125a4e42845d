/*
 * Immutable value of three ints and a float that can be rebuilt from a Bundle, with equality and
 * hashing over all four fields.
 */
package com.applovin.exoplayer2.m;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.callbacks.TypedCallback;

public final class o_2 implements com.applovin.exoplayer2.g_2 {
    /**
     * Shared instance built from 0 and 0, so it also carries the defaults 0 and 1.0f.
     */
    public static final o_2 a = new o_2(0, 0);
    public static final com.applovin.exoplayer2.g_2.a_2<o_2> f = new TypedCallback(4);
    public final int b;
    public final int c;
    public final int d;
    public final float e;

    public o_2(int b, int c) {
        this(b, c, 0, 1.0f);
    }

    public o_2(int b, int c, int d, float e) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    // Bundle keys are the field indices written in base 36.
    private static String a(int fieldIndex) {
        return Integer.toString(fieldIndex, 36);
    }

    public static o_2 b(Bundle bundle) {
        return a(bundle);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof o_2)) {
            return false;
        }
        o_2 other = (o_2) obj;
        return this.b == other.b && this.c == other.c && this.d == other.d && this.e == other.e;
    }

    @Override
    public int hashCode() {
        // For a, the sum is (0 + 217) * 31 * 31 * 31 = 6464647, plus the raw bits of 1.0f,
        // 1065353216, which gives 1071817863.
        return Float.floatToRawIntBits(this.e) + ((((((this.b + 217) * 31) + this.c) * 31) + this.d) * 31);
    }

    private static o_2 a(Bundle bundle) {
        // Absent keys fall back to 0 for the ints and 1.0f for the float, the same values the
        // two-argument constructor uses. An empty Bundle therefore yields a value equal to a.
        return new o_2(bundle.getInt(a(0), 0), bundle.getInt(a(1), 0), bundle.getInt(a(2), 0), bundle.getFloat(a(3), 1.0f));
    }
}
