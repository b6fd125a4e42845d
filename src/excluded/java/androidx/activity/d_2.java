/*
 * Saved-state provider whose a() builds a Bundle: kind 0 goes through ComponentActivity.a on the
 * captured activity, and any other kind through g0_2.a on the target.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.g0_2;

public final class d_2 implements androidx.savedstate.a_2.b_2 {
    public final int a;
    public final Object b;

    public d_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Bundle a() {
        switch (this.a) {
            case 0:
                return ComponentActivity.a((ComponentActivity) this.b);
            default:
                return g0_2.a((g0_2) this.b);
        }
    }
}
