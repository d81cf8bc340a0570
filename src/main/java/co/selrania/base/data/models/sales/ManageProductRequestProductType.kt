/*
 * Three string constants usable as ManageProductRequest productType values.
 */
package co.selrania.base.data.models.sales

object ManageProductRequestProductType {
    const val INTERNET = "INTERNET"
    const val MOBILE = "MOBILE"
    const val PRODUCT = "PRODUCT"
}
