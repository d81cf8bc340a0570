/*
 * Serializable model pairing a handset's id and name with its Contract; Contract must be
 * serializable too.
 */
package co.selrania.base.data.models.migration

import kotlinx.serialization.Serializable

@Serializable
data class Handset(
    val id: String,
    val name: String,
    val contract: Contract
)
