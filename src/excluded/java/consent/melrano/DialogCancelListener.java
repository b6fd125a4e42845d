/*
 * On a dialog button press, closes the screen through the view model's navigator. It does so only
 * when the view model has a back press pending.
 */
package consent.melrano;

import android.content.DialogInterface;

import ui.base.BaseViewModel;

import iu.l_2;

import app.navigation2.NavigatorHost;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final MelraNoFragment owner;

    public DialogCancelListener(MelraNoFragment melraNoFragment) {
        this.owner = melraNoFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MelraNoFragment melraNoFragment = this.owner;
        l_2.f(melraNoFragment, "this$0");
        BaseViewModel baseViewModel = melraNoFragment.getViewModel();
        if (baseViewModel.backPressPending) {
            // The flag is cleared before closing, so a repeated press finds it false and does not
            // close a second time.
            baseViewModel.backPressPending = false;
            ((NavigatorHost) baseViewModel.navigator).close();
        }
    }
}
