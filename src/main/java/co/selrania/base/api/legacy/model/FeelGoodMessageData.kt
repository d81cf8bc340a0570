/*
 * Serializable message with a required title, while body, button and image may be absent and
 * default to null.
 */
package co.selrania.base.api.legacy.model

import kotlinx.serialization.Serializable

@Serializable
data class FeelGoodMessageData(
    val title: String,
    val body: String? = null,
    val button: FeelGoodMessageButton? = null,
    val image: FeelGoodMessageImage? = null,
)
