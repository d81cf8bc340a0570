/*
 * Serializable support contact; companyName is required, while address, email and url default to
 * null when absent.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class CompanySupportVo(
    val address: String? = null,
    val companyName: String,
    val email: String? = null,
    val url: String? = null,
)
