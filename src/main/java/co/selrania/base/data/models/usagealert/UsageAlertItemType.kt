/*
 * Fixed set of kinds that tag the numeric value of a usage alert item.
 */
package co.selrania.base.data.models.usagealert

enum class UsageAlertItemType {
    Currency,
    Percentage,
    Min,
    Sms,
    Mb,
    Gb,
    DaysBeforeExpiration,
    Custom
}
