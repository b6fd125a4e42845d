/*
 * Runnable whose work kind chooses. Kind 0 clears an EventHub's consent store. Every other kind
 * sets up a CacheManager's analytics config and cache size tracking. For setup, a config
 * repository is built from the manager's analytics, stored on the manager, and read once for the
 * current config, which feeds a new CacheSizeTracker. The repository's config state is then
 * subscribed to, and each state that passes the filter goes to a CacheSizeUpdater for this
 * manager.
 */
package analytics.session;

import app.cache.CacheManager;
import app.cache.EqualsPredicate;
import app.cache.CacheSizeUpdater;
import app.cache.size.CacheSizeTracker;
import app.cache.size.ContextProvider;
import app.cache.size.SchedulerProvider;
import app.callback.ConsumerAdapter;
import app.fn.FilterPredicate;
import analytics.config.AnalyticsEventsConfigProvider;
import analytics.config.AnalyticsEventsConfigRepository;
import iu.l_2;
import et.h_2;
import et.o0_2;
import qs.n_2;

public final class RunnableAdapter
implements vs.a_2 {

    public final Object owner;
    public final int kind;

	public RunnableAdapter(Object obj, int n) {
        this.kind = n;
		this.owner = obj;
	}

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                CacheManager cacheManager = (CacheManager)this.owner;
                CacheManager.Companion companion = CacheManager.Companion;
                l_2.f(cacheManager, "this$0");
                AnalyticsEventsConfigRepository analyticsEventsConfigRepository = new AnalyticsEventsConfigRepository(cacheManager.analytics);
                // The repository is stored before it is used, so the field read back below is
                // already set on this path.
                cacheManager.configManager = analyticsEventsConfigRepository;
                AnalyticsEventsConfigProvider analyticsEventsConfigProvider = analyticsEventsConfigRepository.getConfig();
                cacheManager.cacheSizeTracker = new CacheSizeTracker(analyticsEventsConfigProvider.getCacheSizeEventConfig(), cacheManager.config, new SchedulerProvider(cacheManager.scheduler), new ContextProvider(cacheManager.context));
                analyticsEventsConfigRepository = cacheManager.configManager;
                if (analyticsEventsConfigRepository != null) {
                    h_2 configState = analyticsEventsConfigRepository.getConfigState();
                    // Config states pass through a predicate built from the config read above,
                    // wrapped in FilterPredicate with argument 5, before they reach the updater.
                    EqualsPredicate equalsPredicate = new EqualsPredicate(analyticsEventsConfigProvider);
                    FilterPredicate filterPredicate = new FilterPredicate(5, equalsPredicate);
                    n_2 observable = new o0_2<>(configState, filterPredicate);
                    CacheSizeUpdater cacheSizeUpdater = new CacheSizeUpdater(cacheManager);
                    observable.A(new ConsumerAdapter(14, cacheSizeUpdater), xs.a_2.e, xs.a_2.c);
                    return;
                }
                l_2.m("configManager");
                throw null;
            }
            // Kind 0 leaves the switch and runs the clear below.
            case 0: 
        }
        EventHub eventHub = (EventHub)this.owner;
        l_2.f(eventHub, "this$0");
        eventHub.consentStore.clear();
    }
}
