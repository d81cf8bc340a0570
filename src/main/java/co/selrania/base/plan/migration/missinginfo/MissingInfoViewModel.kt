/*
 * Holds the state of the missing-info flow. init records the new plan ID and puts the requested
 * items into a fixed step order. The fragments validate card-ID and NRN input through
 * planDataProvider. updateCustomerData sends the collected values and hands back the stored step
 * list. onCleared resets both fields.
 */
package co.selrania.base.plan.migration.missinginfo

import androidx.lifecycle.ViewModel
import co.selrania.base.R
import co.selrania.base.data.models.migration.MissingInfo
import co.selrania.base.domain.dataproviders.PlanDataProvider
import co.selrania.base.model.Text
import co.selrania.base.ui.component.input.InputValidationError
import kotlinx.coroutines.flow.first

class MissingInfoViewModel(private val planDataProvider: PlanDataProvider) : ViewModel() {

    var newPlanId: String? = null
        private set

    var missingInfo: List<MissingInfo> = emptyList()
        private set

    /**
     * The result order is always CARD_ID_NUMBER, NRN, EMAIL, whatever the input order, and
     * duplicates collapse. For example, [EMAIL, NRN, EMAIL] becomes [NRN, EMAIL]. Any other value
     * is left out. require throws IllegalArgumentException on an empty list.
     */
    fun init(missingInfo: List<MissingInfo>, planId: String): List<MissingInfo> {
        require(missingInfo.isNotEmpty())

        this.newPlanId = planId

        val missingInfoList = mutableListOf<MissingInfo>()

        if (missingInfo.contains(MissingInfo.CARD_ID_NUMBER)) {
            missingInfoList.add(MissingInfo.CARD_ID_NUMBER)
        }

        if (missingInfo.contains(MissingInfo.NRN)) {
            missingInfoList.add(MissingInfo.NRN)
        }

        if (missingInfo.contains(MissingInfo.EMAIL)) {
            missingInfoList.add(MissingInfo.EMAIL)
        }

        this.missingInfo = missingInfoList.toList()

        return this.missingInfo
    }

    suspend fun updateCustomerData(eid: String? = null, nrn: String? = null, email: String? = null): List<MissingInfo> {
        // Suspends until the flow's first element arrives, and first() throws if the flow
        // completes empty. That element is not used, and the returned list is the one set by init.
        planDataProvider.updateCustomerData(eid, nrn, email)
            .unwrap()
            .first()
        return missingInfo

    }

    fun validateEid(eid: String?): InputValidationError? {
        return when {
            // Null or blank input gets the empty error before the provider is asked. A null result
            // means the input is valid.
            eid.isNullOrBlank() -> InputValidationError(Text.fromStringRes(R.string.plan_migration_missinginfo_eid_error_inline_empty))
            planDataProvider.validateEIdNumber(eid) -> null
            else -> InputValidationError(Text.fromStringRes(R.string.plan_migration_missinginfo_eid_error_inline_invalid))
        }
    }

    fun validateNrn(nrn: String?): InputValidationError? {
        return when {
            nrn.isNullOrBlank() -> InputValidationError(Text.fromStringRes(R.string.plan_migration_missinginfo_nrn_error_inline_empty))
            planDataProvider.validateNrn(nrn) -> null
            else -> InputValidationError(Text.fromStringRes(R.string.plan_migration_missinginfo_nrn_error_inline_invalid))
        }
    }

    override fun onCleared() {
        super.onCleared()

        missingInfo = emptyList()
        newPlanId = ""
    }
}
