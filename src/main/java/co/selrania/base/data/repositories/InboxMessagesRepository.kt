/*
 * Loads the inbox from the inbox API, maps it into InboxMessages in the repository's language and
 * caches it under one fixed key. Single-message lookups and the unread count both take the first
 * value of that same cached flow. Read activity is posted back with a UTC timestamp.
 */
package co.selrania.base.data.repositories

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.datasources.InboxApiDataSource
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.inbox.InboxMessage
import co.selrania.base.data.models.inbox.InboxMessageActivityType
import co.selrania.base.data.models.inbox.InboxMessageNotFoundException
import co.selrania.base.data.models.inbox.InboxMessages
import co.selrania.base.data.models.inbox.InboxMessagesActivityBody
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import co.selrania.base.util.DateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Unread messages whose start and end dates surround the current time.
 */
fun List<InboxMessage>.countActiveUnreadMessages(): Int {
    // Start is inclusive and end exclusive: with startDate 1000 and endDate 2000, an unread
    // message counts at 1000 and at 1999 but not at 2000.
    val now = DateTime.currentTimeMillis
    return count { !it.read && it.startDate <= now && now < it.endDate }
}

class InboxMessagesRepository(
    app: MyBaseApp,
    private val language: Language,
    private val storage: IKeyValueStorage,
    private val inboxApiDataSource: InboxApiDataSource,
) {

    companion object {
        private val KEY_INBOXMESSAGES = StorageKey("InboxMessagesRepository.InboxMessages")
    }

    fun getInboxMessages(policy: FetchPolicy): Flow<InboxMessages> {
        return flow {
            // The flow is cold, so nothing is fetched until it is collected; a failed call throws
            // from it.
            emit(InboxMessages.from(inboxApiDataSource.getInboxMessages().getOrThrow(), language))
        }.applyCachePolicy(policy, storage, KEY_INBOXMESSAGES, InboxMessages.serializer())
    }

    suspend fun getInboxMessage(policy: FetchPolicy, messageUuid: String): InboxMessage {
        // Only the first emitted value is searched; an unknown uuid throws
        // InboxMessageNotFoundException.
        return getInboxMessages(policy).first().messages.firstOrNull { it.messageUuid == messageUuid }
            ?: throw InboxMessageNotFoundException(messageUuid)
    }

    suspend fun getInboxMessageUnreadCount(policy: FetchPolicy): Int {
        // Returns the model's unreadMessages, not the result of countActiveUnreadMessages.
        return getInboxMessages(policy).first().unreadMessages
    }

    suspend fun sendInboxMessagesActivity(messageUuids: List<String>, activityType: InboxMessageActivityType) {
        // The timestamp is ISO 8601 in UTC with milliseconds; if formatting gives null, an empty
        // string is sent.
        val timestamp = DateTime.formatUTCDate(DateTime.currentTimeMillis, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX").orEmpty()
        inboxApiDataSource.sendInboxMessagesActivity(
            InboxMessagesActivityBody(messageUuids = messageUuids, activityType = activityType, timestamp = timestamp)
        ).getOrThrow()
    }

    fun getCachedInboxMessages(): InboxMessages? {
        return storage.getOrNull(KEY_INBOXMESSAGES, InboxMessages.serializer(), true)
    }

    /**
     * Uses the same key as getInboxMessages, so data written here is what its cached reads return.
     */
    fun insertOrReplaceCachedInboxMessages(data: InboxMessages) {
        storage.insertOrReplace(KEY_INBOXMESSAGES, data, InboxMessages.serializer())
    }
}
