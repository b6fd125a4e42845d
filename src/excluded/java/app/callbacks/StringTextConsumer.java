/*
 * A Consumer that carries one String and a kind. Its accept passes the string and the argument to
 * a static helper, casting the argument to a TextView for kind 0 and to an MRAID interactor
 * callback for every other kind.
 */
package app.callbacks;

import android.widget.TextView;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class StringTextConsumer implements Consumer {
    public final int kind;
    public final String s;

    public StringTextConsumer(final String s, final int kind) {
        this.kind = kind;
        this.s = s;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                SmaatoSdkBrowserActivity.j((TextView)o, this.s);
                return;
            }
            default: {
                MraidInteractor.p(this.s, (MraidInteractor.Callback)o);
            }
        }
    }
}
