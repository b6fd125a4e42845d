/*
 * Maps an integer action code to a fixed one-argument operation on whatever object accept
 * receives. No target is kept, so the accepted value is the only operand. Several codes pass a
 * DiRegistry to static helpers in the core, native, video and macro modules. Other codes release,
 * resume, destroy or notify a presenter, web view, player or callback. The code is set once in the
 * constructor, and any value outside 0–14 runs the DiMacros.c default.
 */
package app.dispatch2;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.repository.DiAdRepository;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.player.VastVideoPlayer;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.widget.VastVideoPlayerView;

public final class RegistryActionConsumer implements Consumer {

    public final int action;

    public RegistryActionConsumer(final int action) {
        this.action = action;
    }

    @Override
    public final void accept(final Object value) {
        switch (action) {
            case 0: ((AdPresenter) value).release(); break;
            // Reaches through the presenter's b model to its e field and resumes it;
            // ResumeActionConsumer action 3 pauses the same field.
            case 1: Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) value).b.e).onResume(); break;
            case 2: {
                // Hands the loaded URL off for external handling, then closes the browser.
                final com.smaato.sdk.core.browser.a_2 presenter = (com.smaato.sdk.core.browser.a_2) value;
                // Nothing happens in this branch unless the presenter's f field is set.
                if (presenter.f != null) {
                    final BrowserModel model = presenter.b;
                    // A missing URL only logs an error and then continues. The null check below
                    // then skips both the hand-off and the close.
                    if (model.g == null) {
                        model.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called");
                    }
                    final String url = model.g;
                    if (url != null) {
                        // The two null arguments are passed as given, and the browser is closed
                        // only after the hand-off call returns.
                        presenter.d.handleUrlOnBackGround(url, null, null);
                        presenter.f.closeBrowser();
                    }
                }
                break;
            }
            case 3: OMViewabilityPlugin.c((DiRegistry) value); break;
            case 4: DiAdRepository.a((DiRegistry) value); break;
            case 5: DiAdQualityViolationReporterLayer.b((DiRegistry) value); break;
            case 6: NativeModuleInterface.e((DiRegistry) value); break;
            case 7: ((MraidInteractor.Callback) value).processCollapse(); break;
            case 8: ((MraidInteractor.Callback) value).processCollapse(); break;
            case 9: ((RichMediaWebView) value).destroy(); break;
            case 10: {
                final RichMediaWebView.Callback callback = (RichMediaWebView.Callback) value;
                // The static b field is read and the value discarded. The callback then receives a
                // fixed violation tag and an empty detail string.
                int ignored = RichMediaWebView$c.b;
                callback.onAdViolation("JS_ON_BEFORE_UNLOAD_DIALOG", "");
                break;
            }
            case 11: VideoModuleInterface.Z((DiRegistry) value); break;
            case 12: AdParser.b((ParseError) value); break;
            case 13: ((VastVideoPlayer.EventListener) value).onVideoImpression(); break;
            case 14: ((VastVideoPlayerView) value).showProgressIndicator(true); break;
            // Any code outside 0–14 treats the value as a DiRegistry for DiMacros.c.
            default: DiMacros.c((DiRegistry) value); break;
        }
    }
}
