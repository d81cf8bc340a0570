/*
 * Holds one serializable category of eligible options and maps its free-text service type onto an
 * EligibleOptionsType.
 */
package co.selrania.base.data.models.migration

import co.selrania.base.data.models.product.EligibleOptionsType
import kotlinx.serialization.Serializable

@Serializable
data class EligibleOptionCategory(
    val id: String,
    val name: String?,
    val weight: Long,
    val multipleOptionsAllowed: Boolean,
    internal val serviceType: String?,
    val options: List<EligibleOption> = ArrayList(),
) {
    /**
     * Matches serviceType case-insensitively, so "mobile_calling" yields Calling; a null or
     * unrecognised value falls through to Other.
     */
    val eligibleOptionsType: EligibleOptionsType
        get() = when {
            "MOBILE_CALLING".equals(serviceType, ignoreCase = true) -> EligibleOptionsType.Calling
            "MOBILE_INTERNET".equals(serviceType, ignoreCase = true) -> EligibleOptionsType.Data
            else -> EligibleOptionsType.Other
        }
}
