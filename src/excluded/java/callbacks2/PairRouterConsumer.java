/*
 * A Consumer holding two captured objects and a kind. Its accept method passes both captured
 * objects plus the incoming value to one static three-argument method chosen by kind, in the fixed
 * order first, second, value.
 */
package callbacks2;

import com.smaato.sdk.banner.csm.BannerCsmModuleInterface;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.csm.InterstitialCsmModuleInterface;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

public final class PairRouterConsumer implements Consumer
{
    public final int kind;
    public final Object first;
    /**
     * Cast in each branch along with first. Kind 4, for instance, needs a String as first and an
     * Exception as second, and casts value to Consumer.
     */
    public final Object second;

    public PairRouterConsumer( Object first, Object second, int kind )
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept( Object value )
    {
        // Kinds 0 to 4 are explicit. Kind 5 and any other number fall to the VerificationParser
        // default, which needs two Lists and a ParseResult.
        switch ( kind )
        {
            case 0:
                BannerCsmModuleInterface.e( (BannerCsmModuleInterface) first, (AdPresenterNameShaper) second, (DiRegistry) value );
                break;

            case 1:
                BannerViewLoader.F( (BannerViewLoader) first, (AdPresenter) second, (AdPresenter) value );
                break;

            case 2:
                InterstitialCsmModuleInterface.d( (InterstitialCsmModuleInterface) first, (AdPresenterNameShaper) second, (DiRegistry) value );
                break;

            case 3:
                RichMediaAdContentView.d( (RichMediaAdContentView) first, (RichMediaAdContentView.Callback) second, (Whatever) value );
                break;

            case 4:
                RegistryXmlParser.a( (String) first, (Exception) second, (Consumer) value );
                break;

            default:
            VerificationParser.d( (List) first, (List) second, ( ParseResult ) value );
        }

    }
}
