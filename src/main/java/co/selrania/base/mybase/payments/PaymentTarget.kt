/*
 * Lists the two kinds of payment: topup or invoice.
 */
package co.selrania.base.mybase.payments

enum class PaymentTarget {
    TOPUP,
    INVOICE,
}
