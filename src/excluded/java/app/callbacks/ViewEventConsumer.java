/*
 * Fires one fixed event or command on the object passed to accept, chosen by the index set at
 * construction. Most branches call one no-argument method: a render-process-gone notice,
 * impression tracking, onResume or goForward on the object in b.e, or a VAST player event. A few
 * branches pass the argument to static helpers instead. The class holds no state besides the
 * index, so an instance can be called repeatedly and repeats the same action each time.
 */
package app.callbacks;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ViewEventConsumer implements Consumer {
    /**
     * Values 0 to 13 select a case; 14 and every other value run the default VastElementPresenter
     * listener branch.
     */
    public final int caseIndex;

    public ViewEventConsumer(final int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void accept(final Object it) {
        switch (caseIndex) {
            case 0: {
                final var _it = (BrowserModel.Callback) it;
                _it.onRenderProcessGone();
                break;
            }
            case 1: {
                final var _it = (com.smaato.sdk.core.browser.a_2) it;
                // Throws when b.e is unset instead of doing nothing; branch 2 uses the same guard
                // before goForward.
                Objects.requireNonNull(_it.b.e)
                        .onResume();
                break;
            }
            case 2: {
                final var _it = (com.smaato.sdk.core.browser.a_2) it;
                Objects.requireNonNull(_it.b.e)
                        .goForward();
                break;
            }
            case 3: {
                final var registry = (DiRegistry) it;
                DiDataCollectorLayer.h(registry);
                break;
            }
            case 4: {
                final var listener = (ProcessLifecycleOwner.Listener) it;
                listener.onFirstActivityStarted();
                break;
            }
            case 5: {
                final var handler = (Runnable) it;
                handler.run();
                break;
            }
            case 6: {
                final var viewabilityTracker = (ViewabilityTracker) it;
                viewabilityTracker.trackImpression();
                break;
            }
            case 7: {
                final var adContentView = (AdContentView) it;
                adContentView.destroy();
                break;
            }
            case 8: {
                // The only branch with no cast: the argument goes to FunctionUtils.a exactly as
                // received.
                FunctionUtils.a(it);
                break;
            }
            case 9: {
                final var runnable = (Consumer) it;
                InterstitialAdBaseDelegate.h(runnable);
                break;
            }
            case 10: {
                final var handler = (BiConsumer) it;
                MraidJsMethods.m(handler);
                break;
            }
            case 11: {
                final var callback = (MraidInteractor.Callback) it;
                // Performs the same call as BrowserCommandConsumer branch 7, reached here through
                // index 11.
                callback.processVisibilityParamsCheck();
                break;
            }
            case 12: {
                final var eventListener = (VastVideoPlayer.EventListener) it;
                eventListener.onClose();
                break;
            }
            case 13: {
                final var eventListener = (VastVideoPlayer.EventListener) it;
                eventListener.onPaused();
                break;
            }
            // Reached by index 14 and by any value outside 0 to 13.
            default: {
                final var listener = (VastElementPresenter.Listener) it;
                listener.onVastElementRendered();
                break;
            }
        }
    }
}
