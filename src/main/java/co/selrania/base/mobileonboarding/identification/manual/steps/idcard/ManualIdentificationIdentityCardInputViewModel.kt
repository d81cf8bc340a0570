/*
 * Backs a two-field identity-card form whose card number and nrn fields start from the optional
 * earlier data, or empty strings when it is null. Each field has its own filters, validator and
 * focus-loss formatter. getIdentityCardData calls validate, which marks both fields to show
 * errors, and builds a data object from their outputs only when both pass.
 * onIdentityCardInputError lets a caller report a rejected card number after submission.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.idcard

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import co.selrania.base.R
import co.selrania.base.core.formatting.NrnFormatter
import co.selrania.base.core.input.StringFilters
import co.selrania.base.core.input.StringValidators
import co.selrania.base.core.input.filterAlphaNumeric
import co.selrania.base.core.input.filterNumeric
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent

class ManualIdentificationIdentityCardInputViewModel(
    private val identityCardData: ManualIdentificationIdentityCardData?,
) : ViewModel() {

    private val cardNumberState = mutableStateOf(
        MyBaseFormFieldContent(
            initialValue = identityCardData?.cardNumber.orEmpty(),
            outputFormatter = StringFilters::alphaNumeric,
            validator = StringValidators::eidCardNumber,
            formatOnFocusLoss = ::formatEidCardNumber,
        )
    )
    val cardNumber: MyBaseFormFieldContent<String> get() = cardNumberState.value

    private val nrnState = mutableStateOf(
        MyBaseFormFieldContent(
            initialValue = identityCardData?.nrn.orEmpty(),
            inputFilter = StringFilters::numericExtra,
            outputFormatter = StringFilters::numeric,
            validator = { StringValidators.nrn(it, 18) },
            formatOnFocusLoss = ::formatNrn,
        )
    )
    val nrn: MyBaseFormFieldContent<String> get() = nrnState.value

    /**
     * Only an entry of exactly 12 digits after filtering is reformatted, for example 123456789012
     * becomes 123-4567890-12. An entry containing any letter, or of another length, is returned
     * exactly as typed.
     */
    internal fun formatEidCardNumber(input: String): String {
        val filteredInput = input.filterAlphaNumeric()
        return filteredInput.run {
            if (any { !it.isDigit() }) {
                input
            } else if (filteredInput.length == 12) {
                "${filteredInput.substring(0, 3)}-${filteredInput.substring(3, 10)}-${filteredInput.substring(10, 12)}"
            } else {
                input
            }
        }
    }

    /**
     * Eleven digits after stripping go through NrnFormatter. Any other length falls back to
     * numericExtra, so partial entries are filtered but not formatted.
     */
    internal fun formatNrn(input: String): String {
        val filteredInput = input.filterNumeric()
        return if (filteredInput.length == 11) {
            NrnFormatter.formatNrn(filteredInput)
        } else StringFilters.numericExtra(input)
    }

    /**
     * Show errors on all fields and return whether all of them are valid.
     */
    private fun validate(): Boolean {
        cardNumber.showError = true
        nrn.showError = true
        // Both isValid calls run before combining, so the && cannot skip checking the nrn field.
        val cardNumberValid = cardNumber.isValid()
        val nrnValid = nrn.isValid()
        return cardNumberValid && nrnValid
    }

    fun onIdentityCardInputError(error: IdentityCardInputError) {
        // Only InvalidCardNumberError is handled. For it, the nrn field is disabled and a fixed
        // inline message is set on the card number field. Any other error leaves the form
        // unchanged.
        if (error == IdentityCardInputError.InvalidCardNumberError) {
            nrn.enabled = false
            cardNumber.showError = true
            cardNumber.errorResId = R.string.core_error_invalidcardidnumber_inline
        }
    }

    /**
     * Validate all fields and return current data or null.
     */
    fun getIdentityCardData(): ManualIdentificationIdentityCardData? {
        // Returns null if either field is invalid.
        return if (validate()) {
            ManualIdentificationIdentityCardData(
                cardNumber = cardNumber.output,
                nrn = nrn.output,
            )
        } else null
    }
}
