/*
 * Checks a phone number string as a Belgian number with libphonenumber and returns null when it is
 * valid or one shared input error otherwise. Parsing uses region code BE, so a number without a
 * country prefix is read as Belgian.
 */
package co.selrania.base.core.util.validation

import android.content.Context

import co.selrania.base.core.R
import co.selrania.base.model.Text
import co.selrania.base.ui.component.input.InputValidationError

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class MsisdnValidationUtil(context: Context) {

    /**
     * Created on the first validation, not when this class is constructed.
     */
    private val phoneNumberUtil: PhoneNumberUtil by lazy { PhoneNumberUtil.createInstance(context) }

    // Fail closed on any parse failure
    fun validateBelgianMsisdn(msisdn: String?): InputValidationError? = try {
        val number = phoneNumberUtil.parse(msisdn, regionCode)
        // A number that parses but is not valid for Belgium, such as one with another country's
        // prefix, still gets the error.
        if (phoneNumberUtil.isValidNumberForRegion(number, regionCode)) null
        else invalidBelgianMsisdnError
    } catch (e: NumberParseException) {
        invalidBelgianMsisdnError
    }

    companion object {
        private const val regionCode = "BE"
        val invalidBelgianMsisdnError: InputValidationError by lazy {
            InputValidationError(
                Text.fromStringRes(R.string.payment_someoneelse_phonenumber_error_invalidbelgianmsisdn_inline))
        }
    }
}
