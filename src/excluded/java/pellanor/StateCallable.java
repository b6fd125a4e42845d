/*
 * Callable with two branches. Kind 0 reports whether the CrashMonitor's sessionHost is active, as
 * a boxed Boolean. Any other kind reads a ConsentRepository's state and consent info and returns
 * them together as one Pair2.
 */
package pellanor;

import java.util.concurrent.Callable;

import base.Pair2;
import consent3.ConsentRepository;
import consent3.ConsentStatus;
import consent3.GdprConsentStateInfo;
import runtime.Intrinsics;

public final class StateCallable implements Callable {
  public final int kind;
  public final Object owner;

  public StateCallable(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object call() {
    switch (kind) {
      case 0:
        {
          final CrashMonitor monitor = (CrashMonitor) this.owner;
          Intrinsics.f(monitor, "this$0");
          return monitor.sessionHost.isActive();
        }
      default:
        {
          final ConsentRepository repository = (ConsentRepository) this.owner;
          Intrinsics.f(repository, "this$0");
          // The state is read before the consent info through two separate calls, and the pair
          // keeps that order: status first, info second.
          ConsentStatus consentStatus = repository.getState();
          GdprConsentStateInfo consentInfo = repository.getConsentInfo();
          return new Pair2<>(consentStatus, consentInfo);
        }
    }
  }
}
