/*
 * Each validator maps an input string to a nullable string resource id, where null means the input
 * is accepted and any other value is the error message to show. The phone checks go through an
 * injected MsisdnUtil: for Belgian numbers, any non-null result from it becomes one inline error.
 * The other checks call fixed validators. The minimum-age overload of nrn reuses the plain NRN
 * check and computes an age only when that check returns null.
 */
package co.selrania.base.core.input

import androidx.annotation.StringRes
import co.selrania.base.core.R
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.core.util.validation.isEmailValid
import co.selrania.base.core.validation.EidCardNumberValidator
import co.selrania.base.core.validation.EnterpriseNumberValidator
import co.selrania.base.core.validation.NrnValidator
import co.selrania.base.mobileonboarding.identification.GetAgeFromNrnUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object StringValidators : KoinComponent {

    /**
     * Koin's inject() resolves this lazily on first access, so Koin must be started before any
     * phone validator runs.
     */
    val msisdnUtil: MsisdnUtil by inject()

    // region Generic

    /**
     * Returns [errorOnBlank] if the [input] is blank.
     */
    fun notBlank(input: String, @StringRes errorOnBlank: Int) =
        if (input.isBlank()) errorOnBlank else null

    // endregion

    // region Specific

    /**
     * Email validator.
     */
    fun email(input: String) =
        when {
            // Blank is tested first, so an empty or whitespace-only field gets the "required"
            // message rather than the invalid-format one.
            input.isBlank() -> R.string.core_error_required_email
            !input.isEmailValid() -> R.string.core_error_invalidemail_body
            else -> null
        }

    /**
     * Belgian phonenumber validator.
     */
    fun phoneNumberBelgian(input: String) =
        msisdnUtil.validateBelgianMsisdn(input)
            ?.let { R.string.core_error_invalidbelgianmsisdn_inline }

    /**
     * International phonenumber validator.
     */
    fun phoneNumberInternational(input: String) =
        if (!msisdnUtil.validateInternationalMsisdn(input)) R.string.core_error_invalidphone_inline else null

    // endregion

    // region Specific plan migration - ID

    /**
     * Belgian Id card validator.
     */
    fun eidCardNumber(input: String) =
        when {
            // Same order as email: the empty message wins over the invalid message for blank
            // input.
            input.isBlank() ->
                R.string.plan_migration_missinginfo_eid_error_inline_empty
            !EidCardNumberValidator.validate(input) ->
                R.string.plan_migration_missinginfo_eid_error_inline_invalid
            else -> null
        }

    /**
     * Belgian NRN (national register number) validator.
     */
    fun nrn(input: String) =
        when {
            input.isBlank() -> R.string.plan_migration_missinginfo_nrn_error_inline_empty
            // A non-null result here ends the minimum-age overload early; with minAge 18, a valid
            // number giving age 17 yields the minimum-age message instead.
            !NrnValidator.validate(input) -> R.string.plan_migration_missinginfo_nrn_error_inline_invalid
            else -> null
        }

    /**
     * Belgian NRN (national register number) validator with minimum age.
     */
    fun nrn(input: String, minAge: Int) =
        nrn(input)
            ?: GetAgeFromNrnUseCase().execute(nrn = input).takeIf { it < minAge }
                ?.let { R.string.mobileonboarding_identification_manually_input_nrn_error_inline_minimum_age }

    // endregion

    // region Specific - Company

    /**
     * Belgian Company Number (KBO, BCE) validator.
     */
    fun enterpriseNumber(input: String) =
        when {
            input.isBlank() ->
                R.string.core_error_required_enterprisenumber
            // Only reached for non-blank input, so the validator never sees an empty string from
            // here.
            !EnterpriseNumberValidator.validate(input) ->
                R.string.mobileonboarding_identification_manually_input_enterprisenumber_inline_invalid
            else -> null
        }

    // endregion
}
