/*
 * Serializable pair of a display label and a URL string.
 */
package co.selrania.base.data.models.inbox

import kotlinx.serialization.Serializable

@Serializable
data class InboxMessageCta(
    val label: String,
    val url: String,
)
