/*
 * Reacts to Mobile Ads initialization completing. It runs the stored action first and then
 * registers ADMOB with AdNetworkRegistry under "GoogleAdManagerWrapper". The status is
 * null-checked but not otherwise inspected, so registration happens on every completion.
 */
package app.init;

import com.lorrafen.ads.AdNetwork;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import adnetwork.base.AdNetworkRegistry;
import app.tasks.AdNetworkBase.InitCompleteAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InitCompletionListener implements OnInitializationCompleteListener {
    public final Function0 initCompletedAction;

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Intrinsics.checkNotNullParameter(this.initCompletedAction, "$initCompleted");
        Intrinsics.checkNotNullParameter(initializationStatus, "it");
        // If the action throws, the registration below is skipped.
        this.initCompletedAction.invoke();
        AdNetworkRegistry.INSTANCE.registerNetwork(AdNetwork.ADMOB, "GoogleAdManagerWrapper");
    }

    public InitCompletionListener(InitCompleteAction initCompleteAction) {
        this.initCompletedAction = initCompleteAction;
    }
}
