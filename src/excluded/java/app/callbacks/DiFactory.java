/*
 * A dependency injection factory that builds one object per request: get hands the DiConstructor
 * to a static creator picked by kind and returns whatever that creator produces, typed as Object.
 * Because kind is fixed at construction, a separate instance is needed for each of the fifteen
 * creators. Kinds 0 through 13 map to named creators, and 14 or any other value, negatives
 * included, goes to DiPlayerLayer.o.
 */
package app.callbacks;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class DiFactory implements ClassFactory {
    public final int kind;

    public DiFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(final DiConstructor constructor) {
        // The result is an untyped Object, so the caller must know which type each kind produces.
        // A wrong kind returns a different object here rather than raising an error.
        switch (this.kind) {
            case 0: return DiBrowserLayer.f(constructor);
            case 1: return DiDataCollectorLayer.f(constructor);
            case 2: return CoreModuleInterface.y(constructor);
            case 3: return CoreModuleInterface.g(constructor);
            case 4: return CoreModuleInterface.x(constructor);
            case 5: return CoreModuleInterface.N(constructor);
            case 6: return UbCommonInterface.g(constructor);
            case 7: return IahbModuleInterface.c(constructor);
            case 8: return InterstitialModuleInterface.d(constructor);
            case 9: return NativeModuleInterface.f(constructor);
            case 10: return RichMediaLightModuleInterface.s(constructor);
            case 11: return VideoModuleInterface.w(constructor);
            case 12: return VideoModuleInterface.f(constructor);
            case 13: return DiMacros.k(constructor);
            default: return DiPlayerLayer.o(constructor);
        }
    }
}
