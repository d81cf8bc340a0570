/*
 * Tells whether a UsageAmount's figure is what is left or what was consumed; UsageAmount defaults
 * to Remaining.
 */
package co.selrania.base.dataproviders.usage

enum class UsageAmountType {
    Remaining,
    Used,
}
