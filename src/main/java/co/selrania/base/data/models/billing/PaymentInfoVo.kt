/*
 * Serializable payment info holding one required method string, not checked against any constant.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

@Serializable
data class PaymentInfoVo(
    val method: String,
) {
}
