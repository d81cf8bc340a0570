/*
 * Notification kinds, each paired with a fixed string id.
 */
package co.selrania.base.domain.dataproviders

enum class NotificationCategory(val id: String) {
    General("general"),
    FreeDataDayReminder("fdd-reminder"),
}
