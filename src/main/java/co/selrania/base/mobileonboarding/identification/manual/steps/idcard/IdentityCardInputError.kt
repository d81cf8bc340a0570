/*
 * Lists identity-card input errors; only an invalid card number is defined.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.idcard

enum class IdentityCardInputError {
    InvalidCardNumberError
}
