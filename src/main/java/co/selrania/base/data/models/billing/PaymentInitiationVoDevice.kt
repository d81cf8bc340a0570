/*
 * String constants for device kinds, each value equal to its name except _FALSE.
 */
package co.selrania.base.data.models.billing

object PaymentInitiationVoDevice {
    const val COMPUTER = "COMPUTER"
    const val _FALSE = "FALSE"
    const val MOBILE = "MOBILE"
    const val TAB = "TAB"
}
