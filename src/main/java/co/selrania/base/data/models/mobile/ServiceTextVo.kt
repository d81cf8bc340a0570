/*
 * Serializable holder of four optional strings, each null when the input omits it.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class ServiceTextVo(
    val de: String? = null,
    val en: String? = null,
    val fr: String? = null,
    val nl: String? = null
)
