/*
 * Serializable record of four optional strings, each defaulting to null when absent.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

@Serializable
data class PaymentSettingVo(
	val lang: String? = null,
	val mandateRequestFormData: String? = null,
	val requestId: String? = null,
	val senderName: String? = null,
)
