/*
 * Function0 that, when invoked, returns ComponentActivity.c applied to the activity captured at
 * construction.
 */
package androidx.activity;

import functions.Function0;

public final class c_2 implements Function0 {
    public final ComponentActivity c;

    public c_2(ComponentActivity componentActivity) {
        this.c = componentActivity;
    }

    @Override
    public final Object invoke() {
        return ComponentActivity.c(this.c);
    }
}
