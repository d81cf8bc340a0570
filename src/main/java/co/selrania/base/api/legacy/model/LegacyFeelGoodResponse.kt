/*
 * Serializable wrapper for the list of feel-good messages in a legacy response.
 */
package co.selrania.base.api.legacy.model

import kotlinx.serialization.Serializable

@Serializable
data class LegacyFeelGoodResponse(val messages: List<FeelGoodMessage>)
