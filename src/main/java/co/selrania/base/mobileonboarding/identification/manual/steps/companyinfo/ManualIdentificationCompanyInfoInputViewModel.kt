/*
 * Holds the three fields of the manual company-info form, checks them together and builds a
 * ManualIdentificationCompanyInfo from their outputs. The dropdown gets its choices from
 * getBusinessEntitiesForQuery. getCompanyInfo turns on error display for every field and returns
 * null while any field is invalid.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo

import androidx.lifecycle.ViewModel
import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.formatting.EnterpriseNumberFormatter
import co.selrania.base.core.input.StringFilters
import co.selrania.base.core.input.StringValidators
import co.selrania.base.core.util.orNullIfBlank
import co.selrania.base.data.models.customer.BusinessEntity
import co.selrania.base.domain.usecases.business.SearchBusinessEntityUseCase
import co.selrania.base.mobileonboarding.core.DropdownMenuTextFieldContent
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo.model.ManualIdentificationCompanyInfo

class ManualIdentificationCompanyInfoInputViewModel(
    private val searchBusinessEntityUseCase: SearchBusinessEntityUseCase,
) : ViewModel() {
    val name = MyBaseFormFieldContent(
        initialValue = "",
        validator = { StringValidators.notBlank(it, R.string.core_error_required_companyname) }
    )

    val enterpriseNumber = MyBaseFormFieldContent(
        initialValue = "",
        inputFilter = StringFilters::numericExtra,
        outputFormatter = StringFilters::numeric,
        validator = { StringValidators.enterpriseNumber(it) },
        formatOnFocusLoss = { EnterpriseNumberFormatter.format(it) }
    )

    /**
     * Starts with no selection, and the validator ignores the typed text, so it fails until an
     * item is picked from the list.
     */
    val businessEntity = DropdownMenuTextFieldContent<BusinessEntity?>(
        null,
        validator = { _, item ->
            if (item == null) R.string.core_error_required_businessentity_selectfromlist
            else null
        }
    )

    private fun validate(): Boolean {
        name.showError = true
        enterpriseNumber.showError = true
        businessEntity.showError = true

        // Each result is stored before combining, because a short-circuiting && chain would skip
        // isValid on the fields after the first failure.
        val nameValid = name.isValid()
        val enterpriseNumberValid = enterpriseNumber.isValid()
        val businessEntityValid = businessEntity.isValid()

        return nameValid && enterpriseNumberValid && businessEntityValid
    }

    suspend fun getBusinessEntitiesForQuery(query: String?): List<BusinessEntity> {
        try {
            // A null or blank query reaches the use case as null.
            val name = query.orNullIfBlank()
            return searchBusinessEntityUseCase.execute(name)
        } catch (e: Exception) {
            // The exception is logged and then rethrown, so the caller still sees the failure.
            ExceptionLogger.logException(e)
            throw e
        }
    }

    fun getCompanyInfo(): ManualIdentificationCompanyInfo? {
        return if (validate()) {
            ManualIdentificationCompanyInfo(
                name = name.output,
                enterpriseNumber = enterpriseNumber.output,
                businessEntity = businessEntity.item!!,
            )
        } else null
    }
}
