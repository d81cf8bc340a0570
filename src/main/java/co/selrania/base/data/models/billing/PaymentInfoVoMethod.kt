/*
 * Plain string constants for payment methods, not an enum, so values stay strings.
 */
package co.selrania.base.data.models.billing

object PaymentInfoVoMethod {
    const val MANUAL = "MANUAL"
    const val DIRECT_DEBIT = "DIRECT_DEBIT"
}
