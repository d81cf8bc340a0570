/*
 * Bundles the address step's state: legal and billing address inputs, plus the checkbox flag and
 * field that decide whether a separate billing address must be entered.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.address

import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.mobileonboarding.core.addressinput.AddressInputContent

data class ManualIdentificationAddressInputData(
    val legalAddress: AddressInputContent,
    val billingAddress: AddressInputContent,
    val showBillingAddressCheckBox: Boolean,
    val useLegalAddressAsBillingAddress: MyBaseFormFieldContent<Boolean>
) {
    /**
     * True only when the checkbox is shown and unticked, e.g. shown=true with output=false gives
     * true; a hidden checkbox always gives false.
     */
    val isBillingAddressInputRequired: Boolean
        get() = showBillingAddressCheckBox && !useLegalAddressAsBillingAddress.output
}
