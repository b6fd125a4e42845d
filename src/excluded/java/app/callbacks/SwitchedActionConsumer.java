/*
 * Captures two values at construction and, on accept, combines them with the argument in one of
 * three ways picked by a fixed index. Index 0 reports an HTTP request and response to a browser
 * callback. Index 1 passes a view and the received Boolean to a static helper of the view
 * delegate. Any other index hands a string and the presenter's expand properties to the received
 * BiConsumer.
 */
package app.callbacks;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;

public final class SwitchedActionConsumer implements Consumer {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public SwitchedActionConsumer(final int caseIndex, final Object first, final Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(final Object it) {
        switch (caseIndex) {
            case 0: {
                final var p1 = (WebResourceRequest) first;
                final var p2 = (WebResourceResponse) second;
                final var _it = (BrowserModel.Callback) it;
                _it.onHttpError(p1, p2);
                break;
            }
            case 1: {
                final var mediationListener = (SmaatoSdkViewDelegate) first;
                final var adContentView = (AdContentView) second;
                final var loaded = (Boolean) it;
                SmaatoSdkViewDelegate.a(mediationListener, adContentView, loaded);
                break;
            }
            // Any index other than 0 or 1 lands here. The expand properties are read from the
            // outer presenter when accept runs, so the BiConsumer gets their current state paired
            // with the captured string.
            default: {
                final var presenterCallback = (MraidPresenterImpl$a) first;
                final var numberSize = (String) second;
                final var _it = (BiConsumer) it;
                _it.accept(numberSize,
                        presenterCallback.this$0.mraidJsProperties.getExpandProperties());
                break;
            }
        }
    }
}
