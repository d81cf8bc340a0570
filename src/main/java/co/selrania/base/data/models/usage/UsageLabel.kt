/*
 * Two-value label enum with AlmostEmpty declared before UsedUp, so their ordinals are 0 and 1.
 */
package co.selrania.base.data.models.usage

enum class UsageLabel {
    AlmostEmpty,
    UsedUp
}
