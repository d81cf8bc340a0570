/*
 * Request body that reports one activity type for a batch of message UUIDs at a single timestamp.
 */
package co.selrania.base.data.models.inbox

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class InboxMessagesActivityBody(
    val messageUuids: List<String>,
    val activityType: InboxMessageActivityType,
    val timestamp: String,
    @EncodeDefault
    val consumer: String = DEFAULT_CONSUMER,
) {
    companion object {
        const val DEFAULT_CONSUMER: String = "mybaseapp"
    }
}
