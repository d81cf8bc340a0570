/*
 * Thrown when no inbox message exists for the given UUID.
 */
package co.selrania.base.data.models.inbox

import java.util.NoSuchElementException

data class InboxMessageNotFoundException(
    val messageUuid: String
): NoSuchElementException("Inbox message with $messageUuid not found")
