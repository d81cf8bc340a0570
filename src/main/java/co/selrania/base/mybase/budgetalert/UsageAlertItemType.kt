/*
 * Declares eight constants; their declaration order fixes each one's ordinal.
 */
package co.selrania.base.mybase.budgetalert

enum class UsageAlertItemType {
    Currency,
    Percentage,
    Min,
    Sms,
    Mb,
    Gb,
    DaysBeforeExpiration,
    Custom,
}
