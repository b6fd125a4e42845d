/*
 * Performs one of three deferred steps chosen by kind, using the target captured at construction:
 * starting an ad network load, emitting the next consent step, or closing an HTTP response. The
 * target's type must match the kind, or the cast throws.
 */
package app.tasks;

import app.ads.easy.EasyAdsModule;

import app.consent2.ConsentController;

import okhttp3.Response;

import yr.l_2;

public final class CallbackRunnable implements mq.a_2 {
    public final Object target;

    @Override
    public final void run() throws Exception {
        switch (kind) {
            case 0:
                AdNetworkBase adNetworkBase = (AdNetworkBase) this.target;
                l_2.f(adNetworkBase, "this$0");
                EasyAdsModule easyAdsModule = EasyAdsModule.instance;
                easyAdsModule.getClass();

                // State is set before load is called, so any callback that load fires
                // synchronously already sees the new value.
                adNetworkBase.state = 2;
                adNetworkBase.load(
                        new AdNetworkBase.InitCompleteAction(adNetworkBase), new AdNetworkBase.ErrorHandler(adNetworkBase));
                return;
            case 1:
                ConsentController consentController = (ConsentController) this.target;
                l_2.f(consentController, "this$0");
                consentController.nextStepSubject.onNext(consentController.getNextConsentStep());
                return;
            default: {
                // Reached for every kind other than 0 and 1, so the target must then be a
                // Response.
                Response response = (Response) this.target;
                l_2.f(response, "$response");
                response.close();
                return;
            }
        }
    }

    public final int kind;

    public CallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
