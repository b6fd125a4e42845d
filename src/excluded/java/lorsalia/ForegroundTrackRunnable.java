/*
 * Looks up one work spec by id from the WorkDatabase. If the spec is found and valid, it records
 * the spec under the tracker's lock and passes the tracker's updated collection on in the same
 * step.
 */
package lorsalia;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.a_2;

import workmodel.WorkSpecDao;
import workmodel.WorkSpecDaoImpl;
import workmodel.WorkSpecEntry;

public final class ForegroundTrackRunnable implements Runnable {
  public final a_2 tracker;
  public final WorkDatabase database;
  public final String workSpecId;

  public ForegroundTrackRunnable(a_2 tracker, WorkDatabase database,
      String workSpecId) {
    this.tracker = tracker;
    this.database = database;
    this.workSpecId = workSpecId;
  }

  @Override
  public final void run() {
    final WorkSpecDao workSpecDao = database.s();
    // The DAO returned by database.s() is cast to WorkSpecDaoImpl, so another implementation
    // throws ClassCastException.
    final WorkSpecEntry workSpec = ((WorkSpecDaoImpl) workSpecDao).getWorkSpec(workSpecId);
    // A missing or invalid spec leaves the tracker untouched.
    if (workSpec != null && workSpec.isValid()) {
      // Both updates and the call on k run inside one synchronized block on tracker.f, so other
      // code locking the same object never sees only one of them done.
      synchronized (tracker.f) {
        tracker.i.put(workSpecId, workSpec);
        tracker.j.add(workSpec);
        tracker.k.b(tracker.j);
      }
    }
  }
}
