/*
 * Supplies the subscribe callback for a qs.p_2 source, reading the activity from the controller's
 * repository afresh on each call of a, so each subscriber gets whatever activity is current at
 * that moment.
 */
package app.mirevel;

import android.app.Activity;

// Emits the current activity if there is one, then completes.
public final class ActivityOnSubscribe implements qs.p_2 {
   public final AbstractRetryController controller;

   public ActivityOnSubscribe(AbstractRetryController controller) {
      this.controller = controller;
   }

   @Override
   public final void a(et.d_2.a_2 emitter) {
      AbstractRetryController retryController = this.controller;
      iu.l_2.f(retryController, "this$0");
      Activity activity = retryController.repository.getCurrentActivity();
      // With no activity, b is skipped and the emitter only receives onComplete.
      if (activity != null) {
         emitter.b(activity);
      }

      emitter.onComplete();
   }
}
