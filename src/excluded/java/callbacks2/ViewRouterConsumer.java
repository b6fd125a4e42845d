/*
 * A Consumer adapter for a further set of targets, where the target and kind fixed at construction
 * decide which action receives each accepted value. Branches forward to static helpers, notify
 * listeners with a captured presenter, append a URI parameter, call one MraidInteractor instance
 * method, set VAST builder fields, or tear down a visibility tracker. As in the other adapters,
 * types are checked only by the casts inside accept.
 */
package callbacks2;

import android.net.Uri;
import android.os.Handler;

import com.smaato.sdk.banner.csm.BannerCsmModuleInterface;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.csm.CsmAdObject;
import com.smaato.sdk.core.csm.CsmAdPresenterBuilder;
import com.smaato.sdk.core.csm.CsmAdPresenterBuilderImpl;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.tracker.VisibilityTracker;
import com.smaato.sdk.core.ub.UbErrorReporting;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.csm.InterstitialCsmModuleInterface;
import com.smaato.sdk.nativead.NativeAdResponse;
import com.smaato.sdk.nativead.model.ub.UBRemoteSource;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenter;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenterImpl;
import com.smaato.sdk.richmedia.ad.tracker.RichMediaVisibilityTracker;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.ad.RewardedVideoAdPresenter;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.List;

public final class ViewRouterConsumer implements Consumer
{
    /**
     * Branch selector: 0 to 24 are explicit, and 25 or any other value, negative ones included,
     * reaches the VastElementPresenterImpl default.
     */
    public final int kind;
    public final Object target;

    public ViewRouterConsumer( Object target, int kind )
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept( Object value )
    {

        switch ( kind )
        {
            case 0:
                BannerCsmModuleInterface.k( (BannerCsmModuleInterface) target, (DiRegistry) value );
                break;

            case 1:
                BannerView.d( (BannerView) target, (BannerView.EventListener) value );
                break;

            case 2:
            {
                Uri.Builder uriBuilder = ( Uri.Builder ) target;
                // String.valueOf receives an Integer reference, so the Object overload is chosen.
                // Value 250 appends height=250, and a null value appends height=null instead of
                // throwing.
                uriBuilder.appendQueryParameter( "height", String.valueOf( ( Integer ) value ) );
                break;
            }

            case 3:
                SmaatoSdkBrowserActivity.b( (SmaatoSdkBrowserActivity) target, (com.smaato.sdk.core.browser.a_2) value );
                break;

            case 4:
                CsmAdPresenterBuilderImpl.b( (CsmAdObject) target, (CsmAdPresenterBuilder.PassbackUrlRequestListener) value );
                break;

            case 5:
                AndroidXLifecycle.a( (AndroidXLifecycle) target, (Lifecycle.Observer) value );
                break;

            case 6:
                ProcessLifecycleOwner.b( (ProcessLifecycleOwner) target, (Handler) value );
                break;

            case 7:
            {
                com.smaato.sdk.image.ad.a_2 presenter = ( com.smaato.sdk.image.ad.a_2 ) target;
                VisibilityTracker tracker = ( VisibilityTracker ) value;
                // The tracker is destroyed before the presenter's e field is set to null.
                tracker.destroy();
                presenter.e.set( null );
                break;
            }

            case 8:
            {
                // Makes the same call as RouterConsumer's kind 5: the captured presenter itself is
                // reported to the listener's onAdError.
                com.smaato.sdk.image.ad.c_2 presenter = ( com.smaato.sdk.image.ad.c_2 ) target;
                ( ( InterstitialAdPresenter.Listener ) value ).onAdError( presenter );
                break;
            }

            case 9:
                InterstitialCsmModuleInterface.a( (InterstitialCsmModuleInterface) target, (DiRegistry) value );
                break;

            case 10:
                UBRemoteSource.a( (UbErrorReporting.Param) target, (UbErrorReporting) value );
                break;

            case 11:
                NativeAdViewModel.c( (NativeAdViewModel) target, (NativeAdResponse) value );
                break;

            case 12:
            {
                // The error goes to the object held in this$0, not to the captured listener.
                RewardedCsmAdPresenterImpl.a networkListener = ( RewardedCsmAdPresenterImpl.a ) target;
                ( ( RewardedCsmAdPresenter.Listener ) value ).onAdError( networkListener.this$0 );
                break;
            }

            case 13:
                com.smaato.sdk.richmedia.ad.a_2.a( (com.smaato.sdk.richmedia.ad.a_2) target, (RichMediaVisibilityTracker) value );
                break;

            case 14:
            {
                // Also reports through this$0, here for the event handler's outer object.
                com.smaato.sdk.richmedia.ad.b_2.d_2 eventHandler = ( com.smaato.sdk.richmedia.ad.b_2.d_2 ) target;
                ( ( InterstitialAdPresenter.Listener ) value ).onAdError( eventHandler.this$0 );
                break;
            }

            case 15:
                // The string is the fixed target and the BiConsumer is the value, so one string
                // can be handed to any BiConsumer passed in.
                MraidJsMethods.e( (String) target, (BiConsumer) value );
                break;

            // The only branch that calls an instance method directly on target; value must be a
            // String.
            case 16:
                ( ( MraidInteractor ) target ).handleAddEventListener( ( String ) value );
                break;

            case 17:
                RichMediaAdContentView.g( (RichMediaAdContentView) target, (Whatever) value );
                break;

            case 18:
                RewardedVideoAdPresenter.e( (RewardedVideoAdPresenter) target, (RewardedAdPresenter.Listener) value );
                break;

            case 19:
                VideoModuleInterface.h( (VideoModuleInterface) target, (DiRegistry) value );
                break;

            case 20:
            {
                Ad.Builder builder = ( Ad.Builder ) target;
                builder.setConditionalAd( ( Boolean ) value );
                break;
            }

            case 21:
            {
                Companion.Builder builder = ( Companion.Builder ) target;
                builder.setRenderingMode( ( String ) value );
                break;
            }

            case 22:
            {
                IconClicks.Builder builder = ( IconClicks.Builder ) target;
                builder.setIconClickThrough( ( String ) value );
                break;
            }

            case 23:
            {
                Icon.Builder builder = ( Icon.Builder ) target;
                // Needs exactly a Float. A Double or Integer value throws ClassCastException even
                // though it is numeric.
                builder.setWidth( ( Float ) value );
                break;
            }

            case 24:
            {
                Wrapper.Builder builder = ( Wrapper.Builder ) target;
                // The raw List is passed on without any check of its element type.
                builder.setAdVerifications( ( List ) value );
                break;
            }

            // Handles kind 25 and every unlisted kind.
            default:
                VastElementPresenterImpl.a( (VastElementPresenterImpl) target, (VastElementView) value );
        }

    }
}
