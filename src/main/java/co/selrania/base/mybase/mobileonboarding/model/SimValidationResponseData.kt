/*
 * Pairs an OrderType with a ProductCategory from the userdata package.
 */
package co.selrania.base.mybase.mobileonboarding.model

import co.selrania.base.mybase.userdata.ProductCategory

data class SimValidationResponseData(
    val orderType: OrderType,
    val productCategory: ProductCategory
)
