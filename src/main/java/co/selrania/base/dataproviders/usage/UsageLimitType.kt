/*
 * Gives each usage limit kind a fixed string key, such as "outofbundle".
 */
package co.selrania.base.dataproviders.usage

enum class UsageLimitType(val type: String) {
    OUT_OF_BUNDLE("outofbundle"),
    PREMIUM_SERVICE("premiumService")
}
