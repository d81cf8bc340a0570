/*
 * Holds eSIM product ID strings from remote config, grouped by order type and then by plan type,
 * and resolves one ID for a given order and plan pair.
 */
package co.selrania.base.data.models.remoteconfig

import co.selrania.base.data.models.esim.SimOrderPlanType
import co.selrania.base.data.models.esim.SimOrderType
import kotlinx.serialization.Serializable

@Serializable
data class ESimProductIds(
    val swap: SimProductIdContainer,
    val acquisition: SimProductIdContainer,
) {
    /**
     * Both when expressions lack an else branch, so every order type and plan type must be
     * matched; for example, Swap with Prepaid returns swap.prepaid.
     */
    fun getProductId(orderType: SimOrderType, planType: SimOrderPlanType): String {
        val container = when (orderType) {
            SimOrderType.Swap -> swap
            SimOrderType.Acquisition -> acquisition
        }
        return when (planType) {
            SimOrderPlanType.Prepaid -> container.prepaid
            SimOrderPlanType.PostpaidResidential -> container.postpaidResidential
            SimOrderPlanType.PostpaidBusiness -> container.postpaidBusiness
        }
    }

    /**
     * The fields have no default values, so decoding fails unless the config supplies all three
     * keys.
     */
    @Serializable
    data class SimProductIdContainer(
        val postpaidResidential: String,
        val postpaidBusiness: String,
        val prepaid: String,
    )
}
