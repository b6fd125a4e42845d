/*
 * Bundles a selector and three payloads into one Runnable. run() casts the payloads according to
 * kind and forwards them. The default branch relays a failure by passing the forwarder's this$0
 * object and the Throwable to a FailureCallback.
 */
package app.callbacks;

import android.content.Context;

import chain.FailureCallback;
import chain.TaskChain$Step$FailureForwarder;

import com.facebook.internal.FetchedAppGateKeepersManager;

import sqlitedb.SqlQuery;

public final class TripleTaskRunnable implements Runnable {
  /**
   * Any kind other than 0 and 1 takes the default failure-relay branch, which needs a forwarder, a
   * FailureCallback and a Throwable.
   */
  public final int kind;
  public final Object obj1;
  public final Object obj2;
  public final Object obj3;

  /*
   * Constructs a TripleTaskRunnable with three payloads for `run()`.
   */
  public TripleTaskRunnable(Object obj1, Object obj2, Object obj3, int kind) {
    this.kind = kind;
    this.obj1 = obj1;
    this.obj2 = obj2;
    this.obj3 = obj3;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        NullResultHolder obj = (NullResultHolder) this.obj1;
        SqlQuery query = (SqlQuery) this.obj2;
        BindableStatement statement = (BindableStatement) this.obj3;
        obj.getClass();
        query.execute();
        Object target = statement.target;
        throw null;

      case 1:
        // The payload order is swapped here: obj2 is the Context and obj1 the first String. The
        // Context must therefore be the second constructor argument.
        FetchedAppGateKeepersManager.b((Context) this.obj2, (String) this.obj1, (String) this.obj3);
        return;

      default:
        TaskChain$Step$FailureForwarder forwarder = (TaskChain$Step$FailureForwarder) this.obj1;
        FailureCallback callback = (FailureCallback) this.obj2;
        Throwable throwable = (Throwable) this.obj3;
        // The Throwable is passed through unchanged, together with the forwarder's this$0 object
        // rather than the forwarder itself.
        callback.onFailure(forwarder.this$0, throwable);
        return;
    }
  }
}
