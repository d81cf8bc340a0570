/*
 * Groups the String-valued card number and NRN form fields passed to the identity-card input.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.idcard

import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent

internal data class IdentityCardFormContent(
    val cardNumber: MyBaseFormFieldContent<String>,
    val nrn: MyBaseFormFieldContent<String>
)
