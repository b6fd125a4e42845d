/*
 * Adapts a stored l_2 to the apply callback. apply calls invoke on it with the incoming value and
 * returns the result, cast to a type chosen by the index. Indexes 0 to 14 each name a cast type,
 * such as String, SessionInfo, List or MappedResult, and any other index casts to Some. Case 14
 * also reads LifecyclePlugin.INSTANCE before invoking.
 */
package app.functions2;

import com.lorrafen.lifecycle.unity.LifecyclePlugin;

import hq.e_2;
import hq.q;
import hq.x_2;

import java.util.List;

import lr.i_2;
import lr.o_2;

import ixnerio.Some;

import results.MappedResult;

import session.SessionInfo;

import app.functions3.l_2;

/**
 * Because apply returns Object, the casts do not change the value and only check it. A result of
 * the wrong type throws ClassCastException, while null passes through every case.
 */
public final /* synthetic */ class LambdaFunction implements mq.f {
    public final /* synthetic */ int index;
    /**
     * Final and set once, so each instance wraps exactly one function for its whole life.
     */
    public final /* synthetic */ l_2 function;

    public /* synthetic */ LambdaFunction(l_2 function1, int i) {
        this.index = i;
        this.function = function1;
    }

    @Override // mq.f
    public final Object apply(Object obj) {
        // Several indexes share a cast type: 3, 4, 12 and 13 cast to e_2, 2 and 7 to x_2, 8 and 14
        // to q, and 9 and 10 to o_2. The index mainly fixes the expected result type.
        switch (this.index) {
            case 0: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (String) block.invoke(obj);
            }
            case 1: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (SessionInfo) block.invoke(obj);
            }
            case 2: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (x_2) block.invoke(obj);
            }
            case 3: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (e_2) block.invoke(obj);
            }
            case 4: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (e_2) block.invoke(obj);
            }
            case 5: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (i_2) block.invoke(obj);
            }
            case 6: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (MappedResult) block.invoke(obj);
            }
            case 7: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (x_2) block.invoke(obj);
            }
            case 8: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (q) block.invoke(obj);
            }
            case 9: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (o_2) block.invoke(obj);
            }
            case 10: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (o_2) block.invoke(obj);
            }
            case 11: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (List) block.invoke(obj);
            }
            case 12: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (e_2) block.invoke(obj);
            }
            case 13: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (e_2) block.invoke(obj);
            }
            case 14: {
                l_2 block = this.function;
                // Reading INSTANCE initialises LifecyclePlugin before the block runs, if that has
                // not happened yet.
                LifecyclePlugin lifecyclePlugin = LifecyclePlugin.INSTANCE;
                yr.l_2.f(block, "$tmp0");
                return (q) block.invoke(obj);
            }
            // Every index outside 0 to 14, negative ones included, ends up here and expects a Some
            // or null.
            default: {
                l_2 block = this.function;
                yr.l_2.f(block, "$tmp0");
                return (Some) block.invoke(obj);
            }
        }
    }
}
