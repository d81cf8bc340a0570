/*
 * Holds the manual identification contact form as five Compose-observable field contents, each
 * paired with its own validator. getContactInfo is the only public exit: it calls
 * validateContactInfo, which switches error display on for every field and checks them all. Only
 * when all pass does it build a ManualIdentificationContactInfo from the fields' outputs;
 * otherwise it returns null.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.contactinfo

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import co.selrania.base.R
import co.selrania.base.core.input.StringFilters
import co.selrania.base.core.input.StringValidators
import co.selrania.base.core.input.phonenumberInput
import co.selrania.base.core.input.phonenumberOutput
import co.selrania.base.data.models.customer.Salutation
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent

class ManualIdentificationContactInfoInputViewModel: ViewModel() {

    /**
     * Starts at null, meaning no salutation chosen yet; the validator turns null into the
     * required-courtesy-title error and accepts any chosen value.
     */
    var salutation by mutableStateOf(
        MyBaseFormFieldContent<Salutation?>(null, validator = {
            if(it == null)
                R.string.core_error_required_courtesytitle
            else null
        })
    )
        private set

    val firstName by mutableStateOf(
        MyBaseFormFieldContent("", validator = {
            StringValidators.notBlank(it, R.string.core_error_required_first_name)
        })
    )


    val lastName by mutableStateOf(
        MyBaseFormFieldContent("", validator = {
            StringValidators.notBlank(it, R.string.core_error_required_last_name)
        })
    )


    val email by mutableStateOf(
        MyBaseFormFieldContent("", validator = StringValidators::email)
    )

    /**
     * Unlike the other fields, phone input passes through the phonenumberInput and
     * phonenumberOutput filters and is checked by the Belgian phone number validator.
     */
    val contactPhoneNumber by mutableStateOf(
        MyBaseFormFieldContent("", false, StringFilters::phonenumberInput, StringFilters::phonenumberOutput, StringValidators::phoneNumberBelgian)
    )


    /**
     * Errors are switched on for every field first, so even untouched empty fields display their
     * message after a submit attempt.
     */
    private fun validateContactInfo(): Boolean {
        salutation.showError = true
        firstName.showError = true
        lastName.showError = true
        email.showError = true
        contactPhoneNumber.showError = true

        // Every field is validated so that all errors are shown at once
        return listOf<Boolean>(
            salutation.isValid(),
            firstName.isValid(),
            lastName.isValid(),
            email.isValid(),
            contactPhoneNumber.isValid()
        ).all { it }
    }

    fun getContactInfo(): ManualIdentificationContactInfo? {
        return if (validateContactInfo()) {
            // The salutation `!!` relies on its validator rejecting null, which makes validation
            // fail before this point.
            ManualIdentificationContactInfo(
                salutation = salutation.output!!,
                firstName = firstName.output,
                lastName = lastName.output,
                email = email.output,
                contactPhoneNumber = contactPhoneNumber.output
            )
        } else
            null
    }


}
