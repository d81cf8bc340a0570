/*
 * Enumerates two usage labels, AlmostEmpty and UsedUp, with no attached data.
 */
package co.selrania.base.dataproviders.usage

enum class UsageLabel {
    AlmostEmpty,
    UsedUp
}
