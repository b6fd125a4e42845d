/*
 * Runs a fixed action chosen once by taskId.
 */
package app.campaign;

import android.app.Activity;

import app.bratazo.LanviTecModule;
import app.unity.UnityActivityHandler;

import com.lorrafen.modules.unity.UnityPlugin;
import com.lorrafen.unity.UnityReflection;

/**
 * taskId 0 only touches the LanviTecModule instance. Any other value hands the current Unity
 * activity to UnityActivityHandler.
 */
public final class UnityActivityTask implements mq.a_2 {
    /**
     * CampaignLoadCallable passes 0 for its offline path.
     */
    public final int taskId;

    public UnityActivityTask(int i2) {
        this.taskId = i2;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                LanviTecModule.instance.getClass();
                return;
            default:
                UnityPlugin unityPlugin = UnityPlugin.INSTANCE;
                Activity unityActivity = UnityReflection.getUnityActivity();
                // With no Unity activity available, the task does nothing.
                if (unityActivity != null) {
                    UnityActivityHandler.handle(unityActivity);
                    return;
                }
                return;
        }
    }
}
