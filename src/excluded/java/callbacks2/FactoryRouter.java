/*
 * Implements the DI ClassFactory contract, with one object per creation path. The int chosen at
 * construction decides, on every get call, which static factory method receives the DiConstructor,
 * and that method's result is returned unchanged. Instances share no state, and kind is final, so
 * one instance always routes to the same method.
 */
package callbacks2;

import com.smaato.sdk.banner.csm.BannerCsmModuleInterface;
import com.smaato.sdk.core.ad.DiAdLayer;
import com.smaato.sdk.core.api.DiApiLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreLightModuleInterface;
import com.smaato.sdk.core.network.DiNetworkLayer;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.resourceloader.DiResourceLoaderLayer;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.image.ad.DiImageAdLayer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.player.DiPlayerLayer;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final class FactoryRouter implements ClassFactory
{
    /**
     * Selects the branch in get. Values 0 to 17 map to the listed cases, and every other value,
     * negative ones included, reaches the DiMacros.h fallback.
     */
    public final int kind;

    public FactoryRouter( int kind )
    {
        this.kind = kind;
    }

    @Override
    public final Object get( DiConstructor constructor )
    {
        // No case breaks or throws; each one returns directly, so only kinds outside 0 to 17 leave
        // the switch. For example, kind 13 returns RichMediaLightModuleInterface.l(constructor),
        // while kind 12 calls a different method on that same class.
        switch ( kind )
        {
            case 0:
                return BannerCsmModuleInterface.b( constructor );

            case 1:
                return DiAdLayer.m( constructor );

            case 2:
                return DiApiLayer.c( constructor );

            case 3:
                return DiDataCollectorLayer.a( constructor );

            case 4:
                return DiDns.d( constructor );

            case 5:
                return CoreLightModuleInterface.j( constructor );

            case 6:
                return DiNetworkLayer.c( constructor );

            case 7:
                return OMViewabilityPlugin.d( constructor );

            case 8:
                return DiResourceLoaderLayer.b( constructor );

            case 9:
                return IahbModuleInterface.a( constructor );

            case 10:
                return DiImageAdLayer.g( constructor );

            case 11:
                return NativeModuleInterface.d( constructor );

            case 12:
                return RichMediaLightModuleInterface.q( constructor );

            case 13:
                return RichMediaLightModuleInterface.l( constructor );

            case 14:
                return VideoModuleInterface.q( constructor );

            case 15:
                return VideoModuleInterface.P( constructor );

            case 16:
                return DiPlayerLayer.s( constructor );

            case 17:
                return DiPlayerLayer.C( constructor );
        }

        // This fallback has no range check. Kinds 18, 99 and -1 all end here, so an unintended
        // kind yields this result rather than an error.
        return DiMacros.h( constructor );
    }
}
