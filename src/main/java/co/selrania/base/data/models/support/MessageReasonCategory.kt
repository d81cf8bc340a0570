/*
 * Pairs one reason category with its message reasons; not marked serializable.
 */
package co.selrania.base.data.models.support

data class MessageReasonCategory(
    val category: ReasonCategory,
    val items: List<MessageReason>
)
