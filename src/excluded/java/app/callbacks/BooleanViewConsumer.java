/*
 * A Consumer that carries one boolean and a kind selector. Its accept passes the argument and the
 * boolean to one of two static helpers, chosen by kind, after casting the argument to the type
 * that helper takes.
 */
package app.callbacks;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BooleanViewConsumer implements Consumer {
    public final int kind;
    public final boolean value;

    public BooleanViewConsumer(final boolean value, final int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void accept(final Object o) {
        // Kind 0 expects a View. Every other kind, negatives included, treats the argument as a
        // NetworkStateMonitor.Callback, so a mismatched object throws ClassCastException.
        switch (this.kind) {
            case 0: {
                SmaatoSdkBrowserActivity.f((View)o, this.value);
                return;
            }
            default: {
                NetworkStateMonitor.a(this.value, (NetworkStateMonitor.Callback)o);
            }
        }
    }
}
