/*
 * Four-way click listener, with kind choosing the branch. Kind 0 sends the action of the TCF-URL
 * link to PartnersViewModel.onLinkClicked. Kind 1 calls q on a VASTVideoView. Kind 2 forwards to
 * Ad.b with a PNAPIContentInfoView, and any other kind forwards to MRAIDView.b.
 */
package belnobex;

import android.view.View;

import com.lorrafen.consent2.ui.base.navigation.LinkAction;
import com.yahoo.ads.Logger;
import com.yahoo.ads.vastcontroller.VASTVideoView;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.mraid.MRAIDView;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

import runtime.Intrinsics;

public final class LinkClickListener implements View.OnClickListener {
  public final int kind;
  public final Object owner;

  public LinkClickListener(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        final PartnersViewModel viewModel = (PartnersViewModel) this.owner;
        Intrinsics.f(viewModel, "$viewModel");
        // No resumed flag is checked here, so every tap reaches onLinkClicked.
        viewModel.onLinkClicked(LinkAction.UrlAction.open_tcf_url.INSTANCE.getAction());
        break;
      case 1:
        final VASTVideoView videoView = (VASTVideoView) this.owner;
        Logger logger = VASTVideoView.R_2;
        videoView.q();
        break;
      case 2:
        final PNAPIContentInfoView contentInfoView = (PNAPIContentInfoView) this.owner;
        Ad.b(contentInfoView, view);
        break;
      default:
        final MRAIDView mraidView = (MRAIDView) this.owner;
        MRAIDView.b(mraidView, view);
        break;
    }
  }
}
