/*
 * Singleton SimException carrying one fixed message for a wrong voucher code.
 */
package co.selrania.base.data.models.mobile

object IncorrectVoucherException : SimException(
    message = "Wrong voucher code"
)
