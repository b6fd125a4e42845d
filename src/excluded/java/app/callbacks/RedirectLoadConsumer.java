/*
 * Holds two captured values and, on accept, uses them with the incoming argument in one of two
 * ways chosen by the index. Mode 0 logs the redirect URL, stores it in the outer object's b.g
 * field and calls loadUrl on the object in b.e. Any other index passes an interstitial loader, a
 * network and the received delegate to a static helper of the loader class.
 */
package app.callbacks;

import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;

public final class RedirectLoadConsumer implements Consumer {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public RedirectLoadConsumer(final int caseIndex, final Object first, final Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(final Object it) {
        switch (caseIndex) {
            case 0: {
                final var browserCallback = (a_2$a) first;
                final var url = (String) second;
                final var browserView = (BrowserView) it;
                browserCallback.this$0.a.debug(LogDomain.BROWSER, "Redirecting to other url: %s",
                        url);
                final var _this = browserCallback.this$0.b;
                // The null check runs before the field is assigned, so a null URL throws before
                // any state changes.
                Objects.requireNonNull(url,
                        "Parameter url cannot be null for BrowserModel::load");
                _this.g = url;
                // Throws if e is unset; by then the URL has already been stored in g.
                Objects.requireNonNull(_this.e)
                        .loadUrl(url);
                break;
            }
            default: {
                final var loader = (InterstitialCsmAdLoader) first;
                final var network = (Network) second;
                final var _it = (InterstitialCsmBaseDelegate) it;
                InterstitialCsmAdLoader.b(loader, network, _it);
                break;
            }
        }
    }
}
