/*
 * Serves as one click listener for five unrelated views, with the constructor's kind choosing the
 * branch and the owner's type. Kinds 0 and 1 close a consent screen by calling exit on the view
 * model's navigator, guarded by the view model's resumed flag. Kinds 2 and 3 forward the click to
 * static handlers on MraidAdRenderer and ClosableView. Every other kind hands a
 * PNAPIContentInfoView and the view to Ad.a.
 */
package belnobex;

import android.view.View;

import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.smaato.sdk.richmedia.widget.ClosableView;

import consent.purposelearnmore.PurposeLearnMoreFragment;
import consent.purposelearnmore.PurposeLearnMoreViewModel;
import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

import runtime.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
  public final int kind;
  public final Object owner;

  public ActionClickListener(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    // The owner is cast per branch, so an owner that does not match its kind throws
    // ClassCastException only when the view is clicked.
    switch (kind) {
      case 0:
        final PartnersFragment partnersFragment = (PartnersFragment) this.owner;
        Intrinsics.f(partnersFragment, "this$0");
        PartnersViewModel viewModel = (PartnersViewModel) partnersFragment.viewModel.getValue();
        // resumed is cleared before exit, so repeated taps reach exit only once, until something
        // sets resumed back to true.
        if (viewModel.resumed) {
          final boolean resumed = false;
          viewModel.resumed = resumed;
          viewModel.navigator.exit();
        }
        break;
      case 1:
        final PurposeLearnMoreFragment learnMoreFragment = (PurposeLearnMoreFragment) this.owner;
        PurposeLearnMoreFragment.Companion companion = PurposeLearnMoreFragment.companion;
        Intrinsics.f(learnMoreFragment, "this$0");
        PurposeLearnMoreViewModel viewModel2 = (PurposeLearnMoreViewModel) learnMoreFragment.viewModel.getValue();
        if (viewModel2.resumed) {
          viewModel2.resumed = false;
          viewModel2.navigator.exit();
        }
        break;
      case 2:
        MraidAdRenderer.h((MraidAdRenderer) this.owner, view);
        break;
      case 3:
        ClosableView.a((ClosableView) this.owner, view);
        break;
      // Any kind above 3, or below 0, lands here, not only 4.
      default:
        final PNAPIContentInfoView contentInfoView = (PNAPIContentInfoView) this.owner;
        Ad.a(contentInfoView, view);
        break;
    }
  }
}
