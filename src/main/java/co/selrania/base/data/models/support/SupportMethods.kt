/*
 * Serializable model that holds three support channels, each given as a SupportMethod value.
 */
package co.selrania.base.data.models.support

import kotlinx.serialization.Serializable

@Serializable
data class SupportMethods(
    val compose: SupportMethod,
    val call: SupportMethod,
    val messenger: SupportMethod
)
