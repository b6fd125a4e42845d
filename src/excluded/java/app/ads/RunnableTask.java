/*
 * Performs one deferred step picked by kind on target. Kind 0 does the most work: it pulls
 * services from an AdManager's component and builds the analytics parameter graph. It stores the
 * resulting AnalyticsControllerImpl on the manager, then sets analyticsInitState to 2.
 * ConfigRunnable kind 0 throws if that controller is missing while ads are enabled, so this step
 * must come first. Kind 1 asks an InterstitialManager to maybeLoad, kind 2 completes a
 * CompletableEmitter, and any other kind dismisses a CampaignDialogFragment.
 */
package app.ads;

import android.app.Application;
import android.content.ContentResolver;
import android.content.res.Resources;

import com.lorrafen.ads.analytics.AnalyticsControllerImpl;

import abtesting.AbTestFactory;
import adinfo.AdControllerInfoProvider;
import ads.callbacks.ActivityTracker;
import ads.control.InterstitialManager;
import ads.spent.AdSpentEvents;
import ads.spent.SpentTracker;
import analytics.AnalyticsParams;
import app.analytics2.ConsentAdsStore;
import app.analytics2.ConsentEventLogger;
import app.analytics2.ParamProvider;
import app.analytics2.ScreenIdParam;
import app.analytics2.ScreenNameParam;
import app.analytics7.GlobalEventTracker;
import app.consent2.ConsentService;
import app.functions2.AbTestService;
import app.install.LazyInstallTimeSource;
import app.lazy.TimeSource;
import app.network2.NetworkClient;
import app.revenue.ImpressionReporter;
import app.session.SessionManager;
import app.settings.AdSettings2;
import app.stability.DeviceResourcesImpl;
import app.tasks.AdNetworkRegistry;
import pellanor.AppCallbackTracker;
import pellanor.EventLogger;
import callbacks.ResultListener;
import collections.ListUtils;
import completable.CompletableCreate;
import lanvitec.html.CampaignDialogFragment;
import device.AppInfo;
import device.ConnectionInfo;
import functions.Action;
import kotlin.jvm.internal.Intrinsics;
import params.SessionParams;
import reactive.CompletableEmitter;
import screen.tracking.ScreenTimeTracker;
import screen.tracking.ValueWrapper;
import session.SessionProvider;
import settings.AppVersionTracker;
import settings.EuidRepository;
import tracking.ApplicationTracker;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

// Runs one of several deferred actions on target; kind selects which.
public final class RunnableTask implements Action {
    public final int kind;
    /**
     * Typed as Object; the cast in run throws ClassCastException if it does not match kind.
     */
    public final Object target;

    public RunnableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdManager this$0 = (AdManager) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // All eleven services are read through getComponent(); the ad controller info
                // providers come separately, from AdManager's adStates.
                Application context = this$0.getComponent().application;
                TimeSource calendar = this$0.getComponent().calendar;
                GlobalEventTracker analytics = this$0.getComponent().analytics;
                ApplicationTracker applicationTracker = this$0.getComponent().applicationTracker;
                ActivityTracker activityTracker = this$0.getComponent().activityTracker;
                SessionProvider sessionTracker = this$0.getComponent().sessionTracker;
                AbTestService abTestApi = this$0.getComponent().abTestApi;
                AdSettings2 settings = this$0.getComponent().settings;
                // The local is named consent in the checks below; the ConsentService it holds
                // feeds ConsentAdsStore and supplies the statistics reporter listener.
                ConsentService consent = this$0.getComponent().appInfo;
                DeviceResourcesImpl stability = this$0.getComponent().stability;
                NetworkClient connectionManager = this$0.getComponent().connectionManager;
                // adStates values become one List that is handed to both SessionManager and
                // AppCallbackTracker.
                Collection<AdControllerInfoProvider> collection = this$0.adStates.values();
                Intrinsics.checkNotNullExpressionValue(collection, "adControllerInfoProviderProxy.values");
                List adControllerInfoProviders = ListUtils.toList(collection);
                // These checks follow all eleven reads, so a null service throws here, naming it,
                // before any object below is built; abTestApi is reported under the name abTest.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(calendar, "calendar");
                Intrinsics.checkNotNullParameter(analytics, "analytics");
                Intrinsics.checkNotNullParameter(activityTracker, "activityTracker");
                Intrinsics.checkNotNullParameter(sessionTracker, "sessionTracker");
                Intrinsics.checkNotNullParameter(applicationTracker, "applicationTracker");
                Intrinsics.checkNotNullParameter(abTestApi, "abTest");
                Intrinsics.checkNotNullParameter(settings, "settings");
                Intrinsics.checkNotNullParameter(connectionManager, "connectionManager");
                Intrinsics.checkNotNullParameter(consent, "consent");
                Intrinsics.checkNotNullParameter(stability, "stability");
                ConnectionInfo connectionInfo = new ConnectionInfo(connectionManager);
                Resources resources = context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                // One ParamProvider instance feeds both ConsentEventLogger and AnalyticsParams.
                ParamProvider paramProvider = new ParamProvider(resources);
                ConsentAdsStore consentAdsStore = new ConsentAdsStore(consent);
                ConsentEventLogger consentEventLogger = new ConsentEventLogger(connectionInfo, paramProvider, consentAdsStore);
                ContentResolver contentResolver = context.getContentResolver();
                Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
                ImpressionReporter impressionReporter = new ImpressionReporter(analytics);
                SessionParams sessionParams = new SessionParams(applicationTracker, contentResolver, impressionReporter);
                AdSpentEvents adSpentEvents = new AdSpentEvents(analytics);
                // adSpentTracker combines the session tracker and settings with AdSpentEvents,
                // which is built on analytics.
                SpentTracker adSpentTracker = new SpentTracker(sessionTracker, settings, adSpentEvents);
                ValueWrapper valueWrapper = new ValueWrapper(analytics);
                // screenTimeTracker is shared: ScreenNameParam, ScreenIdParam and AnalyticsParams
                // all receive this same instance.
                ScreenTimeTracker screenTimeTracker = new ScreenTimeTracker(applicationTracker, activityTracker, valueWrapper);
                ScreenNameParam screenNameParam = new ScreenNameParam(screenTimeTracker);
                LazyInstallTimeSource installTimeSource = new LazyInstallTimeSource(context);
                // Reads the listener of the consent service's statistics reporter; it goes into
                // SessionManager next to the A/B test factory.
                ResultListener statisticsReporter = consent.getStatisticsReporter().listener;
                AbTestFactory abTestFactory = new AbTestFactory(abTestApi);
                ScreenIdParam screenIdParam = new ScreenIdParam(screenTimeTracker);
                SessionManager sessionTrackerParam = new SessionManager(installTimeSource, statisticsReporter, abTestFactory, sessionTracker, screenIdParam, activityTracker, adControllerInfoProviders, settings, calendar);
                AppInfo appInfo = new AppInfo(context);
                EventLogger eventLogger = new EventLogger(screenNameParam, appInfo, analytics, stability);
                AppCallbackTracker appCallbackParams = new AppCallbackTracker(applicationTracker, adControllerInfoProviders, settings, eventLogger, calendar, stability);
                EuidRepository euidRepository = new EuidRepository(analytics);
                AppVersionTracker versionTracker = new AppVersionTracker(context, sessionTracker, settings, euidRepository);
                // AnalyticsParams gathers the nine parameter sources built above into the single
                // argument of AnalyticsControllerImpl.
                AnalyticsParams analyticsParams = new AnalyticsParams(sessionParams, adSpentTracker, versionTracker, screenTimeTracker, screenNameParam, sessionTrackerParam, appCallbackParams, consentEventLogger, paramProvider);
                this$0.analyticsController = new AnalyticsControllerImpl(analyticsParams);
                // Written only after analyticsController is assigned; an exception anywhere above
                // leaves analyticsInitState unchanged.
                this$0.analyticsInitState.setValue(this$0, AdManager.properties[0], 2);
                break;
            }
            case 1: {
                InterstitialManager this$0 = (InterstitialManager) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Delegates entirely to maybeLoad; whether a load actually starts is decided
                // there.
                this$0.maybeLoad();
                break;
            }
            case 2: {
                CompletableEmitter emitter = (CompletableEmitter) target;
                // Reading AdNetworkRegistry.registeredNetworks initializes AdNetworkRegistry, if
                // needed, before the emitter completes.
                LinkedHashSet registeredNetworks = AdNetworkRegistry.registeredNetworks;
                Intrinsics.checkNotNullParameter(emitter, "$emitter");
                ((CompletableCreate.Emitter) emitter).complete();
                break;
            }
            default: {
                CampaignDialogFragment this$0 = (CampaignDialogFragment) target;
                int i = CampaignDialogFragment.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Any kind other than 0 to 2 dismisses the dialog held in target.
                this$0.dismiss();
                break;
            }
        }
    }
}
