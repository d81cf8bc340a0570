/*
 * Payment alias with card brand, number and expiry; disabled defaults to false.
 */
package co.selrania.base.mybase.userdata

data class UserPaymentAlias(
    val alias: String,
    val brand: String,
    val cardNumber: String,
    val expirationData: String,
    val disabled: Boolean = false,
)
