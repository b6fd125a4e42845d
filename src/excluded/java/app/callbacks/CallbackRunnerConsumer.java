/*
 * A Consumer whose kind selects one of nine callbacks to run on the accepted object. The callbacks
 * are cookie sync handling for a browser model, MRAID collapse and hide, a rich media ad violation
 * report, several dependency registrations, or running a Runnable. Each branch casts the argument
 * to its own type, so the object must match the kind. Kinds above 7, and negatives, run the
 * argument as a Runnable.
 */
package app.callbacks;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class CallbackRunnerConsumer implements Consumer {
    public final int kind;

    public CallbackRunnerConsumer(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                final BrowserModel model = ((com.smaato.sdk.core.browser.a_2)o).b;
                // stopSync is called before forceCookieSync, so one sync is forced at this point
                // after the ongoing syncing has been stopped.
                model.d.stopSync();
                model.d.forceCookieSync();
                return;
            }
            case 1: {
                InterstitialAdBaseDelegate.i((Consumer)o);
                return;
            }
            // Kind 2 triggers the same processCollapse call as ReleaseConsumer kind 4.
            case 2: {
                ((MraidInteractor.Callback)o).processCollapse();
                return;
            }
            case 3: {
                ((MraidInteractor.Callback)o).processHide();
                return;
            }
            case 4: {
                final RichMediaWebView.Callback callback = (RichMediaWebView.Callback)o;
                final int ignored = RichMediaWebView$c.b;
                callback.onAdViolation("JS_CONFIRM_DIALOG", "");
                return;
            }
            case 5: {
                VideoModuleInterface.H((DiRegistry)o);
                return;
            }
            case 6: {
                DiPlayerLayer.e((DiRegistry)o);
                return;
            }
            case 7: {
                DiPlayerLayer.g((DiRegistry)o);
                return;
            }
            default: {
                ((Runnable)o).run();
            }
        }
    }
}
