/*
 * Adapts one fixed boolean into a Consumer: each accept casts its argument to a View and passes
 * it, with that flag, to SmaatoSdkBrowserActivity.d.
 */
package app.callbacks;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BooleanConsumer implements Consumer {
    public final boolean value;

    public BooleanConsumer(final boolean value) {
        this.value = value;
    }

    @Override
    public final void accept(final Object o) {
        SmaatoSdkBrowserActivity.d((View)o, this.value);
    }
}
