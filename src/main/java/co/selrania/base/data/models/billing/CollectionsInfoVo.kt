/*
 * Carries collections data decoded by kotlinx.serialization from JSON keys that match its property
 * names; balance nests a BalanceVo object.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that lacks any key still decodes.
 */
@Serializable
data class CollectionsInfoVo(
    @SerialName("balance")
    val balance: BalanceVo? = null,
    @SerialName("dueDate")
    val dueDate: String? = null,
    @SerialName("ogmCode")
    val ogmCode: String? = null,
    @SerialName("paymentPlan")
    val paymentPlan: Boolean? = null,
    @SerialName("status")
    val status: Boolean? = null
)
