/*
 * Puts two jobs behind Callable, casting target to whatever the chosen job needs. For id 0 it
 * passes handlePrivacyChange the session in which the notification dialog was shown, the current
 * session id and the region, then gets the next step, pushes it to stepSubject and returns it. Any
 * other id returns an open asset stream.
 */
package app.consent2;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;

// The id selects the task: 0 computes the next consent step, otherwise the vendor list asset is opened.
public final class CallableTask implements Callable {
   public final int id;
   public final Object target;

   /**
    * Arguments come target first, then id; target must be a ConsentController for id 0 and a
    * Context otherwise, or call throws ClassCastException.
    */
   public CallableTask(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final Object call() throws IOException {
      switch (this.id) {
         case 0:
            ConsentController manager = (ConsentController)this.target;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
            int shownSession = ((Number)manager.settings.getNotificationDialogShowedSession().get()).intValue();
            manager.handlePrivacyChange(shownSession, manager.sessionTracker.getSession().getId(), manager.regionInfo.getRegion());
            // Runs after handlePrivacyChange, so it sees whatever state that call left behind.
            ConsentNextStep state = manager.getNextStep();
            manager.stepSubject.onNext(state);
            return state;
         default:
            Context context = (Context)this.target;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
            // A missing asset makes open throw IOException, which call declares; closing the
            // returned stream is the caller's job.
            return context.getAssets().open("agap_vendors.csv");
      }
   }
}
