/*
 * Serializable limits and flags; currentLimit defaults to null, so input may omit it.
 */
package co.selrania.base.data.models.usage

import kotlinx.serialization.Serializable

@Serializable
data class OutOfBundleState(
    val limits: List<Int>,
    val isEnabled: Boolean,
    val isEligible: Boolean,
    val currentLimit: Int? = null
)
