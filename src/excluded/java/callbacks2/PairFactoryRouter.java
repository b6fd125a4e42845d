/*
 * A ClassFactory that pairs a captured target with a kind, so get can call a static factory method
 * that needs both the target and the DiConstructor, then return its result. Kinds 0 to 2 choose
 * specific methods, and any other kind uses the RichMediaLightModuleInterface.j fallback.
 */
package callbacks2;

import com.smaato.sdk.banner.csm.BannerCsmModuleInterface;
import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleLoader;
import com.smaato.sdk.interstitial.csm.InterstitialCsmModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class PairFactoryRouter implements ClassFactory
{
    public final int kind;
    /**
     * Must match the class each kind casts to, for example an AdPresenterNameShaper for kind 1, or
     * get throws ClassCastException.
     */
    public final Object target;

    public PairFactoryRouter( Object target, int kind )
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get( DiConstructor constructor )
    {
        switch ( kind )
        {
            case 0:
                return BannerCsmModuleInterface.i( (BannerCsmModuleInterface) target, constructor );

            case 1:
                return CoreModuleLoader.b( (AdPresenterNameShaper) target, constructor );

            case 2:
                return InterstitialCsmModuleInterface.c( (InterstitialCsmModuleInterface) target, constructor );
        }

        return RichMediaLightModuleInterface.j( (RichMediaLightModuleInterface) target, constructor );
    }
}
