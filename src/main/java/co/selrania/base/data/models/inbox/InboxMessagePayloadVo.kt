/*
 * Decodes a JSON inbox message payload into this type, where each field may be absent and defaults
 * to null, and returns null when decoding fails.
 */
package co.selrania.base.data.models.inbox

import co.selrania.base.util.getMyBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class InboxMessagePayloadVo(
    val brand: String? = null,
    val type: String? = null,
    val contents: List<InboxMessageLocalizedContent>? = null
) {
    companion object {
        fun from(inboxMessagePayloadVo: String): InboxMessagePayloadVo? {
            return try {
                Json.getMyBase().decodeFromString<InboxMessagePayloadVo>(inboxMessagePayloadVo)
            } catch (e: Exception) {
                // Any exception from decoding, such as malformed JSON, gives null, so callers must
                // handle a missing payload.
                null
            }
        }

    }
}
