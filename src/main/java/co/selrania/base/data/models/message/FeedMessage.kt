package co.selrania.base.data.models.message

import co.selrania.base.util.DateTime
import kotlinx.serialization.Serializable

@Serializable
data class FeedMessage(
    val id: String,
    val type: MessageType,
    val data: CardData?,
    val creationDate: Long = DateTime.currentTimeMillis,
    val priority: Int = PRIO_MED,
    /**
     * If null, the card never expires.
     */
    val expirationTime : Long? = null,

    /**
     * This property works in tandem with [expirationTime].
     * When this property is set to true, the card has been dismissed.
     */
    val isDismissed: Boolean = false
) {

    /**
     * Compared with DateTime.currentTimeMillis, so expirationTime is an absolute time; the card
     * expires only strictly after it and never when null.
     */
    val isExpired: Boolean
        get() = expirationTime != null && DateTime.currentTimeMillis > expirationTime

    companion object {
        /**
         * Smaller values sit toward PRIO_MAX, larger ones toward PRIO_LOW.
         */
        const val PRIO_MAX = 1
        const val PRIO_CRITICAL = 15
        const val PRIO_HIGH = 33
        const val PRIO_MED = 50
        const val PRIO_LOW = 100


    }
}
