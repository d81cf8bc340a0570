package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

/**
 * Defines a product subscription object
 */
@Serializable
data class ProductSubscriptionVo(
    val activationDate: String? = null,
    val addressId: String? = null,
    val identifier: String? = null,
    val label: String? = null,
    val locationId: String? = null,
    val status: String? = null,
    val productType: String? = null,
    val isDataOnlyPlan: Boolean? = null,
    val specurl: String? = null,
    val id: String? = null,
    val useSpecurl: Boolean? = null,
    val hasVoiceMail: Boolean? = null,
    val hasActiveMyBill: Boolean? = null,
)
