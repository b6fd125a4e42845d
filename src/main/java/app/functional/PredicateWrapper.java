/*
 * Turns a Kotlin Function1 into an RxJava Predicate. test checks the function with
 * Intrinsics.checkNotNullParameter, calls it with the value and unboxes the Boolean it returns.
 * All five branches, including the default for ids beyond 3, run this same code.
 */
package app.functional;

import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Wraps a Kotlin function as a predicate; the id tells the call sites apart.
public final class PredicateWrapper implements Predicate {
   public final int id;
   public final Function1 function;

   public PredicateWrapper(int id, Function1 function) {
      this.id = id;
      this.function = function;
   }

   @Override
   public final boolean test(Object value) {
      // A non-Boolean result throws ClassCastException and a null one throws NullPointerException
      // on unboxing, whatever the id.
      switch (this.id) {
         case 0:
            Intrinsics.checkNotNullParameter(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         case 1:
            Intrinsics.checkNotNullParameter(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         case 2:
            Intrinsics.checkNotNullParameter(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         case 3:
            Intrinsics.checkNotNullParameter(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         default:
            Intrinsics.checkNotNullParameter(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
      }
   }
}
