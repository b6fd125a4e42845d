/*
 * Supplies objects to the dependency container through one ClassFactory type that can serve
 * twenty-one different bindings. The index given at construction picks which static factory method
 * get delegates to. The DiConstructor passed in by the container is forwarded unchanged, so the
 * chosen method can resolve its own dependencies. Each instance stays bound to one factory method
 * for its lifetime, and get returns whatever that method builds. Indices 0 to 19 each have their
 * own case; index 20 and any other value reach the default.
 */
package app.callbacks;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class CoreInjectionFactory implements ClassFactory {
    /**
     * Set once by whoever registers the factory. It has to line up with the binding being
     * registered, because get returns the selected method's result without any type check.
     */
    public final int caseIndex;

    public CoreInjectionFactory(final int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object get(final DiConstructor it) {
        switch (caseIndex) {
            case 0:
                return DiBrowserLayer.d(it);
            case 1:
                return DiDataCollectorLayer.i(it);
            case 2:
                return DiDns.e(it);
            case 3:
                return CoreModuleInterface.L(it);
            case 4:
                return CoreModuleInterface.r(it);
            case 5:
                return CoreModuleInterface.I(it);
            case 6:
                return MvvmCommonInterface.c(it);
            case 7:
                return OMViewabilityPlugin.a(it);
            case 8:
                return UbCommonInterface.e(it);
            case 9:
                return DiAdQualityViolationReporterLayer.a(it);
            case 10:
                return DiWebViewLayer.c(it);
            case 11:
                return RewardedAdsModuleInterface.d(it);
            case 12:
                return RichMediaLightModuleInterface.e(it);
            case 13:
                return VideoModuleInterface.I(it);
            case 14:
                return VideoModuleInterface.S(it);
            case 15:
                return VideoModuleInterface.n(it);
            case 16:
                return VideoModuleInterface.s(it);
            case 17:
                return DiMacros.s(it);
            case 18:
                return DiPlayerLayer.p(it);
            case 19:
                return DiPlayerLayer.k(it);
            // Catches index 20 and every value outside 0 to 19, so an out-of-range index still
            // returns an object, built by this method.
            default:
                return DiPlayerLayer.m(it);
        }
    }
}
