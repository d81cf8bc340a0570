/*
 * Serializable feed message holding card data, creation time, priority, optional expiry and
 * dismissal flag, and reporting expiry against the current clock.
 */
package co.selrania.base.repositories.feed.model


import co.selrania.base.date.DateTime
import kotlinx.serialization.Serializable

@Serializable
data class FeedMessage(
    val id: String,
    val type: MessageType,
    val data: CardData?,
    val creationDate: Long = DateTime.currentTimeMillis,
    val priority: Int = PRIO_MED,
    val expirationTime: Long? = null,
    val isDismissed: Boolean = false
) {
    companion object {
        const val PRIO_MAX = 1
        const val PRIO_HIGH = 33
        const val PRIO_MED = 50
        const val PRIO_LOW = 100
    }

    /**
     * False when no expiry is set; the strict comparison keeps a message live at exactly its
     * expiration time.
     */
    fun isExpired(): Boolean {
        return expirationTime != null && DateTime.currentTimeMillis > expirationTime
    }
}
