/*
 * Carries a remaining duration as separate day and month strings, each null when the input lacks
 * it.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DurationLeftVo(
    @SerialName("days")
    val days: String? = null,
    @SerialName("months")
    val months: String? = null
)
