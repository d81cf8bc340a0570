/*
 * Marks whether a UsageAmount's amount counts what is left or what has been consumed.
 */
package co.selrania.base.data.models.usage

enum class UsageAmountType {
    Remaining,
    Used
}
