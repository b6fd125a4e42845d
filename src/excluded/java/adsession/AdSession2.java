/*
 * Declares the session type with a start hook and a factory that builds an AdSessionImpl only
 * after activation.
 */
package adsession;

public abstract class AdSession2 {
    public abstract void start();

    public static AdSessionImpl createSession(AdSessionConfiguration adSessionConfiguration, AdSessionContext context) {
        // While this static activation flag is false, creation throws instead of returning a
        // session.
        if (com.google.gson.internal.b_2.d.a) {
            return new AdSessionImpl(adSessionConfiguration, context);
        }
        throw new IllegalStateException("Method called before OM SDK activation");
    }
}
