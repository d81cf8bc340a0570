/*
 * Holds an optional call-to-action label and URL, decoded from serialized data.
 */
package co.selrania.base.data.models.inbox

import kotlinx.serialization.Serializable

@Serializable
data class InboxMessageCtaVo(
    val label: String? = null,
    val url: String? = null
)
