/*
 * Holds one inbox message with its dates kept as unparsed strings.
 */
package co.selrania.base.data.models.inbox

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input that lacks any key.
 */
@Serializable
data class InboxMessageVo(
    val messageUuid: String? = null,
    val payload: String? = null,
    val startDate: String? = null,
    val pinnedUntilDate: String? = null,
    val endDate: String? = null,
    val seen: Boolean? = null,
    val read: Boolean? = null,
)
