/*
 * Turns errors into fallback values, with the kind fixed at construction choosing the branch. Kind
 * 0 treats the owner as a BaseAdapter and turns any Throwable into a failed AdResult for that
 * adapter's network. Any other kind treats the owner as a SessionManager and yields -1.
 */
package ads.adapter;

import app.analytics3.SessionManager;
import app.ads.dalvavel.DalvaVelLogger;
import app.logging.LogRedirector;

import java.util.Objects;

import runtime.Intrinsics;
import rxfunctions.Function;

public final class ErrorMapper implements Function {
  public final int kind;
  public final Object owner;

  public ErrorMapper(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object apply(Object value) {
    // Each branch casts owner to the type its kind expects, so a pairing of kind and owner that
    // doesn't match throws ClassCastException on the first apply.
    switch (kind) {
      case 0:
        {
          final BaseAdapter adapter = (BaseAdapter) this.owner;
          final Throwable it = (Throwable) value;
          Intrinsics.f(adapter, "this$0");
          Intrinsics.f(it, "it");
          DalvaVelLogger dalvaVelLogger = DalvaVelLogger.instance;
          Objects.toString(adapter.adNetwork);
          it.toString();
          dalvaVelLogger.getClass();
          // The failure message is a fixed text, and the Throwable's own message is not carried
          // into the result.
          return new AdResult.Failure(adapter.adNetwork, "Internal error.");
        }
      default:
        {
          final SessionManager sessionManager = (SessionManager) this.owner;
          Throwable e = (Throwable) value;
          Intrinsics.f(sessionManager, "this$0");
          Intrinsics.f(e, "e");
          LogRedirector logRedirector = sessionManager.logger;
          e.getMessage();
          logRedirector.getClass();
          // The -1 is boxed to an Integer because apply returns Object.
          return -1;
        }
    }
  }
}
