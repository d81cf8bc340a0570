/*
 * Holds the values the confirmation screen reads: customer status, onboarding flow, order type,
 * SIM type, top-up status, and an optional product category, first name and new number.
 */
package co.selrania.base.mobileonboarding.activation.confirmation

import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MOFlowType

data class SimActivationConfirmationData(
    val isActiveCustomer: Boolean,
    val flowType: MOFlowType,
    val orderType: OrderType,
    val simType: SimType,
    val productCategory: ProductCategory?,
    val firstName: String?,
    val newNumber: String?,
    val hasToppedUp: Boolean,
)
