/*
 * Handles two clicks, with kind choosing the branch. Kind 0 opens an OtherPartnerData partner's
 * privacy policy URL through the partners navigator, with a localized title, at most once while
 * the view model is resumed. Any other kind asks PurposesViewModel to toggle a purpose group's
 * expansion.
 */
package belnobex;

import android.view.View;

import com.unity3d.player.R;

import melrano.PurposeGroupItemData;
import melrano.MelraNoAdapter;
import melrano.PurposesViewModel;
import consent.ui.ExpandableItem;
import consentnav.MelraNoContext;
import fragment.BaseViewModel;

import runtime.Intrinsics;

public final class PrivacyClickListener implements View.OnClickListener {
  public final int kind;
  public final BaseViewModel viewModel;
  public final ExpandableItem item;

  public PrivacyClickListener(BaseViewModel viewModel, ExpandableItem item, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        final PartnersViewModel viewModel = (PartnersViewModel) this.viewModel;
        final OtherPartnerData item = (OtherPartnerData) this.item;
        Intrinsics.f(viewModel, "$viewModel");
        Intrinsics.f(item, "$item");
        // The title is read from the clicked view's own context resources.
        final String string = view.getContext().getString(R.string.eb_consent_privacy_policy);
        Intrinsics.e(string, "it.context.getString(R.s…b_consent_privacy_policy)");
        final String privacyPolicyUrl = item.adsPartnerData.privacyPolicyUrl;
        Intrinsics.f(privacyPolicyUrl, "url");
        // resumed is cleared before navigating, so a second tap before the screen resumes again
        // opens nothing.
        if (viewModel.resumed) {
          final boolean resumed = false;
          viewModel.resumed = resumed;
          // The navigator is cast to MelraNoContext, so this branch needs that implementation; any
          // other navigator throws ClassCastException here, after resumed has already been
          // cleared.
          final MelraNoContext melraNoContext = (MelraNoContext) viewModel.navigator;
          melraNoContext.getClass();
          melraNoContext.navigator.openUrl(string, privacyPolicyUrl);
        }
        break;
      default:
        final PurposesViewModel viewModel2 = (PurposesViewModel) this.viewModel;
        final PurposeGroupItemData item2 = (PurposeGroupItemData) this.item;
        int index = MelraNoAdapter.PurposeGroupHolder.index;
        Intrinsics.f(viewModel2, "$viewModel");
        Intrinsics.f(item2, "$item");
        viewModel2.toggleGroupExpanded(item2);
        return;
    }
  }
}
