/*
 * Shows one consent page and wires its controls to the view model. The layout is inflated in
 * onCreateView, and ViewBinder maps it into the binding. In onViewCreated, the page from getPage
 * drives the text and visibility of the title, message, link button, positive button, toolbar and
 * button bar, and also picks the popup's vertical bias. Clicks go to the view model. Links inside
 * the message go through LinkClickHandler. updateScrollIndicators is called from three places: the
 * scroll listener, which is registered only between onStart and onStop; a one-shot
 * ScrollLayoutListener; or directly, once the content has been laid out.
 */
package ads.click

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.consent.span.ConsentLinkMovementMethod
import app.consent.span.LinkifiedText
import app.ui.configureForConsent
import app.util.viewBinding
import com.lorrafen.consent2.R
import com.lorrafen.consent2.databinding.EbConsentRequestFragmentBinding
import com.google.android.material.appbar.MaterialToolbar
import fragment.BaseViewModelFragment

internal abstract class ConsentRequestFragment : BaseViewModelFragment<ConsentRequestViewModel>() {
    /**
     * Built by ViewBinder from the fragment's view. Every view access below goes through it, so it
     * is only usable while the view exists.
     */
    val binding by viewBinding(ViewBinder)
    /**
     * Kept as one instance so that onStart registers, and onStop clears, the same listener.
     */
    private val scrollListener = ScrollChangeListenerDelegate(this)

    /**
     * Ignores the scroll offsets. updateScrollIndicators asks the scroll view directly whether it
     * can still scroll, so every change just triggers a recheck.
     */
    private class ScrollChangeListenerDelegate(
        private val fragment: ConsentRequestFragment
    ) : NestedScrollView.OnScrollChangeListener {

        override fun onScrollChange(
            view: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int,
        ) {
            fragment.updateScrollIndicators()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with attachToRoot set to false, because the fragment manager attaches the
        // returned view to the container itself.
        return inflater.inflate(
            R.layout.eb_consent_request_fragment,
            container,
            false,
        )
    }

    override fun onResume() {
        super.onResume()
        // Repeats the call made in onViewCreated, so the setup is applied again each time the
        // fragment comes back to the foreground.
        requireActivity().configureForConsent(null)
    }

    override fun onStart() {
        super.onStart()
        // Scroll callbacks run only while the fragment is started. onStop detaches the listener
        // again.
        binding.scroll.setOnScrollChangeListener(scrollListener)
    }

    override fun onStop() {
        // Ends any nested scroll still in progress before the listener is removed.
        binding.scroll.stopNestedScroll()
        // The cast selects NestedScrollView's own setOnScrollChangeListener overload. A bare null
        // would be ambiguous with the View.OnScrollChangeListener overload.
        binding.scroll.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        super.onStop()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().configureForConsent(null)

        // Every visibility and text choice below is derived from this one page value.
        val page = viewModel.getPage()

        binding.positiveAction.setOnClickListener { viewModel.onAccept() }

        // The base view model leaves navigateIfPending empty, so the back arrow only does
        // something in subclasses that override it.
        binding.toolbar.setNavigationOnClickListener { viewModel.navigateIfPending() }

        binding.message.apply {
            // The text is rebuilt from the page on every onViewCreated, so saved state is not
            // restored. The link movement method is needed for clicks on the linkified spans to
            // reach LinkClickHandler.
            isSaveEnabled = false
            movementMethod = ConsentLinkMovementMethod.instance
        }

        with(binding.title) {
            // With no titleResId the text is an empty string and the view is hidden.
            text = page.titleResId?.let { getString(it) } ?: ""
            isVisible = page.titleResId != null
        }

        // The page's dismissible flag chooses between two layouts. For example, with dismissible =
        // true the toolbar is shown and the positive button and button bar are gone; with false,
        // the reverse.
        binding.positiveAction.apply {
            text = getString(page.actionResId)
            isVisible = !page.dismissible
        }

        binding.toolbar.isVisible = page.dismissible
        binding.buttonBar.isVisible = !page.dismissible

        // getText keeps the styling of the string resource. LinkifiedText routes each tapped
        // link's URL to a LinkClickHandler bound to this fragment.
        binding.message.text = page.messageResId.let { messageResId ->
            LinkifiedText(getText(messageResId), LinkClickHandler(this))
        }

        binding.messageAction.apply {
            // Shown only when the page has a linkResId. The click listener is set either way, but
            // it cannot fire while the view is hidden.
            isVisible = page.linkResId != null
            text = page.linkResId?.let { getString(it) } ?: ""
            setOnClickListener { viewModel.onMessageActionClick() }
        }

        // Scroll indicators need the measured content, so wait for a layout pass if there was none yet
        val scrollContent: View = binding.scrollContent
        if (ViewCompat.isLaidOut(scrollContent) && !scrollContent.isLayoutRequested) {
            updateScrollIndicators()
        } else {
            // The listener removes itself after the first layout change, so the indicators are
            // computed once from the measured content.
            scrollContent.addOnLayoutChangeListener(ScrollLayoutListener(this))
        }

        with(binding.popupContent) {
            // The params are assigned back to popupContent so the changed bias takes effect on the
            // next layout.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                val value = TypedValue()
                // Resolves a float dimen into TypedValue.float. TermsOptionsConsent pages use the
                // options bias; every other page uses the default bias.
                context.resources.getValue(
                    when (page) {
                        is ConsentOption.TermsOptionsConsent ->
                            R.dimen.eb_consent_consentRequest_content_verticalBiasOptions
                        else -> R.dimen.eb_consent_consentRequest_content_verticalBiasDefault
                    },
                    value,
                    true,
                )
                verticalBias = value.float
            }
        }
    }

    /**
     * Direction -1 checks for content above the viewport and 1 for content below it. At the top of
     * long content, the up indicator is gone and the down indicator is shown. When the content
     * fits entirely, both checks are false, so both indicators and the extra bottom space are
     * hidden.
     */
    fun updateScrollIndicators() {
        val canScrollUp = binding.scroll.canScrollVertically(-1)
        val canScrollDown = binding.scroll.canScrollVertically(1)
        binding.scrollIndicatorUp.isGone = !canScrollUp
        binding.scrollIndicatorDown.isGone = !canScrollDown
        binding.scrollContentBottomExtraSpace.isGone = !(canScrollUp or canScrollDown)
    }

    /**
     * Looks up each required child by id. The first one missing throws a NullPointerException
     * naming its resource. bottomBarrier is checked for presence but is not passed into the
     * binding.
     */
    private object ViewBinder : Function1<View, EbConsentRequestFragmentBinding> {
        override fun invoke(p1: View): EbConsentRequestFragmentBinding {
            // Reassigned before each lookup so the error message names the view that failed.
            var id: Int
            id = R.id.bottomBarrier
            ViewBindings.findChildViewById<Barrier>(p1, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + p1.resources.getResourceName(id)
                )
            id = R.id.buttonBar
            val buttonBar = ViewBindings.findChildViewById<FrameLayout>(p1, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + p1.resources.getResourceName(id)
                )
            id = R.id.message
            val message = ViewBindings.findChildViewById<TextView>(p1, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + p1.resources.getResourceName(id)
                )
            id = R.id.messageAction
            val messageAction = ViewBindings.findChildViewById<Button>(p1, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + p1.resources.getResourceName(id)
                )
            id = R.id.popupContent
            val popupContent = ViewBindings.findChildViewById<ConstraintLayout>(p1, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + p1.resources.getResourceName(id)
                )
            id = R.id.positiveAction
            val positiveAction = ViewBindings.findChildViewById<Button>(p1, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + p1.resources.getResourceName(id)
                )
            id = R.id.scroll
            val scroll = ViewBindings.findChildViewById<NestedScrollView>(p1, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + p1.resources.getResourceName(id)
                )
            id = R.id.scrollContent
            val scrollContent = ViewBindings.findChildViewById<LinearLayout>(p1, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + p1.resources.getResourceName(id)
                )
            id = R.id.scrollContentBottomExtraSpace
            val scrollContentBottomExtraSpace = ViewBindings.findChildViewById<Space>(p1, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + p1.resources.getResourceName(id)
                )
            id = R.id.scrollIndicatorDown
            val scrollIndicatorDown = ViewBindings.findChildViewById<View>(p1, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + p1.resources.getResourceName(id)
                )
            id = R.id.scrollIndicatorUp
            val scrollIndicatorUp = ViewBindings.findChildViewById<View>(p1, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + p1.resources.getResourceName(id)
                )
            id = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(p1, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + p1.resources.getResourceName(id)
                )
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(p1, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + p1.resources.getResourceName(id)
                )
            // The root must be a ConstraintLayout, otherwise this cast throws a
            // ClassCastException.
            p1 as ConstraintLayout
            return EbConsentRequestFragmentBinding(
                buttonBar,
                message,
                messageAction,
                popupContent,
                positiveAction,
                scroll,
                scrollContent,
                scrollContentBottomExtraSpace,
                scrollIndicatorDown,
                scrollIndicatorUp,
                title,
                toolbar
            )
        }
    }
}
