/*
 * Drives the invoices screen by loading either the invoice overview or the full invoice list from
 * InvoiceDataProvider into one private state flow, which is exposed merged with two loading flags
 * for the direct debit and e-billing actions. The overview result carries three alert decisions,
 * each computed from the fetched data against values kept in the preferences managers. Closing an
 * alert writes back to preferences and clears that flag in the current state. Activating e-billing
 * reloads the overview once its own flow ends, and the header image is held in the companion
 * object, so it is shared by every instance.
 */
package co.selrania.base.invoices.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.dynamicimages.DynamicImageManager
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.billing.AllInvoicesData
import co.selrania.base.data.models.billing.InvoiceOverviewData
import co.selrania.base.data.models.remoteconfig.DynamicImage
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.domain.dataproviders.InvoiceDataProvider
import co.selrania.base.invoices.InvoicesPrefsManager
import co.selrania.base.model.Image
import co.selrania.base.util.DateTime

import io.ktor.client.statement.HttpResponse

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class InvoicesViewModel(
    private val dataProvider: InvoiceDataProvider,
    private val prefsManager: CorePrefsManager,
    private val invoicesPrefsManager: InvoicesPrefsManager,
    private val corePrefsManager: CorePrefsManager,
    dynamicImageManager: DynamicImageManager,
) : ViewModel() {

    /**
     * Null until the first load starts; both refresh methods write here, so whichever wrote last
     * decides whether the screen holds overview or all-invoices data.
     */
    private val _state = MutableStateFlow<State?>(null)
    private val _isDirectDebitLoading = MutableStateFlow(false)
    private val _isEBillingLoading = MutableStateFlow(false)

    // Merges the loading flags into the overview state
    val state: Flow<State?> = combine(_state, _isDirectDebitLoading, _isEBillingLoading)
        { state, isDirectDebitLoading, isEBillingLoading ->
            if (state is State.Success.OverviewSuccess) {
                // The flags reach only OverviewSuccess; during Loading, on Error or on the
                // all-invoices list they are dropped.
                state.copy(isDirectDebitLoading = isDirectDebitLoading, isEBillingLoading = isEBillingLoading)
            } else {
                state
            }
        }

    init {
        // Because the field is in the companion object, an image found here is fetched once per
        // process; if the cache gives null, the next instance tries again.
        if (headerImageDynamic == null) {
            headerImageDynamic =
                dynamicImageManager.getCachedImageForCategory(DynamicImage.Category.InvoiceHeader)
        }
    }

    /**
     * Each call starts a new collection in viewModelScope and does not cancel an earlier one; the
     * returned Job lets the caller do that.
     */
    fun refreshInvoiceOverview(): Job =
        dataProvider.getOverviewData()
            .unwrap()
            .onStart { _state.value = State.Loading }
            .onEach { data ->
                _state.value = State.Success.OverviewSuccess(
                    data = data,
                    shouldShowOutOfBundleLimitAlert = shouldShowOutOfBundleLimitAlert(data.outOfBundleState),
                    shouldShowFirstBillAlert = mustShowFirstBillWarning(data),
                    shouldShowHigherBillAlert = mustShowHigherBillWarning(data)
                )
            }
            .catch { e ->
                ExceptionLogger.logException(e)
                // onStart has already set Loading, so a success survives here only if this flow,
                // or another refresh, wrote one before the failure; otherwise the error replaces
                // it.
                if (_state.value !is State.Success<*>) {
                    _state.value = State.Error(ErrorMessage.generic)
                }
            }
            .launchIn(viewModelScope)

    private fun mustShowFirstBillWarning(data: InvoiceOverviewData): Boolean =
        data.showFirstBillWarning && !invoicesPrefsManager.firstBillWarningSeen

    /**
     * Example: migration at 1000 and dismissal at 900 gives true; a dismissal at 1200 hides it
     * until a later migration.
     */
    private fun mustShowHigherBillWarning(data: InvoiceOverviewData): Boolean =
        data.showHigherBillWarning &&
                corePrefsManager.lastPlanMigrationTimestamp > invoicesPrefsManager.lastHigherBillDismissTimestamp

    /**
     * For an eligible state the alert shows when either the enabled flag or the limit differs from
     * the pair last stored as seen. Example: stored limit 50 and enabled; a current limit of 75
     * returns true, while a null limit against a stored -1 with the same flag returns false.
     */
    private fun shouldShowOutOfBundleLimitAlert(outOfBundleState: OutOfBundleState?): Boolean {
        if (outOfBundleState == null || !outOfBundleState.isEligible) return false
        val lastLimit = prefsManager.lastOutOfBundleLimit
        val wasEnabled = prefsManager.wasOutOfBundleLimitEnabled

        if (outOfBundleState.isEnabled != wasEnabled) return true

        val currentLimit = outOfBundleState.currentLimit
        // A null current limit is compared as -1, the value stored when it was marked seen.
        if ((currentLimit ?: -1) != lastLimit) return true

        return false
    }

    /**
     * Stores the pair that shouldShowOutOfBundleLimitAlert compares against; unlike the close
     * handlers below, it leaves the current state's flag untouched.
     */
    fun markOutOfBundleLimitAlertAsSeen(outOfBundleState: OutOfBundleState) {
        prefsManager.lastOutOfBundleLimit = outOfBundleState.currentLimit ?: -1
        prefsManager.wasOutOfBundleLimitEnabled = outOfBundleState.isEnabled
    }

    fun onFirstBillAlertClosed() {
        // Persisted first so later refreshes keep the alert hidden; the in-memory copy changes
        // only while an overview is shown.
        invoicesPrefsManager.firstBillWarningSeen = true
        (_state.value as? State.Success.OverviewSuccess)?.let { data ->
            _state.value = data.copy(
                shouldShowFirstBillAlert = false,
            )
        }
    }

    fun onHigherBillAlertClosed() {
        // Recording the current time makes the comparison in mustShowHigherBillWarning false until
        // the migration timestamp moves past it.
        invoicesPrefsManager.lastHigherBillDismissTimestamp = DateTime.currentTimeMillis
        (_state.value as? State.Success.OverviewSuccess)?.let { data ->
            _state.value = data.copy(
                shouldShowHigherBillAlert = false,
            )
        }
    }

    fun refreshAllInvoices(): Job =
        dataProvider.getAllInvoicesData()
            .unwrap()
            .onStart { _state.value = State.Loading }
            .onEach { data ->
                _state.value = State.Success.AllInvoicesSuccess(data)
            }
            .catch { e ->
                ExceptionLogger.logException(e)
                if (_state.value !is State.Success<*>) {
                    _state.value = State.Error(ErrorMessage.generic)
                }
            }
            .launchIn(viewModelScope)

    /**
     * Only the first value is taken; onCompletion clears the flag whether the flow ends normally,
     * fails, or is cancelled by first().
     */
    suspend fun getDirectDebitRedirectUrl(): String =
        dataProvider.getDirectDebitRedirectUrl()
            .unwrap()
            .onStart { _isDirectDebitLoading.value = true }
            .onCompletion { _isDirectDebitLoading.value = false }
            .first()

    suspend fun activateEBilling(): HttpResponse =
        dataProvider.enableEInvoice()
            .unwrap()
            .onStart { _isEBillingLoading.value = true }
            .onCompletion {
                _isEBillingLoading.value = false
                // This runs on failure and cancellation too, so the overview reloads, passing
                // through Loading, whether or not activation succeeded.
                refreshInvoiceOverview()
            }
            .first()

    fun getHeaderImage(): Image = headerImageDynamic ?: headerImageFallback

    sealed class State {
        object Loading : State()

        /**
         * The type parameter lets the catch blocks test for any success with Success<*>.
         */
        sealed class Success<T>(open val data: T) : State() {
            data class OverviewSuccess(
                override val data: InvoiceOverviewData,
                val shouldShowOutOfBundleLimitAlert: Boolean,
                val shouldShowFirstBillAlert: Boolean,
                val shouldShowHigherBillAlert: Boolean,
                val isDirectDebitLoading: Boolean = false,
                val isEBillingLoading: Boolean = false,
            ) : Success<InvoiceOverviewData>(data)

            class AllInvoicesSuccess(
                override val data: AllInvoicesData,
            ) : Success<AllInvoicesData>(data)
        }

        class Error(val message: ErrorMessage) : State()
    }

    companion object {
        private var headerImageDynamic: Image? = null
        /**
         * Shown whenever no dynamic header image was found.
         */
        private val headerImageFallback = Image.fromDrawableRes(R.drawable.bg_visual_bills)
    }
}
