/*
 * Performs one deferred step, chosen by kind, on the object in target, which run casts to the type
 * that kind expects. Kind 0 builds an AdManager's ad configuration. It then either creates the
 * AdsSetup, when the remote config is enabled, or logs that the module is disabled, and records
 * the outcome in adsInitState. Kind 1 hands a DalvaVelAdLoader's result to its resultSubject, kind
 * 2 completes an AnalyticsManager's eventRelay, and any other kind calls refreshLatState on a
 * TalviTiaTracker.
 */
package app.ads;

import android.os.Bundle;

import androidx.appcompat.widget.BundleUtils;

import com.lorrafen.ads.analytics.AnalyticsControllerImpl;

import adconfig.AdConfigManager;
import adconfig.RemoteConfig;
import adinfo.AdControllerInfoProvider;
import ads.dalvavel.AdResult;
import ads.dalvavel.DalvaVelAdLoader;
import ads.setup.AdsSetup;
import ads.setup.AppDependencies;
import analytics3.AnalyticsManager;
import app.ads.dalvavel.DalvaVelLog;
import app.event.SimpleEvent;
import consent4.TalviTiaTracker;
import lanvitec.ConfigService;
import lanvitec.LanviTecManager;
import functions.Action;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

// Runs one of several deferred actions on target; kind selects which.
public final class ConfigRunnable implements Action {
    /**
     * target must match kind: 0 an AdManager, 1 a DalvaVelAdLoader, 2 an AnalyticsManager, anything
     * else an TalviTiaTracker.
     */
    public final int kind;
    /**
     * Typed as Object so one class serves every kind; a target that does not match kind is only
     * caught by the cast in run, as a ClassCastException.
     */
    public final Object target;

    public ConfigRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // A null target passes the cast, so the Intrinsics check is what throws, before
                // configComponent is touched.
                AdManager this$0 = (AdManager) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ConfigService configService = LanviTecManager.Companion.getInstance();
                // The new manager is written to configComponent first; the enabled branch reads
                // that field again and passes it to AdsSetup.
                AdConfigManager configManager = (this$0.configComponent = new AdConfigManager(configService));
                RemoteConfig config = configManager.getConfig();
                boolean enabled = config.isEnabled();
                int state;
                // state ends as 2 when AdsSetup is built and 1 when the config disables ads; both
                // paths write it to adsInitState below.
                if (enabled) {
                    AppDependencies appDependencies = this$0.getComponent();
                    AdConfigManager configManager2 = this$0.configComponent;
                    if (configManager2 != null) {
                        AnalyticsControllerImpl analyticsController = this$0.analyticsController;
                        // analyticsController is assigned by RunnableTask kind 0, so that step
                        // must have run first; otherwise UninitializedPropertyAccessException is
                        // thrown and adsInitState keeps its old value.
                        if (analyticsController != null) {
                            LinkedHashMap<AdType, AdControllerInfoProvider> adStates = this$0.adStates;
                            this$0.adsManagerComponent = new AdsSetup(appDependencies, configManager2, analyticsController, config, adStates);
                            state = 2;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("analyticsController");
                            // The call above never returns; throw null marks this branch as
                            // ending, so Java accepts that state is assigned on every path that
                            // reaches the write below.
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("configManager");
                        throw null;
                    }
                } else {
                    ModuleInfo moduleInfo = (ModuleInfo) this$0.moduleInfo.getValue();
                    // null check
                    moduleInfo.getClass();
                    String name = "ad_module_disabled".toString();
                    Bundle bundle = BundleUtils.newBundle(name, "name");
                    SimpleEvent event = new SimpleEvent(name, bundle);
                    event.send(moduleInfo.settings);
                    state = 1;
                }
                // Index 1 of properties goes with adsInitState, as index 0 goes with
                // analyticsInitState in RunnableTask.
                this$0.adsInitState.setValue(this$0, AdManager.properties[1], state);
                break;
            }
            case 1: {
                DalvaVelAdLoader this$0 = (DalvaVelAdLoader) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                AdResult result = this$0.getResult();
                DalvaVelLog dalvaVelLog = DalvaVelLog.INSTANCE;
                String format = String.valueOf(this$0.impressionId);
                String result2 = result.toString();
                dalvaVelLog.getClass();
                this$0.resultSubject.onSuccess(result);
                break;
            }
            case 2: {
                AnalyticsManager this$0 = (AnalyticsManager) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.eventRelay.onComplete();
                break;
            }
            default: {
                // Every kind outside 0 to 2, negative ones included, arrives here, so target must
                // then be a TalviTiaTracker.
                TalviTiaTracker this$0 = (TalviTiaTracker) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.refreshLatState();
                break;
            }
        }
    }
}
