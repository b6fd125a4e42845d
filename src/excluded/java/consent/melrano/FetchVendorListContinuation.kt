/*
 * Loads the vendor list source, the vendor list with its metadata and the partner list, then
 * builds the purposes screen items and publishes them on the view model. fetchVendorList runs
 * three private steps one after another: the vendor list loads under a timeout, the partner load
 * on the IO dispatcher, then item building on the Default dispatcher. Any failure other than plain
 * cancellation is logged and sets the UI state to Error.
 */
package consent.melrano

import melrano.MelraNoUiState
import app.consent.ConsentModule
import consent4.VendorList
import consent4.VendorListMeta
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.partners.Partner
import vendors.VendorListSource

internal class FetchVendorListContinuation(
    private val viewModel: PurposesViewModel,
) {

    suspend fun fetchVendorList() {
        try {
            // Only the two vendor list loads fall under this 10-second limit; going over it throws
            // TimeoutCancellationException, which the catch block handles as an ordinary failure.
            val vendorListTriple = withTimeout(10000L) {
                FetchVendorListInnerContinuation(viewModel).invoke()
            }

            // Starts only after the vendor list calls finish, and has no timeout of its own.
            val partnerList =
                withContext(Dispatchers.IO) {
                    FetchVendorListPartnerContinuation(viewModel).invoke()
                }

            viewModel.items = withContext(Dispatchers.Default) {
                // The triple is (source, list, meta), so third and second are passed in this order
                // to match this constructor's meta-before-list parameters.
                FetchVendorListPurposesContinuation(
                    viewModel,
                    vendorListTriple.first,
                    vendorListTriple.third,
                    vendorListTriple.second,
                    partnerList
                ).invoke()
            }

            delay(300)

            viewModel._hasChanges.value = true
            viewModel._canSave.value = false

            viewModel.updateItems()
        } catch (e: Throwable) {
            // Plain cancellation is rethrown so the caller's coroutine still stops; a timeout is
            // also a CancellationException, hence the second check.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            ConsentModule.instance.log(e.message)
            viewModel._uiState.value = MelraNoUiState.Error
        }
    }

    private class FetchVendorListInnerContinuation(
        private val viewModel: PurposesViewModel,
    ) {

        suspend operator fun invoke(): Triple<VendorListSource, VendorList, VendorListMeta> {
            val vendorList = viewModel.consentManager.gdprManager()
                .vendorListProvider()
                .loadVendorListSource(true, true, 3000L)
                .await()

            val vendorListData = viewModel.consentManager.gdprManager()
                .vendorListWithMeta()
                .await()

            return Triple(vendorList, vendorListData.first, vendorListData.second)
        }
    }

    private class FetchVendorListPurposesContinuation(
        private val viewModel: PurposesViewModel,
        private val vendorListSource: VendorListSource,
        private val vendorListMeta: VendorListMeta,
        private val vendorList: VendorList,
        private val partnerList: List<Partner>,
    ) {

        /**
         * Reads the agap state and the consent state at call time, on the Default dispatcher where
         * this runs.
         */
        suspend operator fun invoke() =
            viewModel.buildItems(
                vendorListSource,
                vendorListMeta,
                vendorList,
                partnerList,
                viewModel.consentManager.agapManager().agapState(),
                viewModel.consentManager.consentStateManager().consentState(),
                viewModel.melraNoOpenMode
            )
    }

    private class FetchVendorListPartnerContinuation(
        private val viewModel: PurposesViewModel,
    ) {

        suspend operator fun invoke() =
            viewModel.consentManager.agapManager()
                .loadPartnerList()
                .await()
    }
}
