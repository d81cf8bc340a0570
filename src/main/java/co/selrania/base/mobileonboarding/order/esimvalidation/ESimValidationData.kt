/*
 * Carries the eSIM data that ESimValidationDialog passes to onESimValidated, including the
 * OrderType and ProductCategory.
 */
package co.selrania.base.mobileonboarding.order.esimvalidation

import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.product.ProductCategory

data class ESimValidationData(
    val simNumber: String,
    val activationCode: String,
    val pinCode: String,
    val orderType: OrderType,
    val productCategory: ProductCategory
)
