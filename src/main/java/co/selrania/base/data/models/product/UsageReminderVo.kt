/*
 * Immutable serializable value: included and options are both IncludedVo lists, while outOfBundle
 * holds a single IncludedVo.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding accept input that omits any field.
 */
@Serializable
data class UsageReminderVo(
    val activationstate: String? = null,
    val identifier: String? = null,
    val included: List<IncludedVo>? = null,
    val options: List<IncludedVo>? = null,
    val outOfBundle: IncludedVo? = null,
    val recipient: RecipientVo? = null,
    val specurl: String? = null
)
