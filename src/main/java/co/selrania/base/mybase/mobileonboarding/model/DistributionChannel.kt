/*
 * Pairs each channel's name with its offer type, which is "Mobile" for both.
 */
package co.selrania.base.mybase.mobileonboarding.model

enum class DistributionChannel(val value: String, val offerType: String) {
    App("App", "Mobile"),
    Homeflow("Homeflow App", "Mobile")
}
