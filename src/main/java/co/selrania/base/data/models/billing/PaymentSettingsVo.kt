/*
 * Serializable payment settings; both method fields are plain strings, and the two Boolean flags
 * default to null when absent.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

@Serializable
data class PaymentSettingsVo(
    val digital: Boolean? = null,
    val dispatchMethod: String,
    val email: SettingVo,
    val mobile: SettingVo,
    val paymentMethod: String,
    val valid: Boolean? = null
)
