/*
 * Wraps a two-argument Function2 as a BiFunction, casting the result to the type the caller
 * expects. When caseId is 0 the result is cast to a List; otherwise it is cast to a Pair2, and the
 * first argument is also cast to Pair2.
 */
package billing8;

import java.util.List;

import app.functions3.Function2;
import tuples.Pair2;

import intrinsics.Intrinsics;
import rxfunctions.BiFunction;

public final class FunctionAdapter implements BiFunction {
    public final int caseId;
    public final Function2 function;

    public FunctionAdapter(Function2 function2, int i) {
        this.caseId = i;
        this.function = function2;
    }

    @Override // rxfunctions.BiFunction
    public final Object apply(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                Function2 function2 = this.function;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                // A result that is not a List throws ClassCastException here.
                return (List) function2.invoke(obj, obj2);
            default:
                Function2 function22 = this.function;
                Pair2 pair2 = (Pair2) obj;
                Intrinsics.checkNotNullParameter(function22, "$tmp0");
                return (Pair2) function22.invoke(pair2, obj2);
        }
    }
}
