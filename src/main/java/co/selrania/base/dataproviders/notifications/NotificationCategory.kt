/*
 * Lists notification categories, each with a fixed string id.
 */
package co.selrania.base.dataproviders.notifications

enum class NotificationCategory(val id:String) {
    General("general"),
    FreeDataDayReminder("fdd-reminder")
}
