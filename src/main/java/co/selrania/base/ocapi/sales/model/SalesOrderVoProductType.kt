/*
 * Compile-time string constants INTERNET, MOBILE and PRODUCT, each equal to its own name.
 */
package co.selrania.base.ocapi.sales.model

object SalesOrderVoProductType {
    const val INTERNET = "INTERNET"
    const val MOBILE = "MOBILE"
    const val PRODUCT = "PRODUCT"
}
