/*
 * Lazily obtains the shared ConfigProvider, binds it to the "PUBLISHER" config source, and
 * registers one callback object with the provider's controller so that fetch and activation
 * outcomes come back here. That callback reloads configValues from the provider and notifies every
 * ConfigListener when a fetch ends with no change, fails terminally, or activates new data. On
 * success with autoActivate set, it marks the source activated, persists that, and notifies the
 * controller's own listeners. startFetch calls getConfig first, then launches a single fetch job
 * guarded by the controller's fetching flag.
 */
package analytics2;

import android.util.Pair;

import androidx.appcompat.widget.n_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import activity.tracking.ConfigController;
import activity.tracking.ConfigFetchJob;
import activity.tracking.ConfigPersistence;
import activity.tracking.ConfigProvider;
import activity.tracking.ConfigRequest;
import activity.tracking.ConfigSettings;
import activity.tracking.ConfigSource;
import activity.tracking.ConfigUpdateFetch;
import activity.tracking.FetchCallback;
import activity.tracking.FetchTask;
import activity.tracking.SdkState;
import util.FetchStateResolver;

public final class RemoteConfigManager {
    /**
     * A concurrent set, so adding or removing a listener while applyConfig iterates does not throw
     * ConcurrentModificationException.
     */
    public static final Set<ConfigListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Holds the values loaded for configSource; stays null until applyConfig first runs.
     */
    public static Map<String, String> configValues = null;
    /**
     * getConfig sets this to the "PUBLISHER" source; each callback reads the field when it runs
     * instead of capturing it.
     */
    public static ConfigSource configSource = null;
    /**
     * Once non-null, getConfig skips all setup and returns this object directly.
     */
    public static ConfigProvider config = null;

    /**
     * Implemented by code that must react after applyConfig has replaced configValues.
     */
    public interface ConfigListener {
        void onConfigChanged();
    }

    /**
     * Synchronized on the class, so concurrent first calls create and register only one callback.
     * Throws IllegalStateException when no provider exists yet and SdkState.initialized is false.
     */
    public static synchronized ConfigProvider getConfig() {
        if (config == null) {
            ConfigProvider instance;
            // Separate lock on ConfigProvider.class guards its shared instance field, which is
            // created once and then reused.
            synchronized (ConfigProvider.class) {
                if (ConfigProvider.instance == null) {
                    if (!SdkState.initialized.get()) {
                        throw new IllegalStateException("Flurry SDK must be initialized before starting config");
                    }
                    ConfigProvider.instance = new ConfigProvider();
                }
                instance = ConfigProvider.instance;
            }
            config = instance;
            ConfigSource configPublisher = ConfigSource.of("PUBLISHER");
            configSource = configPublisher;
            // This single callback stays in the controller's listener map and turns fetch outcomes
            // into reloads of configValues.
            FetchStateListener listener = new FetchStateListener() {

                @Override
                public final void onSuccess() {
                    ConfigProvider provider = RemoteConfigManager.config;
                    ConfigSource source = RemoteConfigManager.configSource;
                    ConfigController controller = (ConfigController) provider.controller;
                    // With autoActivate off, a successful fetch does nothing here.
                    if (controller.autoActivate) {
                        boolean changed;
                        if (source == null) {
                            // mark every known source as activated
                            changed = false;
                            for (Map.Entry entry : (Set<Map.Entry>) controller.activationStates.entrySet()) {
                                Pair value = (Pair) entry.getValue();
                                // The second flag is the activated mark; entries already marked
                                // are skipped, so changed reflects only real flips.
                                if (!(Boolean) value.second) {
                                    entry.setValue(new Pair<>((Boolean) value.first, Boolean.TRUE));
                                    changed = true;
                                }
                            }
                        } else {
                            // Example: a stored pair (true, false) becomes (true, true) with
                            // changed true; (x, true) leaves changed false; no entry yields
                            // (false, true).
                            Pair pair = (Pair) controller.activationStates.get(source);
                            if (pair != null && (Boolean) pair.second) {
                                changed = false;
                            } else {
                                controller.activationStates.put(source,
                                        new Pair<>(pair == null ? false : ((Boolean) pair.first).booleanValue(),
                                        Boolean.TRUE));
                                changed = true;
                            }
                        }
                        // Persisting and notifying only when a flag actually flipped means
                        // repeated successes don't activate again.
                        if (changed) {
                            ConfigPersistence persistence = controller.persistence;
                            // Holds the persistence monitor so activation does not interleave with
                            // other code synchronized on the same object.
                            synchronized (persistence) {
                                persistence.activeValues.keySet().toString();
                                persistence.cachedValues.values().toString();
                                ConfigPersistence.activate(persistence.storage, persistence.activeValues, source, true);
                                persistence.activeValues.keySet().toString();
                            }
                            // Runs only after activate returns, so controller listeners are
                            // notified after the stored values are marked active.
                            controller.notifyListeners(source, false);
                        }
                    }
                }

                @Override
                public final void onFailed(boolean well) {
                    n_2.l(3, "Fetch Completed with state: Fail - " + (well ? "Retrying" : "End"));
                    if (!well) {
                        applyConfig();
                    }
                }

                @Override
                public final void onNoChange() {
                    n_2.l(3, "Fetch Completed with state: No Change");
                    applyConfig();
                }

                @Override
                public final void onActivated(boolean typed) {
                    n_2.l(3, "Fetch Completed with state: Activate Completed - " + (typed ? "Cached" : "New"));
                    if (!typed) {
                        applyConfig();
                    }
                }

                // Replaces configValues with a new load for configSource, then calls each
                // ConfigListener. Holding the set's monitor makes any code synchronizing on the
                // same set wait until all listeners have run.
                public static void applyConfig() {
                    configValues = config.load(configSource);
                    synchronized (RemoteConfigManager.listeners) {
                        Iterator it = RemoteConfigManager.listeners.iterator();
                        while (it.hasNext()) {
                            ((ConfigListener) it.next()).onConfigChanged();
                        }
                    }
                }
            };
            ConfigController controller = (ConfigController) config.controller;
            ConcurrentHashMap listenerMap;
            listenerMap = controller.listeners;
            synchronized (listenerMap) {
                // The listener object was just created, so this check passes; it is stored with
                // the publisher source and an empty weak reference.
                if (!controller.listeners.containsKey(listener)) {
                    controller.listeners.put(listener, new Pair<>(configPublisher, new WeakReference<>(null)));
                    // report the current fetch state to the newly registered listener
                    switch (ConfigController.StateSwitch.mapping[FetchStateResolver.ordinal(controller.state)]) {
                        // Mapped state 2 replays success, 3 no change, and 4 failure with the
                        // current fetching flag; any other value reports nothing.
                        case 2:
                            listener.onSuccess();
                            break;
                        case 3:
                            listener.onNoChange();
                            break;
                        case 4:
                            listener.onFailed(controller.fetching);
                            break;
                        default:
                            break;
                    }
                    // Replays activation: (false, true) or (true, true) calls onActivated(false)
                    // and reloads; (true, false) calls onActivated(true); (false, false) reports
                    // nothing.
                    if (controller.activationStates.containsKey(configPublisher)) {
                        Pair pair = (Pair) controller.activationStates.get(configPublisher);
                        if ((Boolean) pair.first || (Boolean) pair.second) {
                            listener.onActivated(!(Boolean) pair.second);
                        }
                    } else {
                        Boolean notSet;
                        // The first time this source is seen it is stored as (false, false), which
                        // a later auto-activating onSuccess flips to (false, true).
                        controller.activationStates.put(configPublisher, new Pair<>(notSet = Boolean.FALSE, notSet));
                    }
                }
            }
        }
        return config;
    }

    /**
     * Synchronized like getConfig and calls it first, so it throws under the same uninitialized
     * condition. Does nothing while controller.fetching is true; the flag is set before the job
     * starts, and this method never clears it.
     */
    public static synchronized void startFetch() {
        ConfigController controller = (ConfigController) getConfig().controller;
        if (!controller.fetching) {
            controller.fetching = true;
            ConfigRequest request = new ConfigRequest();
            FetchCallback callback = new FetchCallback(controller);
            ConfigSettings settings = controller.settings;
            ConfigPersistence persistence = controller.persistence;
            ArrayList<FetchTask> list = new ArrayList<>();
            // The list holds exactly one ConfigFetchJob, which uses the controller's settings and
            // persistence; its FetchCallback wraps the controller.
            list.add(new ConfigFetchJob(request, callback, settings, persistence));
            for (FetchTask task : list) {
                synchronized (task) {
                    n_2.l(3, "Starting Config fetch.");
                    // Each task starts while holding its own monitor, wrapped in a
                    // ConfigUpdateFetch built around that same task.
                    task.start(new ConfigUpdateFetch(task));
                }
            }
        }
    }
}
