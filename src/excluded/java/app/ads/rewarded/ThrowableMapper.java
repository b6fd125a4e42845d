/*
 * Turns a Throwable into an AdResult.Failure that carries its message, using the empty string when
 * the message is null.
 */
package app.ads.rewarded;

import ads.dalvavel.AdResult;

public final class ThrowableMapper implements mq.f {

    @Override
    public final Object apply(Object value) {
        Throwable object = (Throwable)(value);
        String message = object.getMessage();
        return new AdResult.Failure(message == null ? "" : message);
    }
}
