/*
 * Serializable button whose link and text are both optional and fall back to null when missing
 * from decoded input.
 */
package co.selrania.base.api.legacy.model

import kotlinx.serialization.Serializable

@Serializable
data class FeelGoodMessageButton(
    val link: String? = null,
    val text: String? = null,
)
