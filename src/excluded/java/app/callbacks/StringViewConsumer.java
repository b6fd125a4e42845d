/*
 * A Consumer holding one String and a kind. For kind 0 the string and a browser object go to
 * SmaatoSdkBrowserActivity.c, and for any other kind the string and a VAST element presenter go to
 * VastElementView.f. The argument must be of the type cast for the chosen kind.
 */
package app.callbacks;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class StringViewConsumer implements Consumer {
    public final int kind;
    public final String s;

    public StringViewConsumer(final String s, final int kind) {
        this.kind = kind;
        this.s = s;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                SmaatoSdkBrowserActivity.c(this.s, (com.smaato.sdk.core.browser.a_2)o);
                return;
            }
            default: {
                VastElementView.f(this.s, (VastElementPresenter)o);
            }
        }
    }
}
