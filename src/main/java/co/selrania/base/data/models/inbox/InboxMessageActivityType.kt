/*
 * Enumerates the three activity kinds an inbox message can receive.
 */
package co.selrania.base.data.models.inbox

enum class InboxMessageActivityType {
    DELETED,
    SEEN,
    READ
}
