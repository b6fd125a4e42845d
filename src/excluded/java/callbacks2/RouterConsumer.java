/*
 * Another single-value Consumer adapter, where a fixed target and kind decide what accept does
 * with each value. Most branches forward target and value to a static method, call a listener
 * method on the value, or set one builder field. A few run a short cleanup sequence: they destroy
 * a tracker or dismiss a dialog, and clear a field on the captured object. Target and value are
 * cast only inside accept, so mismatched types surface there as ClassCastException.
 */
package callbacks2;

import android.app.Dialog;
import android.graphics.Rect;

import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.csm.CsmAdPresenter;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.ModuleInterface;
import com.smaato.sdk.core.init.ModuleInterfaceUtils;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.tracker.VisibilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenter;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenterImpl;
import com.smaato.sdk.richmedia.ad.tracker.RichMediaVisibilityTracker;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.ad.InterstitialVideoAdPresenter;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.player.VideoPlayer;

public final class RouterConsumer implements Consumer
{
    /**
     * Valid branch selectors are 0 to 18; any other value runs the VideoPlayer default.
     */
    public final int kind;
    public final Object target;

    public RouterConsumer( Object target, int kind )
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
            {
                // Reports a load failure for the object in the listener's this$0 field. Kind 8
                // makes the same call through the rewarded listener class.
                BannerCsmAdPresenterImpl.a networkListener = ( BannerCsmAdPresenterImpl.a ) target;
                ( ( CsmAdPresenter.Listener ) value ).onAdFailedToLoad( networkListener.this$0 );
                break;
            }

            case 1:
            {
                BannerViewLoader.q( ( BannerError ) target, (BannerView)value );
                break;
            }

            case 2:
            {
                // Any ModuleInterface implementation fits as target, with the registry arriving as
                // the value.
                ModuleInterfaceUtils.b( (ModuleInterface) target, (DiRegistry) value );
                break;
            }

            case 3:
            {
                ActivityLifecycle.c( (ActivityLifecycle) target, (Lifecycle.Observer) value );
                break;
            }

            case 4:
            {
                LifecycleAdapter.e( (LifecycleAdapter) target, (Lifecycle.Observer) value );
                break;
            }

            case 5:
            {
                com.smaato.sdk.image.ad.c_2 presenter = ( com.smaato.sdk.image.ad.c_2 ) target;
                ( ( InterstitialAdPresenter.Listener ) value ).onAdError( presenter );
                break;
            }

            case 6:
            {
                // The captured error object is the argument the listener's onAdFailedToLoad
                // receives.
                InterstitialRequestError error = ( InterstitialRequestError ) target;
                ( ( EventListener ) value ).onAdFailedToLoad( error );
                break;
            }

            case 7:
            {
                InterstitialCsmAdPresenterImpl.a networkListener = ( InterstitialCsmAdPresenterImpl.a ) target;
                ( ( InterstitialCsmAdPresenter.Listener ) value ).onAdOpened( networkListener.this$0 );
                break;
            }

            case 8:
            {
                RewardedCsmAdPresenterImpl.a networkListener = ( RewardedCsmAdPresenterImpl.a ) target;
                ( ( CsmAdPresenter.Listener ) value ).onAdFailedToLoad( networkListener.this$0 );
                break;
            }

            case 9:
            {
                com.smaato.sdk.richmedia.ad.b_2.a attachListener = ( com.smaato.sdk.richmedia.ad.b_2.a ) target;
                RichMediaVisibilityTracker tracker = ( RichMediaVisibilityTracker ) value;
                // The outer object's d field is emptied through set(null) before the tracker is
                // destroyed, so d is already cleared when destroy runs.
                attachListener.this$0.d.set( null );
                tracker.destroy();
                break;
            }

            case 10:
            {
                MraidInteractor.g( (Rect) target, (MraidInteractor.Callback) value );
                break;
            }

            case 11:
            {
                MraidInteractor.c( (MraidAppOrientation) target, (MraidInteractor.Callback) value );
                break;
            }

            case 12:
            {
                com.smaato.sdk.richmedia.widget.d_2 dialogHolder = ( com.smaato.sdk.richmedia.widget.d_2 ) target;
                Dialog dialog = ( Dialog ) value;
                // Dismisses the dialog received as value, then sets the holder's a field to null.
                // The dialog comes from value, not from that field.
                dialog.dismiss();
                dialogHolder.a = null;
                break;
            }

            case 13:
            {
                InterstitialVideoAdPresenter.j( (InterstitialVideoAdPresenter) target, (InterstitialAdPresenter.Listener) value );
                break;
            }

            case 14:
            {
                VideoModuleInterface.O( (VideoModuleInterface) target, (DiRegistry) value );
                break;
            }

            case 15:
            {
                Ad.Builder builder = ( Ad.Builder ) target;
                builder.setId( (String) value );
                break;
            }

            case 16:
            {
                JavaScriptResource.Builder builder = ( JavaScriptResource.Builder ) target;
                builder.setBrowserOptional( (String) value );
                break;
            }

            case 17:
            {
                Wrapper.Builder builder = ( Wrapper.Builder ) target;
                // Requires a Boolean; a null value passes the cast and reaches setFallbackOnNoAd
                // as null.
                builder.setFallbackOnNoAd( (Boolean) value );
                break;
            }

            case 18:
            {
                com.smaato.sdk.video.vast.player.b_2 playerPresenter = ( com.smaato.sdk.video.vast.player.b_2 ) target;
                VisibilityTracker tracker = ( VisibilityTracker ) value;
                // Runs in the opposite order to kind 9: the tracker is destroyed before the
                // presenter's f field is set to null.
                tracker.destroy();
                playerPresenter.f.set( null );
                break;
            }

            // Covers kind 19 and any unlisted kind. It reads the duration, then the current
            // volume, from the captured player and passes them in that order to the value's d
            // method. If value is not that nested type, the cast throws ClassCastException before
            // either getter runs.
            default:
            {
                VideoPlayer player = ( VideoPlayer ) target;
                ( ( com.smaato.sdk.video.vast.player.b_2.b_3 ) value ).d( player.getDuration(), player.getCurrentVolume() );
            }
        }

    }
}
