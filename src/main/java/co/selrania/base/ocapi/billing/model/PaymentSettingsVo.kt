/*
 * Serializable payment settings: dispatch and payment methods are free strings, while digital and
 * valid may be omitted and default to null.
 */
package co.selrania.base.ocapi.billing.model


import co.selrania.base.data.models.billing.SettingVo
import kotlinx.serialization.Serializable

@Serializable
data class PaymentSettingsVo (
	val digital : Boolean? = null,
	val dispatchMethod : String,
	val email : SettingVo,
	val mobile : SettingVo,
	val paymentMethod: String,
	val valid : Boolean? = null
)
