/*
 * Shows a consent request page whose title, action button, toolbar, linked message text and
 * vertical placement follow the page emitted by the view model. Each emission rebuilds the views
 * and then updates the scroll indicators, either at once or after the scroll content is laid out.
 * A scroll listener is attached only between onStart and onStop, and subclasses supply the view
 * model.
 */
package app.consent.request

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.parseAsHtml
import androidx.core.text.toHtml
import androidx.core.text.toSpanned
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.adapters.ListenerAdapter
import app.consent.purposes.NavigationClickListener
import app.consent.ui.LinkClickListener
import app.linkspan.LinkMovementHandler
import app.linkspan.LinkTextBuilder
import com.lorrafen.extensions.viewBinding
import com.unity3d.player.R
import databinding.ConsentRequestFragmentBinding
import ui.base.BaseViewModelFragment
import ui.systembars.setupSystemBars

/**
 * Abstract so that each subclass provides its own viewModel, which onViewCreated observes.
 */
abstract class ConsentRequestFragment : BaseViewModelFragment<BaseConsentRequestViewModel>() {

    private val binding by viewBinding(ConsentRequestFragmentBinding::bind, null)
    /**
     * Attached to the scroll view in onStart and detached in onStop.
     */
    private val scrollListener = ListenerAdapter(this)

    /**
     * Shows the scroll indicators and the bottom extra space according to the scroll position.
     */
    fun updateScrollIndicators() {
        // canScrollVertically takes a negative direction for up and a positive one for down, as
        // the constants at the end of the file encode.
        val canScrollUp = binding.scroll.canScrollVertically(SCROLL_DIRECTION_UP)
        val canScrollDown = binding.scroll.canScrollVertically(SCROLL_DIRECTION_DOWN)
        binding.scrollIndicatorUp.isVisible = canScrollUp
        binding.scrollIndicatorDown.isVisible = canScrollDown
        // The extra bottom space appears only when the content overflows. If everything fits, both
        // checks are false and all three views are hidden.
        binding.scrollContentBottomExtraSpace.isVisible = canScrollUp or canScrollDown
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        return inflater.inflate(R.layout.eb_consent_request_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // System bars are set up again on every resume, not only when the view is created.
        requireActivity().setupSystemBars(null)
    }

    override fun onStart() {
        super.onStart()
        binding.scroll.setOnScrollChangeListener(scrollListener)
    }

    override fun onStop() {
        // Any nested scroll still in progress is stopped before the listener is cleared.
        binding.scroll.apply {
            stopNestedScroll()
            // The cast to NestedScrollView's own listener type selects that overload of
            // setOnScrollChangeListener for the null argument.
            setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setupSystemBars(null)

        binding.positiveAction.setOnClickListener(DismissClickListener(this, 0))
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 1))

        binding.message.apply {
            // The view does not save its own state because its text is rebuilt from the observed
            // page on each emission.
            setSaveEnabled(false)
            movementMethod = LinkMovementHandler.instance
        }

        // Runs for each page the view model emits while the view lifecycle is active, so every
        // field below is reassigned from that page.
        viewModel.state.observe(viewLifecycleOwner) { page ->
            binding.title.apply {
                // A page with no title resource gets a blank, hidden title.
                text = page.titleResId?.let { getString(it) } ?: ""
                isVisible = page.titleResId != null
            }
            binding.positiveAction.apply {
                text = page.actionResId?.let { getString(it) } ?: ""
                // Dismissible pages hide the action button and its bar and show the toolbar's
                // navigation instead, while non-dismissible pages do the reverse.
                isVisible = !page.isDismissible
            }
            binding.toolbar.isVisible = page.isDismissible
            binding.buttonBar.isVisible = !page.isDismissible
            // The styled resource text is converted to HTML so that page.links can fill its format
            // placeholders without losing markup, then parsed back into spans with a link click
            // handler.
            binding.message.text = LinkTextBuilder(
                spanned = resources.getText(page.messageResId)
                    .toSpanned()
                    .toHtml()
                    .format(*page.links)
                    .parseAsHtml(),
                clickHandler = LinkActionClickHandler(this, page)
            )
            binding.messageAction.apply {
                isVisible = page.seeMoreResId != null
                text = page.seeMoreResId?.let { getString(it) } ?: ""
                setOnClickListener(LinkClickListener(this@ConsentRequestFragment, 1))
            }

            val scrollContent = binding.scrollContent

            // If the content is already laid out with no layout pending, the scroll extents are
            // valid now. Otherwise the indicators wait for the next layout through the one-shot
            // listener.
            if (ViewCompat.isLaidOut(scrollContent) && scrollContent.isLayoutRequested.not()) {
                updateScrollIndicators()
            } else {
                scrollContent.addOnLayoutChangeListener(ConsentLayoutChangeListener(this))
            }

            val popupContent = binding.popupContent
            val layoutParams = popupContent.layoutParams as ConstraintLayout.LayoutParams
            // Reads a dimension resource holding a float. The terms options page is centered and
            // every other page uses the default bias.
            val verticalBias = TypedValue().run {
                popupContent.context.resources.getValue(
                    when (page) {
                        is ConsentPage.TermsOptionsPage -> R.dimen.eb_consent_consentRequest_content_verticalBiasCenter
                        else -> R.dimen.eb_consent_consentRequest_content_verticalBiasDefault
                    },
                    this,
                    true
                )
                float
            }
            layoutParams.verticalBias = verticalBias
            // Reassigning the layout params applies the new vertical bias.
            popupContent.layoutParams = layoutParams
        }
    }

    abstract val viewModel: BaseConsentRequestViewModel
}

/**
 * Direction arguments for canScrollVertically: negative checks upward and positive checks
 * downward.
 */
private const val SCROLL_DIRECTION_UP = -1
private const val SCROLL_DIRECTION_DOWN = 1
