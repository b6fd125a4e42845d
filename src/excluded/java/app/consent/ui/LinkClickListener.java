/*
 * Routes a click by kind to one of three targets. Kind 0 sends a TCF link action to the consent
 * view model's handleAction. Kind 1 calls the button handler of the consent request fragment's
 * view model. Any other kind calls a static VideoPlayerView method with the player and the clicked
 * view.
 */
package app.consent.ui;

import android.view.View;

import com.lorrafen.consent2.ui.base.navigation.LinkAction;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

import app.consent.request.ConsentRequestFragment;

/**
 * The kind picks the click target: 0 expects an MelraNoViewModel, 1 a ConsentRequestFragment, and
 * anything else a VideoPlayerView.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                MelraNoViewModel viewModel = (MelraNoViewModel) this.target;
                iu.l_2.f(viewModel, "$viewModel");
                // The action comes from the open_tcf_url singleton, so every click dispatches the
                // same action value.
                viewModel.handleAction(LinkAction.UrlAction.open_tcf_url.INSTANCE.getAction());
                return;
            case 1:
                ConsentRequestFragment fragment = (ConsentRequestFragment) this.target;
                pu.l_2<Object>[] properties = ConsentRequestFragment.delegatedProperties;
                iu.l_2.f(fragment, "this$0");
                fragment.getViewModel2().onButtonClicked();
                return;
            default:
                VideoPlayerView.l((VideoPlayerView) this.target, it);
                return;
        }
    }

    /**
     * The target comes first and the kind second. The target's type is only checked by the cast in
     * onClick.
     */
    public LinkClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
