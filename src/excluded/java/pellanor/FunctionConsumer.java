/*
 * Adapts stored handlers to Consumer2, with kind choosing how the received value is used. For
 * kinds 0 through 16, the handler is a Function13 that is invoked with the value unchanged, and
 * whatever it returns is dropped because accept is void. Any other kind treats the handler as an
 * AppCompatActivity and passes the value, cast to ZendeskEvent, to
 * LorrafenZendeskHelper.onZendeskEvent.
 */
package pellanor;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrafen.unity.LorrafenZendeskHelper;

import events.EventSource;
import app.functions3.Function13;
import helpdesk.ZendeskEvent;
import runtime.Intrinsics;
import rxfunctions.Consumer2;

public final class FunctionConsumer implements Consumer2 {
  /**
   * Fixed at construction and read on every accept; it selects the branch, not the data passed
   * along.
   */
  public final int kind;
  /**
   * Its runtime type must match kind: a Function13 for 0 to 16, or an AppCompatActivity otherwise.
   * A mismatch fails with ClassCastException only when a value arrives.
   */
  public final Object handler;

  public FunctionConsumer(Object handler, int kind) {
    this.kind = kind;
    this.handler = handler;
  }

  @Override
  public final void accept(Object value) {
    // Cases 0 to 16 run identical steps, except that case 14 first reads EventSource.companion.
    // That static read loads EventSource if it was not loaded yet.
    switch (kind) {
      case 0:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          // Exceptions thrown by the function propagate out of accept unchanged.
          function.invoke(value);
          return;
        }
      case 1:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 2:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 3:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 4:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 5:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 6:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 7:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 8:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 9:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 10:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 11:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 12:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 13:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 14:
        {
          final Function13 function = (Function13) this.handler;
          // The static field read forces EventSource's class initialization before the function
          // runs.
          EventSource.Companion companion = EventSource.companion;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 15:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      case 16:
        {
          final Function13 function = (Function13) this.handler;
          Intrinsics.f(function, "$tmp0");
          function.invoke(value);
          return;
        }
      // The default covers every kind outside 0 to 16, including negative values. A value that is
      // not a ZendeskEvent, or a handler that is not an AppCompatActivity, throws
      // ClassCastException here.
      default:
        LorrafenZendeskHelper.onZendeskEvent((AppCompatActivity) this.handler, (ZendeskEvent) value);
        return;
    }
  }
}
