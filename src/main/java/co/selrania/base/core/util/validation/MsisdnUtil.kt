package co.selrania.base.core.util.validation

import android.content.Context
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.core.R
import co.selrania.base.model.Text
import co.selrania.base.ui.component.input.InputValidationError
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

/***
 * Msisdn validation utility class.
 * @param context the application context
 */
public class MsisdnUtil(context: Context) {

    public companion object {

        private const val TAG = "MsisdnUtil"

        /**
         * Numbers written without a country code are read as Belgian.
         */
        private const val regionCode = "BE"

        public const val PREFIX: String = "+32"

        /**
         * One shared instance, so every rejection returns the same error object.
         */
        public val invalidBelgianMsisdnError: InputValidationError by lazy {
            InputValidationError(Text.fromStringRes(R.string.core_error_invalidbelgianmsisdn_inline))
        }
    }

    /**
     * Built on first use, so the phone number metadata is only loaded when a number is actually
     * checked.
     */
    private val phoneNumberUtil: PhoneNumberUtil by lazy { PhoneNumberUtil.createInstance(context) }

    /**
     * Validate the given [msisdn] as a Belgian msisdn.
     *
     * @param msisdn The msisdn to validate
     *
     * @return An [InputValidationError] of msisdn is not a valid belgian msisdn, null otherwise
     */
    public fun validateBelgianMsisdn(msisdn: String?): InputValidationError? {
        // Input that cannot be parsed is reported with the same error as a well-formed number that
        // is invalid for Belgium.
        try {
            val pn = phoneNumberUtil.parse(msisdn, regionCode)
            // A valid foreign number such as a French one is still rejected here.
            return if (phoneNumberUtil.isValidNumberForRegion(pn, regionCode)) {
                null
            } else {
                invalidBelgianMsisdnError
            }
        } catch (e: NumberParseException) {
            return invalidBelgianMsisdnError
        }
    }

    /**
     * Validate the given [msisdn] as a international msisdn.
     *
     * @param msisdn The msisdn to validate
     *
     * @return true if [msisdn] is a possible number, false otherwise
     *
     */
    public fun validateInternationalMsisdn(msisdn: String?): Boolean = try {
        // This only checks that the length is plausible, not that the number is valid. Input
        // without a leading plus is read as Belgian.
        phoneNumberUtil.isPossibleNumber(msisdn, regionCode)
    } catch (e: NumberParseException) {
        false
    }

    /**
     * Format the given [input] msisdn to the given [format].
     *
     * @param input The msisdn to reformat
     * @param format The format to reformat the msisdn to
     *
     * @return The formatted msisdn
     */
    public fun format(input: String, format: PhoneNumberUtil.PhoneNumberFormat): String {
        // If parsing fails, the exception is logged and the input is returned unchanged, so
        // callers cannot tell formatted output from the raw input.
        return try {
            val phoneNumber = phoneNumberUtil.parse(input, regionCode)
            phoneNumberUtil.format(phoneNumber, format)
        } catch (e: NumberParseException) {
            ServiceProvider[LoggingService::class.java].log(TAG, e)
            input
        }
    }

    /**
     * Format the given [input] msisdn to a national number.
     *
     * @param input The msisdn to format
     * @return The formatted msisdn
     */
    public fun formatNational(input: String): String {
        return format(input, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
    }

    /**
     * Format the given [input] msisdn to a E164 number.
     *
     * @param input The msisdn to format
     * @return The formatted msisdn
     */
    public fun formatE164(input: String): String {
        return format(input, PhoneNumberUtil.PhoneNumberFormat.E164)
    }
}
