package app.functional;

import hu.l_2;

// Wraps a Kotlin function as a predicate; the id tells the call sites apart.
public final class FilterPredicate implements vs.g {
   public final int id;
   public final l_2 function;

   /**
    * Any id is accepted, and ids below 0 or above 7 take the default branch.
    */
   public FilterPredicate(int id, l_2 function) {
      this.id = id;
      this.function = function;
   }

   @Override
   public final boolean test(Object value) {
      // Every case runs the same call, so the id changes nothing in the result.
      switch (this.id) {
         case 0:
            iu.l_2.f(this.function, "$tmp0");
            // Casting unboxes, so a null or non-Boolean result throws instead of being read as
            // false.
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
         case 4:
            iu.l_2.f(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         case 5:
            iu.l_2.f(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         case 6:
            iu.l_2.f(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         case 7:
            iu.l_2.f(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         default:
            iu.l_2.f(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
      }
   }
}
