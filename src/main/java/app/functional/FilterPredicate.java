/*
 * Adapts a Kotlin Function1 to an RxJava Predicate. test calls the function with each value and
 * unboxes the Boolean it returns. The id picks one of nine branches that all run the same code:
 * Intrinsics.checkNotNullParameter on the function, then the call. So the id never changes the
 * answer.
 */
package app.functional;

import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Wraps a Kotlin function as a predicate; the id tells the call sites apart.
public final class FilterPredicate implements Predicate {
   /**
    * Has no effect on what test returns, for any value.
    */
   public final int id;
   /**
    * Must be non-null when test runs and must return a Boolean; any other type throws
    * ClassCastException, and null throws NullPointerException on unboxing.
    */
   public final Function1 function;

   public FilterPredicate(int id, Function1 function) {
      this.id = id;
      this.function = function;
   }

   @Override
   public final boolean test(Object value) {
      // Ids 0 to 7 and every other value take the same path; for example, id 42 reaches default
      // and behaves like id 0.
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
         case 4:
            Intrinsics.checkNotNullParameter(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         case 5:
            Intrinsics.checkNotNullParameter(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         case 6:
            Intrinsics.checkNotNullParameter(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         case 7:
            Intrinsics.checkNotNullParameter(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         default:
            Intrinsics.checkNotNullParameter(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
      }
   }
}
