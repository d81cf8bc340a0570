/*
 * Carries a card number and nrn into and out of the input view model.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.idcard

data class ManualIdentificationIdentityCardData(
    val cardNumber: String,
    val nrn: String,
)
