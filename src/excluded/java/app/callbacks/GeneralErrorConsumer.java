/*
 * Captures an error code, a message and a detail at construction. When accept runs, it delivers
 * all three unchanged to the onGeneralError method of the browser callback it receives. This lets
 * an error be recorded first and forwarded later to whichever callback is present.
 */
package app.callbacks;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.util.fi.Consumer;

public final class GeneralErrorConsumer implements Consumer {
    public final int errorCode;
    public final String message;
    public final String detail;

    public GeneralErrorConsumer(final int errorCode, final String message, final String detail) {
        this.errorCode = errorCode;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public final void accept(final Object it) {
        final var errorCode = this.errorCode;
        final var message = this.message;
        final var detail = this.detail;
        ((BrowserModel.Callback) it).onGeneralError(errorCode, message, detail);
    }
}
