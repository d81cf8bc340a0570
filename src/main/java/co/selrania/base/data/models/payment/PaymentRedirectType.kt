/*
 * Names four outcomes a payment redirect can end in.
 */
package co.selrania.base.data.models.payment

enum class PaymentRedirectType {
    Accepted,
    Cancelled,
    Declined,
    Exception
}
