/*
 * Action that runs one of three completion steps picked by caseId: 0 finishes a PendingState, 1
 * touches an EventStorage's registry, and any other value works on a LanviTecConfig with the
 * module instance. The target is cast to the type of the chosen case.
 */
package pending;

import app.analytics3.EventStorage;
import app.bratazo.LanviTecModule;
import meltezo.LanviTecConfig;
import intrinsics.Intrinsics;
import rxfunctions.Action;

public final class PendingRunnable implements Action {
    public final int caseId;
    public final Object target;

    public PendingRunnable(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // rxfunctions.Action
    public final void run() {
        switch (this.caseId) {
            case 0:
                PendingState pendingState = (PendingState) this.target;
                Intrinsics.checkNotNullParameter(pendingState, "this$0");
                pendingState.owner.getClass();
                // The flags change before the callback runs, so the callback already sees the work
                // as finished and no longer in progress.
                pendingState.inProgress.set(false);
                pendingState.finished.set(true);
                pendingState.callback.invoke();
                return;
            case 1:
                EventStorage eventStorage = (EventStorage) this.target;
                Intrinsics.checkNotNullParameter(eventStorage, "this$0");
                eventStorage.eventRegistry.getEventStream();
                return;
            default:
                LanviTecConfig lanviTecConfig = (LanviTecConfig) this.target;
                Intrinsics.checkNotNullParameter(lanviTecConfig, "$newConfig");
                LanviTecModule lanviTecModule = LanviTecModule.instance;
                lanviTecConfig.toString();
                lanviTecModule.getClass();
                return;
        }
    }
}
