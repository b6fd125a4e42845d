/*
 * Turns a purpose's description into header and text rows for the learn-more list. On construction
 * it rewrites bullet markers, splits the text into lines and classifies each line. This work runs
 * on Dispatchers.Default, and the finished list is published through items.
 */
package consent.purposelearnmore

import melrano.MelraNoContext
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import consent.ui.ExpandableItem
import fragment.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.view.bulletPatterns

class PurposeLearnMoreViewModel(
    private val purposeData: PurposeData,
    navigator: MelraNoContext,
) : BaseViewModel<MelraNoContext>(navigator) {

    private val mutableItems: MutableLiveData<List<ExpandableItem>> = MutableLiveData()
    val items: LiveData<List<ExpandableItem>> = mutableItems

    init {
        viewModelScope.launch {
            // The parsing runs off the main thread, but the assignment happens back on the main
            // dispatcher of viewModelScope, where setting LiveData.value is allowed.
            mutableItems.value = withContext(Dispatchers.Default) {
                val purposeLearnMore = purposeData.description.let { purposeLearnMore ->
                    var formattedText = purposeLearnMore
                    // Every pattern in bulletPatterns that matches is replaced by the bullet
                    // character, so the line checks below can recognise bullet lines by that
                    // character alone.
                    bulletPatterns.forEach { bulletPattern ->
                        if (bulletPattern.containsMatchIn(formattedText)) formattedText =
                            bulletPattern.replace(formattedText, "•")
                    }
                    formattedText
                }

                purposeLearnMore.split('\n')
                    .flatMap { purpose ->
                        buildList {
                            // Example: 'Purpose: Store data' has its colon at index 7, not at the
                            // end. It yields the header 'Purpose:' and the text from index 9,
                            // 'Store data', which skips the colon and one following character. A
                            // line that ends in a colon or has no colon becomes a whole-line
                            // header, even an empty line. Any line with a bullet becomes text.
                            if (!purpose.contains('•')
                                && purpose.indexOf(':') != -1
                                && purpose.indexOf(':') != purpose.length - 1
                            ) {
                                add(
                                    PurposeLearnMoreHeaderData(
                                        purpose.substring(0, purpose.indexOf(':') + 1)
                                    )
                                )
                                add(
                                    PurposeLearnMoreTextData(
                                        purpose.substring(purpose.indexOf(':') + 2)
                                    )
                                )
                            } else if (purpose.contains('•')) {
                                add(PurposeLearnMoreTextData(purpose))
                            } else {
                                add(PurposeLearnMoreHeaderData(purpose))
                            }
                        }
                    }
            }
        }
    }
}
