/*
 * Pairs one ReasonCategory with the ordered reasons offered under it.
 */
package co.selrania.base.repositories.messaging

data class MessageReasonCategory(
    val category: ReasonCategory,
    val items: List<MessageReason>,
)
