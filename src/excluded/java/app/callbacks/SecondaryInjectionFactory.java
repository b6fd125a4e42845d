/*
 * Gives the dependency container one ClassFactory type that can build nineteen different objects.
 * The constructor index fixes which static factory method get calls. The DiConstructor passed by
 * the container goes straight to that method so it can pull its own dependencies. Apart from the
 * index, get keeps no state and does no checking, returning the built object as it is. The same
 * number selects a different method in each injection factory class, so an index only has meaning
 * together with its class.
 */
package app.callbacks;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class SecondaryInjectionFactory implements ClassFactory {
    /**
     * Values 0 to 17 select their own factory method; 18 and every other value, including
     * negatives, use the default.
     */
    public final int caseIndex;

    public SecondaryInjectionFactory(final int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object get(final DiConstructor it) {
        switch (caseIndex) {
            case 0:
                return DiBrowserLayer.c(it);
            case 1:
                return DiDataCollectorLayer.j(it);
            case 2:
                return DiDns.c(it);
            case 3:
                return CoreModuleInterface.E(it);
            case 4:
                return CoreModuleInterface.d(it);
            case 5:
                return CoreModuleInterface.e(it);
            case 6:
                return OMViewabilityPlugin.f(it);
            case 7:
                return UbCommonInterface.b(it);
            case 8:
                return DiAdQualityViolationReporterLayer.c(it);
            case 9:
                return DiWebViewLayer.a(it);
            case 10:
                return RewardedAdsModuleInterface.c(it);
            case 11:
                return RichMediaLightModuleInterface.g(it);
            case 12:
                return RichMediaLightModuleInterface.v(it);
            case 13:
                return VideoModuleInterface.i(it);
            case 14:
                return VideoModuleInterface.k(it);
            case 15:
                return VideoModuleInterface.p(it);
            case 16:
                return DiMacros.f(it);
            // Any index without a case ends here, so a wrong value still returns an object rather
            // than throwing.
            default:
                return DiPlayerLayer.a(it);
        }
    }
}
