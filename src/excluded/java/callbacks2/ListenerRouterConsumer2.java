/*
 * Adapts many one-argument callbacks to the SDK Consumer interface. Each instance captures a
 * target object and a kind, and accept combines the target with the incoming value in the way that
 * kind selects. Depending on the branch, it invokes a listener method on the value, hands target
 * and value to a static method, or sets a builder property or URI query parameter from the value.
 * Both fields are final, so the target type must suit the kind at construction; this is checked
 * only by the casts when accept runs.
 */
package callbacks2;

import android.net.Uri;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.csm.CsmAdPresenter;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenter;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenter;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenterImpl;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.ad.RewardedVideoAdPresenter;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.player.VideoPlayer;
import com.smaato.sdk.video.vast.player.system.SystemMediaPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.concurrent.atomic.AtomicReference;

public final class ListenerRouterConsumer2 implements Consumer
{
    /**
     * Picks the branch in accept. Cases 0 to 15 are explicit, and any other number falls to the
     * AnimationHelper default.
     */
    public final int kind;
    /**
     * Held as Object and cast in each branch, so its runtime type must match what the chosen kind
     * expects, or accept throws ClassCastException.
     */
    public final Object target;

    public ListenerRouterConsumer2( Object target, int kind )
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept( Object value )
    {
        // Every branch also casts value. A null value passes the casts, but kinds 0, 5, 6 and 8
        // then throw NullPointerException when they call a method on it.
        switch ( kind )
        {
            case 0:
            {
                // Reports TTL expiry for the object held in the listener's this$0 field, not for
                // the listener object itself.
                BannerCsmAdPresenterImpl.a networkListener = ( BannerCsmAdPresenterImpl.a ) target;
                ( ( AdPresenter.Listener ) value ).onTTLExpired( networkListener.this$0 );
                break;
            }

            case 1:
            {
                BannerView.h( (AutoReloadInterval) target, (BannerViewLoader) value );
                break;
            }

            case 2:
            {
                Uri.Builder uriBuilder = ( Uri.Builder ) target;
                // Adds a dimension parameter whose value is the incoming string; with value abc
                // the builder gains dimension=abc. Calling this again adds a second dimension
                // entry rather than replacing the first.
                uriBuilder.appendQueryParameter( "dimension", ( String ) value );
                break;
            }

            case 3:
            {
                ActivityLifecycle.e( (ActivityLifecycle) target, (Lifecycle.Observer) value );
                break;
            }

            case 4:
            {
                AtomicReference reference = ( AtomicReference ) target;
                // The AtomicReference is passed along as it is; this consumer neither reads nor
                // writes it.
                SmaatoSdkInAppBidding.a( reference, (String) value );
                break;
            }

            case 5:
            {
                // The captured ad itself is the argument the listener's onAdImpression receives.
                InterstitialAd interstitialAd = ( InterstitialAd ) target;
                ( ( EventListener ) value ).onAdImpression( interstitialAd );
                break;
            }

            case 6:
            {
                // As in kind 0, the listener receives the object from this$0 rather than the
                // captured listener.
                InterstitialCsmAdPresenterImpl.a networkListener = ( InterstitialCsmAdPresenterImpl.a ) target;
                ( ( InterstitialCsmAdPresenter.Listener ) value ).onAdClosed( networkListener.this$0 );
                break;
            }

            case 7:
            {
                RewardedCsmAdPresenterImpl presenter = ( RewardedCsmAdPresenterImpl ) target;
                RewardedCsmAdPresenterImpl.e( presenter, (CsmAdPresenter.Listener) value );
                break;
            }

            case 8:
            {
                // Makes the same TTL expiry call as kind 0, but on the rewarded listener type.
                RewardedCsmAdPresenterImpl.a networkListener = ( RewardedCsmAdPresenterImpl.a ) target;
                ( ( RewardedCsmAdPresenter.Listener ) value ).onTTLExpired( networkListener.this$0 );
                break;
            }

            case 9:
            {
                MraidInteractor.w( (MraidExposureProperties) target, (MraidInteractor.Callback) value );
                break;
            }

            case 10:
            {
                RewardedVideoAdPresenter.i( (RewardedVideoAdPresenter) target, (RewardedAdPresenter.Listener) value );
                break;
            }

            case 11:
            {
                VideoModuleInterface.a( (VideoModuleInterface) target, (DiRegistry) value );
                break;
            }

            case 12:
            {
                Ad.Builder builder = ( Ad.Builder ) target;
                // A value of any type other than Integer fails this cast, while a null value is
                // passed to setSequence as null.
                builder.setSequence( (Integer) value );
                break;
            }

            case 13:
            {
                InLine.Builder builder = ( InLine.Builder ) target;
                builder.setAdTitle( (String) value );
                break;
            }

            case 14:
            {
                JavaScriptResource.Builder builder = ( JavaScriptResource.Builder ) target;
                builder.setUri( (String) value );
                break;
            }

            case 15:
            {
                SystemMediaPlayer mediaPlayer = ( SystemMediaPlayer ) target;
                SystemMediaPlayer.e( mediaPlayer, (VideoPlayer.OnVolumeChangeListener) value );
                break;
            }

            // Catches kind 16 and every unlisted kind. A wrong kind therefore still runs this
            // branch, and it fails only if target is not an AnimationHelper or value is not a
            // VastElementView.
            default:
            {
                AnimationHelper animationHelper = ( AnimationHelper ) target;
                animationHelper.hideWithAnim( (VastElementView) value );
            }
        }

    }
}
