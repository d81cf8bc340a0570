/*
 * Compile-time string constants for product types, each equal to its own name.
 */
package co.selrania.base.data.models.sales

object SalesOrderVoProductType {
    const val MOBILE: String = "MOBILE"
    const val INTERNET: String = "INTERNET"
    const val PRODUCT: String = "PRODUCT"
}
