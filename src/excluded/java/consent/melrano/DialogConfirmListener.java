/*
 * Saves the consent changes held by the fragment's view model whenever the dialog button is
 * pressed. It ignores both the dialog and the index of the pressed button.
 */
package consent.melrano;

import android.content.DialogInterface;

import iu.l_2;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final MelraNoFragment owner;

    public DialogConfirmListener(MelraNoFragment melraNoFragment) {
        this.owner = melraNoFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MelraNoFragment melraNoFragment = this.owner;
        l_2.f(melraNoFragment, "this$0");
        melraNoFragment.getViewModel().saveChanges();
    }
}
