/*
 * Error codes that mark a missing billing account or an inactive line.
 */
package co.selrania.base.data.repositories

internal object PaymentErrorCodes {
    const val BillingAccountNotFound = "CBM-CUST-0003"
    const val LineNotYetActive = "OCAPI-ERR-OCGE500"
}
