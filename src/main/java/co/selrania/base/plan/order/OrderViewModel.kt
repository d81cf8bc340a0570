/*
 * Drives the order review screen. Confirming changes submits the order, and opening the contract
 * summary fetches a PDF. Each action is exposed as a Compose-observed GenericState that moves to
 * Loading, then Success or Error, and back to Idle once the UI reports it handled. Submission is
 * blocked while a handset warning applies and is not acknowledged, which also sets the form-valid
 * flow to false. The contract PDF is cached as a per-order file in the cache directory and shared
 * through a FileProvider URI, and the whole directory is deleted when the view model is cleared.
 */
package co.selrania.base.plan.order

import android.app.Application
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.myBaseFileProviderAuthority
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.sales.ReviewOrderData
import co.selrania.base.domain.dataproviders.PlanDataProvider
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.util.DateTime
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OrderViewModel(
    private val context: Application,
    private val dataProvider: PlanDataProvider,
    private val corePrefsManager: CorePrefsManager,
    private val userPermissionChecker: UserPermissionChecker,
) : ViewModel() {
    /**
     * Set only through onHandsetWarningChanged and read by submitOrder, so a later submit uses the
     * latest acknowledgement value.
     */
    var hasAcknowledgedHandsetWarning: Boolean = false
        private set

    /**
     * Starts true, so the form counts as valid until a check finds an unacknowledged handset
     * warning.
     */
    private val _isFormValidState = MutableStateFlow(true)

    val isFormValidState: StateFlow<Boolean>
        get() = _isFormValidState

    var contractSummaryState: GenericState<Uri> by mutableStateOf(GenericState.Idle())
    var orderSubmissionState: GenericState<Unit> by mutableStateOf(GenericState.Idle())

    fun onChangesConfirmed(reviewOrderData: ReviewOrderData) {
        // Loading is set before the coroutine starts, so the UI sees it at once.
        orderSubmissionState = GenericState.Loading()

        viewModelScope.launch {
            orderSubmissionState = try {
                if (submitOrder(reviewOrderData)) {
                    GenericState.Success(Unit)
                } else {
                    // submitOrder returns false only when the handset warning still needs
                    // acknowledging; the retry lambda reruns the whole confirmation with the same
                    // data.
                    GenericState.Error(ErrorMessage.generic) {
                        onChangesConfirmed(reviewOrderData)
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                // Exceptions from the data provider are turned into a user message here, and retry
                // re-enters this method.
                val errMsg = ExceptionUtil.parseOrderException(e)
                GenericState.Error(errMsg) {
                    onChangesConfirmed(reviewOrderData)
                }
            }
        }
    }

    /**
     * Returns false without calling the data provider when acknowledgement is pending. Otherwise
     * it waits for the first emission of the submission; errors from unwrap or first propagate to
     * the caller.
     */
    suspend fun submitOrder(reviewOrderData: ReviewOrderData): Boolean = if (
        shouldAcknowledgeHandsetWarning(reviewOrderData) && !hasAcknowledgedHandsetWarning
    ) {
        _isFormValidState.value = false
        false
    } else {
        _isFormValidState.value = true
        dataProvider.submitOrder(reviewOrderData.id)
            .unwrap()
            .first()
        // Written only after the first value arrives, so a failed submission leaves the stored
        // timestamp unchanged.
        corePrefsManager.lastPlanMigrationTimestamp = DateTime.currentTimeMillis
        true
    }

    fun onOrderSubmissionStateHandled() {
        // Called after the UI has consumed a result, returning the state to Idle.
        orderSubmissionState = GenericState.Idle()
    }

    fun onHandsetWarningChanged(
        reviewOrderData: ReviewOrderData,
        acknowledged: Boolean,
    ) {
        hasAcknowledgedHandsetWarning = acknowledged
        // For example, with a handset, no termination fees and one active web deal, acknowledged
        // false gives false and acknowledged true gives true.
        _isFormValidState.value = !(
            shouldAcknowledgeHandsetWarning(reviewOrderData) &&
                !hasAcknowledgedHandsetWarning
            )
    }

    /**
     * True only with a handset, no termination fees, and at least one web-deal promotion that is
     * both flag-enabled and permitted for the user.
     */
    fun shouldAcknowledgeHandsetWarning(
        reviewOrderData: ReviewOrderData,
    ): Boolean = reviewOrderData.handset != null &&
        reviewOrderData.terminationFees.isEmpty() && (
        shouldShowPreToPostMigrationWebDeal() ||
            shouldShowResidentialWebDeal() ||
            shouldShowBusinessWebDeal()
        )

    private fun shouldShowPreToPostMigrationWebDeal(): Boolean =
        RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.WebdealPreToPostMigrationActive) &&
            userPermissionChecker.hasPermissions(Permission.ELIGIBLE_FOR_PRE_TO_POST_MIGRATION_WEBDEAL_PROMOTION)

    private fun shouldShowResidentialWebDeal(): Boolean = RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.WebdealResidentialActive) &&
        userPermissionChecker.hasPermissions(Permission.ELIGIBLE_FOR_RESIDENTIAL_WEBDEAL_PROMOTION)

    private fun shouldShowBusinessWebDeal(): Boolean = RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.WebdealBusinessActive) &&
        userPermissionChecker.hasPermissions(Permission.ELIGIBLE_FOR_BUSINESS_WEBDEAL_PROMOTION)

    fun onContractSummaryClicked(orderId: String) {
        contractSummaryState = GenericState.Loading()
        viewModelScope.launch {
            // getContractSummaryPdf turns its own exceptions into PdfResult.Failure, so the usual
            // failure path arrives through the when branch.
            val pdfResult = getContractSummaryPdf(orderId)
            contractSummaryState = try {
                when (pdfResult) {
                    is PdfResult.Success -> GenericState.Success(pdfResult.uri)
                    is PdfResult.Failure -> {
                        ExceptionLogger.logException(pdfResult.ex)
                        GenericState.Error(ErrorMessage.generic) {
                            onContractSummaryClicked(orderId)
                        }
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                GenericState.Error(ErrorMessage.generic) {
                    onContractSummaryClicked(orderId)
                }
            }
        }
    }

    fun onContractSummaryStateHandled() {
        contractSummaryState = GenericState.Idle()
    }

    suspend fun getContractSummaryPdf(orderId: String): PdfResult {
        var file: File? = null
        return try {
            // Assigned before the download, so the catch block can delete a partly written file.
            file = getContractSummaryFile(orderId)
            // Download the PDF only when it is not cached yet
            if (!file.exists()) {
                val content = dataProvider.getContractSummaryPdf(orderId)
                    .unwrap()
                    .first()
                file.writeBytes(content)
            }

            // Exposes the cached file as a content URI under the app's FileProvider authority
            // rather than as a raw path.
            val uri = FileProvider.getUriForFile(
                context,
                context.myBaseFileProviderAuthority,
                file,
            )

            PdfResult.Success(uri)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            // Removing the file on failure keeps a partial or empty file from passing the exists
            // check on the next attempt.
            file?.delete()
            PdfResult.Failure(e)
        }
    }

    /**
     * Each order gets one file named by its id inside the contract-summary directory, and the
     * directory is created if missing.
     */
    private fun getContractSummaryFile(orderId: String): File = getContractSummaryDir(context)
        .also {
            if (!it.exists()) {
                it.mkdir()
            }
        }
        .resolve(orderId)

    override fun onCleared() {
        super.onCleared()
        // Deletes every cached contract PDF, so a new view model downloads them again.
        getContractSummaryDir(context).deleteRecursively()
    }

    /**
     * Outcome of the PDF fetch, carrying either the content URI or the caught exception.
     */
    sealed class PdfResult {
        class Success(val uri: Uri) : PdfResult()
        class Failure(val ex: Exception) : PdfResult()
    }
}
