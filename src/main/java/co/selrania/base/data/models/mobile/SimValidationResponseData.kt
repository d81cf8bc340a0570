/*
 * Pairs a required OrderType with a required ProductCategory as the SIM validation response.
 */
package co.selrania.base.data.models.mobile

import co.selrania.base.data.models.product.ProductCategory

data class SimValidationResponseData(
    val orderType: OrderType,
    val productCategory: ProductCategory,
)
