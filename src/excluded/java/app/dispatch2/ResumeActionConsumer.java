/*
 * Uses the same integer-coded dispatch as its siblings: the code stored at construction picks
 * which method is invoked on the single accepted object. The branches release presenters, pause
 * the browser model, fire timer, one-time-action and impression callbacks, and run Runnables.
 * Others toggle progress indicators, register core and rich-media bindings through DiRegistry
 * helpers, and reset a video player. Codes not listed in the switch reach the default, which
 * treats the value as a VastElementPresenter.Listener.
 */
package app.dispatch2;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.api.DiApiLayer;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.remoteconfig.DiRemoteConfig;
import com.smaato.sdk.core.resourceloader.DiResourceLoaderLayer;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.OneTimeAction;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.notifier.Timer;
import com.smaato.sdk.richmedia.ad.RichMediaAdInteractor;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.player.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ResumeActionConsumer implements Consumer {

    public final int action;

    public ResumeActionConsumer(final int action) {
        this.action = action;
    }

    @Override
    public final void accept(final Object value) {
        switch (action) {
            case 0: ((AdPresenter) value).release(); break;
            case 1: DiApiLayer.b((DiRegistry) value); break;
            // Pauses the same e field of the browser model that RegistryActionConsumer action 1
            // resumes.
            case 3: Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) value).b.e).onPause(); break;
            case 4: DiLocationAware.d((DiRegistry) value); break;
            case 5: DiRemoteConfig.a((DiRegistry) value); break;
            case 6: DiResourceLoaderLayer.a((DiRegistry) value); break;
            case 7: ((OneTimeAction.Listener) value).doAction(); break;
            case 8: ((Timer.Listener) value).onTimePassed(); break;
            case 9: ((InterstitialAdPresenter) value).release(); break;
            case 10: ((RichMediaAdContentView) value).showProgressIndicator(false); break;
            // Cases 11 and 17 run the accepted Runnable synchronously on the thread that called
            // accept.
            case 11: ((Runnable) value).run(); break;
            case 12: ((RichMediaAdInteractor.Callback) value).onImpressionTriggered(); break;
            case 13: RichMediaLightModuleInterface.b((DiRegistry) value); break;
            case 14: MraidInteractor.k((MraidInteractor.Callback) value); break;
            // Case 15 calls the Callback method directly, while cases 14 and 16 go through the
            // static k and r helpers of MraidInteractor.
            case 15: ((MraidInteractor.Callback) value).processVisibilityParamsCheck(); break;
            case 16: MraidInteractor.r((MraidInteractor.Callback) value); break;
            case 17: ((Runnable) value).run(); break;
            case 18: ((VastVideoPlayer.EventListener) value).onPaused(); break;
            case 19: ((com.smaato.sdk.video.vast.player.b_2.b_3) value).onVideoCompleted(); break;
            case 20: {
                final com.smaato.sdk.video.vast.player.b_2 videoPlayer = (com.smaato.sdk.video.vast.player.b_2) value;
                // The player's i collection is emptied before its a method is called, so a runs
                // against an empty i.
                videoPlayer.i.clear();
                videoPlayer.a();
                break;
            }
            // This default handles every code without its own case and reports the VAST element as
            // rendered.
            default: ((VastElementPresenter.Listener) value).onVastElementRendered(); break;
        }
    }
}
