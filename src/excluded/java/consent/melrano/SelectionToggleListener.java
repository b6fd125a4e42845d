/*
 * Flips the legitimate-interest choice of one purpose when its switch changes. The new value goes
 * to the consent cache under the purpose id and to the item itself. It is then copied onto the
 * same purpose inside each purpose group among the view model's items, after which the list is
 * refreshed and the cache is marked unconfirmed.
 */
package consent.melrano;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.Iterator;

import iu.l_2;

public final class SelectionToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MelraNoViewModel viewModel;
    public final PurposeItemData item;

    public SelectionToggleListener(PurposeItemData purposeItemData, MelraNoViewModel melraNoViewModel) {
        this.viewModel = melraNoViewModel;
        this.item = purposeItemData;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MelraNoViewModel melraNoViewModel = this.viewModel;
        PurposeItemData purposeItemData = this.item;
        l_2.f(melraNoViewModel, "$viewModel");
        l_2.f(purposeItemData, "$item");
        // The new value is the negation of the item's stored flag, not the checked state z. For
        // example, legIntSelected false on purpose id 3 gives true, which is stored for id 3 in
        // legitimateInterests.
        boolean z2 = !purposeItemData.legIntSelected;
        int i = purposeItemData.purposeData.id;
        melraNoViewModel.melraNoCache.legitimateInterests().set(i, z2);
        purposeItemData.legIntSelected = z2;
        Iterable iterable = melraNoViewModel.items;
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : iterable) {
            if (obj2 instanceof PurposeGroupItemData) {
                arrayList.add(obj2);
            }
        }
        // Mirror the new selection on the matching purpose of every group
        Iterator it = arrayList.iterator();
        // Within each group only the first purpose with a matching id is updated. A group without
        // that id is left unchanged.
        while (it.hasNext()) {
            Object obj = null;
            Iterator<PurposeItemData> it2 = ((PurposeGroupItemData) it.next()).purposes.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                if (((PurposeItemData) next).purposeData.id == i) {
                    obj = next;
                    break;
                }
            }
            PurposeItemData purposeItemData2 = (PurposeItemData) obj;
            if (purposeItemData2 != null) {
                purposeItemData2.legIntSelected = z2;
            }
        }
        melraNoViewModel.updateItems();
        // An unconfirmed cache makes the next press of the consent dialog button save changes
        // instead of checking for a pending back press.
        melraNoViewModel.melraNoCache.setConfirmed(false);
    }
}
