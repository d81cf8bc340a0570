/*
 * Carries error messages for the legal and billing addresses, and fails on construction unless at
 * least one is present.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.address

import co.selrania.base.core.util.ErrorMessageRes

data class ManualIdentificationAddressInputErrors(
    val legalAddressError: ErrorMessageRes?,
    val billingAddressError: ErrorMessageRes?
) {
    init {
        // Both null throws IllegalArgumentException.
        require(legalAddressError != null || billingAddressError != null)
    }
}
