/*
 * Each channel pairs a value with an offer type, Mobile for both.
 */
package co.selrania.base.data.models.customer

enum class DistributionChannel(val value: String, val offerType: String) {
    App("App", "Mobile"),
    Homeflow("Homeflow App", "Mobile")
}
