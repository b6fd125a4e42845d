package app.functional;

import hu.l_2;

// Wraps a Kotlin function as a predicate; the id tells the call sites apart.
public final class PredicateWrapper implements vs.g {
   public final int id;
   public final l_2 function;

   public PredicateWrapper(int id, l_2 function) {
      this.id = id;
      this.function = function;
   }

   @Override
   public final boolean test(Object value) {
      // Every branch, including the default for ids outside 0 to 3, runs the same call.
      switch (this.id) {
         case 0:
            iu.l_2.f(this.function, "$tmp0");
            // The cast unboxes, so a null result throws NullPointerException and a non-Boolean one
            // ClassCastException.
            return (Boolean)this.function.invoke(value);
         case 1:
            iu.l_2.f(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         case 2:
            iu.l_2.f(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         case 3:
            iu.l_2.f(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         default:
            iu.l_2.f(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
      }
   }
}
