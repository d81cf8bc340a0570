/*
 * Bundles everything an order-editing screen needs into one immutable value, with UseCase telling
 * whether it edits an existing order or collects missing information.
 */
package co.selrania.base.mobileonboarding.order.edit

import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.sales.SimOrder
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethod

data class OrderEditData(
    val flowType: MOFlowType,
    val orderType: OrderType?,
    val orderPlanType: MOPlanType,
    val simType: SimType?,
    val identificationMethod: IdentificationMethod,
    val useCase: UseCase,
    val error: OrderEditError? = null,
    val email: String?,
    val contactPhoneNumber: String?,
    val msisdn: String?,
    val address: ContactAddress?,
    val billingAddress: ContactAddress? = null,
    val order: SimOrder?
) {
    enum class UseCase {
        OrderEdit,
        MissingInfo;

        /**
         * Both flags are derived from the enum value, so exactly one is true for any instance.
         */
        val isOrderEdit: Boolean get() = this == OrderEdit
        val isMissingInfo: Boolean get() = this == MissingInfo
    }
}
