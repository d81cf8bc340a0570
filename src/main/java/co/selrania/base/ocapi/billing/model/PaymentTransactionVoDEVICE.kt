/*
 * Device type strings; _FALSE holds the text FALSE, not a Boolean.
 */
package co.selrania.base.ocapi.billing.model

object PaymentTransactionVoDEVICE {
    const val COMPUTER = "COMPUTER"

    const val MOBILE = "MOBILE"

    const val TAB = "TAB"

    const val _FALSE = "FALSE"

}
