/*
 * Keeps one list of feed messages for each msisdn in the key-value storage, serialized as a single
 * list under a key built from the msisdn. Each change method reads the current list through
 * getMessages, edits a mutable copy, and writes it back through storeMessages. storeMessages is
 * the only writer, and it drops expired messages, sorts, removes duplicate ids and trims to the
 * limit on every save. Reads accept an expired stored entry and filter out expired messages in
 * memory instead.
 */
package co.selrania.base.storage

import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.MessageType
import kotlinx.serialization.builtins.ListSerializer

class FeedMessageStorage(private val storage: IKeyValueStorage) {

    fun getMessages(msisdn: String): List<FeedMessage> {
        // allowExpired = true stops the storage-level age check from throwing away the whole list,
        // so expiry is judged per message below. A missing key becomes an empty list through
        // orEmpty.
        val storedMessages = storage.getOrNull(
            key = StorageKey.Messages(msisdn),
            serializer = ListSerializer(FeedMessage.serializer()),
            allowExpired = true,
        ).orEmpty()

        return storedMessages.filter { !it.isExpired }
    }

    internal fun addOrReplaceMessage(
        msisdn: String,
        message: FeedMessage,
        replaceDismissed: Boolean = false
    ) {
        val messages = getMessages(msisdn).toMutableList()
        val messageIndex = messages.indexOfFirst { it.id == message.id }

        if (messageIndex != -1) {
            // message with same id exists and can be replaced
            val existingMessage = messages[messageIndex]
            // skip replacing with same message
            if (existingMessage == message) return
            // skip replacing a dismissed message
            // unless explicitly stated with replaceDismissed
            if (existingMessage.isDismissed && !replaceDismissed) return
            // replace the message in the list
            messages[messageIndex] = message
        } else {
            // no message with same id, just add to list
            messages.add(message)
        }

        // Even a newly added message can be dropped here if it is expired or ranks past the limit
        // once sorted.
        storeMessages(msisdn, messages)
    }

    private fun storeMessages(msisdn: String, messages: List<FeedMessage>) {
        // Lower priority values come first, and ties go newest first. For example, priorities 2,
        // 1, 1 with dates 5, 3, 9 end up ordered as (1,9), (1,3), (2,5).
        var updatedMessages = messages
            .filterNot { it.isExpired }
            .sortedWith(compareBy<FeedMessage> { it.priority }
                .thenByDescending { it.creationDate })

        // Keep one message per id and only the first LIMIT_MESSAGES_AMOUNT
        // messages in priority/newest order
        val seenIds = HashSet<String>()
        // HashSet.add returns false for an id it has already seen, so only the first,
        // highest-ranked copy after sorting survives.
        updatedMessages = updatedMessages.filter { seenIds.add(it.id) }
        // With 53 distinct messages, the 50 best-ranked are stored and the last 3 are lost.
        updatedMessages = updatedMessages.take(LIMIT_MESSAGES_AMOUNT)

        storage.insertOrReplace(
            key = StorageKey.Messages(msisdn),
            value = updatedMessages,
            serializer = ListSerializer(FeedMessage.serializer()),
        )
    }

    internal fun updateMessage(
        msisdn: String,
        id: String,
        block: (message: FeedMessage) -> FeedMessage
    ): Boolean {
        val messages = getMessages(msisdn).toMutableList()
        val messageIndex = messages.indexOfFirst { it.id == id }

        if (messageIndex != -1) {
            val previousMessage = messages[messageIndex]
            val message = block(previousMessage)

            // If block returns an equal message, nothing is written and the method reports false.
            if (message != previousMessage) {
                messages[messageIndex] = message
                storeMessages(msisdn, messages)
                return true
            }
        }

        // False also covers an id that is not in the current, unexpired list.
        return false
    }

    internal fun deleteMessage(msisdn: String, id: String) {
        val messages = getMessages(msisdn)
        // delete message by id
        val updatedMessages = messages.filter { it.id != id }
        // The method saves only when the filter removed something, which avoids rewriting an
        // unchanged list.
        if (messages.size != updatedMessages.size) {
            storeMessages(msisdn, updatedMessages)
        }
    }

    internal fun deleteMessages(
        msisdn: String,
        type: MessageType,
        deleteDismissed: Boolean = false,
    ) {
        val messages = getMessages(msisdn)
        // delete messages of the given type, dismissed ones only when deleteDismissed is set
        val updatedMessages = messages.filter { !(it.type == type && (deleteDismissed || !it.isDismissed)) }
        if (messages.size != updatedMessages.size) {
            storeMessages(msisdn, updatedMessages)
        }
    }

    companion object {
        private fun StorageKey.Companion.Messages(msisdn: String): StorageKey =
            withMsisdn("FeedMessageStorage.Messages", msisdn)

        private const val LIMIT_MESSAGES_AMOUNT = 50
    }
}
