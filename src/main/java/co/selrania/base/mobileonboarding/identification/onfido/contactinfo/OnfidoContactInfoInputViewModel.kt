/*
 * Holds an email field and a phone number field for a contact form and validates them together.
 * The phone field filters typed input, formats its output and is checked by a Belgian-number
 * validator, but it is only shown and checked in the Online flow. isInputValid marks each failing
 * field to show its error.
 */
package co.selrania.base.mobileonboarding.identification.onfido.contactinfo

import androidx.lifecycle.ViewModel
import co.selrania.base.core.input.StringFilters
import co.selrania.base.core.input.StringValidators
import co.selrania.base.core.input.phonenumberInput
import co.selrania.base.core.input.phonenumberOutput
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent

class OnfidoContactInfoInputViewModel(
    private val flowType: MOFlowType,
) : ViewModel() {

    val email = MyBaseFormFieldContent<String>(
        initialValue = "",
        validator = StringValidators::email,
    )

    val phoneNumber = MyBaseFormFieldContent<String>(
        initialValue = "",
        inputFilter = StringFilters::phonenumberInput,
        outputFormatter = StringFilters::phonenumberOutput,
        validator = StringValidators::phoneNumberBelgian,
    )

    fun shouldShowPhoneNumber(): Boolean {
        return flowType == MOFlowType.Online
    }

    fun isInputValid(): Boolean {

        var isValid = true

        // Each check runs even after an earlier one fails, so every invalid field shows its error
        // in one pass.
        if (!email.isValid()) {
            email.showError = true
            isValid = false
        }

        if (
            shouldShowPhoneNumber() &&
            !phoneNumber.isValid()
        ) {
            phoneNumber.showError = true
            isValid = false
        }

        return isValid
    }
}
