/*
 * Two delivery channel kinds, tested by UsageAlertChannel's isEmail and isSms.
 */
package co.selrania.base.dataproviders.alert

enum class UsageAlertChannelType {
    SMS, Email
}
