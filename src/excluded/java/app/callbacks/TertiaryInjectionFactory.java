/*
 * Supplies objects to the dependency container through a ClassFactory whose constructor index
 * picks one of seventeen static factory methods. get forwards the container's DiConstructor to the
 * chosen method and returns its result unchanged. The instance holds no other state, so it can be
 * registered once and called whenever the container needs that binding. Indices only match within
 * this class: the same number in the other injection factories selects a different method.
 */
package app.callbacks;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class TertiaryInjectionFactory implements ClassFactory {
    /**
     * Values 0 to 15 choose a case; 16 and every other value, including negatives, reach the
     * default DiPlayerLayer.h call.
     */
    public final int caseIndex;

    public TertiaryInjectionFactory(final int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object get(final DiConstructor it) {
        switch (caseIndex) {
            case 0:
                return DiBrowserLayer.g(it);
            case 1:
                return DiDataCollectorLayer.c(it);
            case 2:
                return CoreModuleInterface.i(it);
            case 3:
                return CoreModuleInterface.B(it);
            case 4:
                return CoreModuleInterface.n(it);
            case 5:
                return OMViewabilityPlugin.e(it);
            case 6:
                return UbCommonInterface.a(it);
            case 7:
                return DiAdQualityViolationReporterLayer.d(it);
            case 8:
                return RichMediaLightModuleInterface.o(it);
            case 9:
                return RichMediaLightModuleInterface.n(it);
            case 10:
                return VideoModuleInterface.m(it);
            case 11:
                return VideoModuleInterface.r(it);
            case 12:
                return VideoModuleInterface.v(it);
            case 13:
                return VideoModuleInterface.g(it);
            case 14:
                return DiMacros.q(it);
            case 15:
                return DiPlayerLayer.q(it);
            default:
                return DiPlayerLayer.h(it);
        }
    }
}
