/*
 * Adapts one l_2 function to two call shapes. apply returns the function's result cast to a type
 * chosen by the id, and test returns it unboxed as a boolean. Both methods switch on the same id
 * against different tables, and in every branch the function goes to iu.l_2.f with the label
 * "$tmp0" before being invoked. A result of the wrong runtime type makes the cast throw
 * ClassCastException, and a null result in test throws NullPointerException when unboxed.
 */
package app.mirevel;

import android.app.Activity;

import adnetwork.base.AdNetworkRegistry;
import app.lanvitec.LanviTecManager;

import consent.ConsentInfo;
import hu.l_2;
import result.MappedResult;
import text.StringMapper;

import java.util.LinkedHashSet;
import java.util.Map;

import qs.x_2;

// Wraps a Kotlin function as a mapping function and a predicate; the id tells the call sites apart.
public final class MappingFunction implements vs.g, vs.f_2 {
   /**
    * Read by both apply and test, with a different meaning in each; for example, id 2 casts to
    * ConsentInfo in apply but to Boolean in test.
    */
   public final int id;
   /**
    * Called once per apply or test call, with that call's value; nothing checks it when it is
    * stored.
    */
   public final l_2 function;

   public MappingFunction(int id, l_2 function) {
      this.id = id;
      this.function = function;
   }

   @Override
   public Object apply(Object value) {
      // The cast only checks the runtime type, and the value goes back as Object unchanged; for
      // example, id 5 with a function returning an Integer fails here with ClassCastException
      // instead of at the caller. A null result passes every cast.
      switch (this.id) {
         case 0:
            iu.l_2.f(this.function, "$tmp0");
            return (qs.q_2)this.function.invoke(value);
         case 1:
            iu.l_2.f(this.function, "$tmp0");
            return (qs.q_2)this.function.invoke(value);
         case 2:
            iu.l_2.f(this.function, "$tmp0");
            return (ConsentInfo)this.function.invoke(value);
         case 3:
            iu.l_2.f(this.function, "$tmp0");
            return (x_2)this.function.invoke(value);
         case 4:
            iu.l_2.f(this.function, "$tmp0");
            return (Activity)this.function.invoke(value);
         case 5:
            iu.l_2.f(this.function, "$tmp0");
            return (String)this.function.invoke(value);
         case 6:
            iu.l_2.f(this.function, "$tmp0");
            return (qs.q_2)this.function.invoke(value);
         case 7:
            iu.l_2.f(this.function, "$tmp0");
            return (Map)this.function.invoke(value);
         case 8:
            iu.l_2.f(this.function, "$tmp0");
            return (vt.i_2)this.function.invoke(value);
         case 9:
            iu.l_2.f(this.function, "$tmp0");
            return (x_2)this.function.invoke(value);
         case 10:
            iu.l_2.f(this.function, "$tmp0");
            return (MappedResult)this.function.invoke(value);
         case 11:
            iu.l_2.f(this.function, "$tmp0");
            return (vt.i_2)this.function.invoke(value);
         case 12:
            com.lorrafen.rate.unity.RateDialogPlugin plugin = com.lorrafen.rate.unity.RateDialogPlugin.INSTANCE;
            iu.l_2.f(this.function, "$tmp0");
            return (String)this.function.invoke(value);
         // Ids above 12 and any negative id fall here, and their result must be a String.
         default:
            StringMapper.Companion companion = StringMapper.Companion;
            iu.l_2.f(this.function, "$tmp0");
            return (String)this.function.invoke(value);
      }
   }

   @Override
   public boolean test(Object value) {
      // All ids, including the default, cast to Boolean and unbox the result, so id 9 answers
      // exactly as id 0 would for the same function and value.
      switch (this.id) {
         case 0:
            iu.l_2.f(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         case 1:
            LinkedHashSet entries = AdNetworkRegistry.entries;
            iu.l_2.f(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         case 2:
            iu.l_2.f(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
         case 3:
            LanviTecManager.Factory factory = LanviTecManager.FACTORY;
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
         default:
            iu.l_2.f(this.function, "$tmp0");
            return (Boolean)this.function.invoke(value);
      }
   }
}
