/*
 * Click listener with three branches chosen by kind. Kind 0 opens a Vendor's policy URL with a
 * localized title through the partners navigator, guarded by resumed. Kind 1 hands a
 * StaticImageAdContentView and a nested click listener to StaticImageAdContentView.b. Any other
 * kind hands a dk1 and a Dialog to dk1.e.
 */
package belnobex;

import android.app.Dialog;
import android.view.View;

import com.smaato.sdk.image.ui.StaticImageAdContentView;
import com.unity3d.player.R;
import com.yandex.mobile.ads.impl.dk1;

import consentnav.MelraNoContext;
import app.vendorlist.Vendor;

import runtime.Intrinsics;

public final class VendorClickListener implements View.OnClickListener {
  public final int kind;
  public final Object viewModel;
  public final Object vendorData;

  public VendorClickListener(Object viewModel, Object vendorData, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.vendorData = vendorData;
  }

  @Override
  public final void onClick(View view) {
    // case 1 comes before case 0, but order does not change behaviour because each case ends with
    // break or return.
    switch (kind) {
      case 1:
        final StaticImageAdContentView contentView = (StaticImageAdContentView) this.viewModel;
        final View.OnClickListener onClickListener = (View.OnClickListener) this.vendorData;
        StaticImageAdContentView.b(contentView, onClickListener, view);
        break;
      case 0:
        final PartnersViewModel viewModel = (PartnersViewModel) this.viewModel;
        final Vendor vendor = (Vendor) this.vendorData;
        Intrinsics.f(viewModel, "$viewModel");
        Intrinsics.f(vendor, "$vendorData");
        final String string = view.getContext().getString(R.string.eb_consent_privacy_policy);
        Intrinsics.e(string, "it.context.getString(R.s…b_consent_privacy_policy)");
        final String url = vendor.policyUrl;
        Intrinsics.f(url, "url");
        // If resumed is false, the branch returns without opening anything. If it is true, the
        // break also ends onClick, so both exits leave the method.
        if (viewModel.resumed) {
          final boolean resumed = false;
          viewModel.resumed = resumed;
          // The navigator must be a MelraNoContext, or the cast throws after resumed has already
          // been set to false.
          final MelraNoContext melraNoContext = (MelraNoContext) viewModel.navigator;
          melraNoContext.getClass();
          melraNoContext.navigator.openUrl(string, url);
          break;
        }
        return;
      default:
        final dk1 dialogController = (dk1) this.viewModel;
        final Dialog dialog = (Dialog) this.vendorData;
        dk1.e(dialogController, dialog, view);
        break;
    }
  }
}
