/*
 * Serializable usage cap pairing an optional name with an optional string account cap value.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class UsageCapsVo(
    val accountCapValue: String? = null,
    val name: String? = null,
)
