/*
 * Hands each value given to accept to the wrapped l_2 and drops whatever it returns. The id chosen
 * at construction picks a switch branch. Every branch, including the default for ids outside 0 to
 * 15, passes the function with the label "$tmp0" to iu.l_2.f and then invokes it with the value,
 * so the id changes which branch runs but not what the function receives. Both fields are final,
 * so an instance holds no state that changes after construction.
 */
package app.functional;

import app.lanvitec.LanviTecManager;
import hu.l_2;
import rate.RateModule;
import singleton.SharedObject;

// Wraps a Kotlin function as a consumer; the id tells the call sites apart.
public final class ConsumerWrapper implements vs.e_2 {
   /**
    * Only selects the switch branch in accept; for example, id 99 reaches the default branch and
    * is handled like id 0.
    */
   public final int id;
   /**
    * Invoked once per accepted value, with that value as its only argument; its return value is
    * ignored.
    */
   public final l_2 function;

   /**
    * Stores both arguments as given, with no check here, so a problem with the function only shows
    * when accept runs.
    */
   public ConsumerWrapper(int id, l_2 function) {
      this.id = id;
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      // Each case ends the same way: iu.l_2.f with the function and "$tmp0", then invoke, then
      // return with nothing produced.
      switch (this.id) {
         case 0:
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 1:
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 2:
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 3:
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 4:
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 5:
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 6:
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 7:
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 8:
            LanviTecManager.Factory factory = LanviTecManager.FACTORY;
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 9:
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 10:
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 11:
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 12:
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 13:
            SharedObject instance = SharedObject.INSTANCE;
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 14:
            RateModule.Companion companion = RateModule.Companion;
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         case 15:
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
         // Negative ids and ids above 15 land here and run the same two steps as the numbered
         // cases.
         default:
            iu.l_2.f(this.function, "$tmp0");
            this.function.invoke(value);
            return;
      }
   }
}
