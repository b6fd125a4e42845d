/*
 * Handles a dialog button press for one of three fragments, chosen by kind. For kind 0, it either
 * saves the consent changes or, when they are already confirmed and a back press is pending, posts
 * ConsentSourceOne to the view model's UI state. Kind 1 confirms the privacy settings view model.
 * Any other kind forwards the dialog and the button index to a static method on DeviceAuthDialog.
 */
package consent.melrano;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.facebook.login.DeviceAuthDialog;

import melrano.ConsentSource;

import app.cyvotra.PrivacySettingsFragment;

import iu.l_2;

import app.navigation2.NavigatorHost;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment target;

    public DialogButtonListener(Fragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                MelraNoFragment melraNoFragment = (MelraNoFragment) this.target;
                l_2.f(melraNoFragment, "this$0");
                MelraNoViewModel viewModel = melraNoFragment.getViewModel();
                // Unconfirmed changes are saved first, and the press ends there. The pending back
                // press is examined only once the cache reports confirmation, so with a confirmed
                // cache and no pending back press nothing happens.
                if (!viewModel.melraNoCache.isConfirmed()) {
                    viewModel.saveChanges();
                    return;
                } else if (viewModel.backPressPending) {
                    NavigatorHost navigatorHost = (NavigatorHost) viewModel.navigator;
                    viewModel.mutableUiState.postValue(ConsentSource.ConsentSourceOne.INSTANCE);
                }
                return;
            case 1:
                PrivacySettingsFragment privacySettingsFragment = (PrivacySettingsFragment) this.target;
                pu.l_2<Object>[] arr = PrivacySettingsFragment.delegatedProperties;
                l_2.f(privacySettingsFragment, "this$0");
                privacySettingsFragment.getViewModel().confirm();
                return;
            default:
                DeviceAuthDialog.g((DeviceAuthDialog) this.target, dialogInterface, i);
                return;
        }
    }
}
