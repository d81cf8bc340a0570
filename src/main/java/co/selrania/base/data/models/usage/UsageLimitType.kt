/*
 * Limit-type enum whose type strings differ from the constant names, so matching a string must go
 * through type rather than valueOf.
 */
package co.selrania.base.data.models.usage

enum class UsageLimitType(val type: String) {
    OUT_OF_BUNDLE("outofbundle"),
    PREMIUM_SERVICE("premiumService")
}
