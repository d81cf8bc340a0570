/*
 * Two alert delivery channels, which UsageAlertChannel checks for its isSms and isEmail flags.
 */
package co.selrania.base.data.models.usagealert

enum class UsageAlertChannelType {
    SMS, Email
}
