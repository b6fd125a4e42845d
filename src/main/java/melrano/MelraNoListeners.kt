package melrano

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton

// The listeners of the ad preferences screen, its list and its dialogs.

/** The toolbar's back arrow ([action] 1): back, as the back key. */
class ToolbarNavigationListener(private val fragment: MelraNoFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) = fragment.viewModel.navigateIfPending()
}

/** The "enable all" switch of the list's header. */
class EnableAllListener(private val data: MelraNoHeaderData, private val viewModel: MelraNoViewModel) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        data.isSelected = isChecked
        viewModel.onEnableAll(isChecked)
    }
}

/** A purpose's switch in a purpose group's list. */
class PurposeSwitchListener(private val item: PurposeItemData, private val viewModel: MelraNoViewModel) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = viewModel.onPurposeToggle(item, isChecked)
}

/** A purpose's legitimate-interest switch. */
class LegIntSwitchListener(private val item: PurposeItemData, private val viewModel: MelraNoViewModel) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = viewModel.onLegIntToggle(item, isChecked)
}

/** A purpose's "learn more" in a purpose group's list. */
typealias LearnMoreClickListener = listeners.ConsentItemClickListener

/** The not-saved dialog's "save": the choices are stored and the screen closes. */
class SaveChangesListener(private val fragment: MelraNoFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = MelraNoClickListener(fragment, 0).onClick(fragment.binding.list)
}

/** The not-saved dialog's "discard": the screen closes without storing the choices. */
class DiscardChangesListener(private val fragment: MelraNoFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = fragment.viewModel.discard()
}

/** The no-connection dialog's "OK": the screen closes. */
class NoConnectionListener(private val fragment: MelraNoFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = fragment.viewModel.onNoConnection()
}
