/*
 * Enumerates bonus bucket kinds and pairs each one with its raw string value.
 */
package co.selrania.base.data.models.topup

enum class BonusBucketType(val rawValue: String) {
    Voice("VOICE"),
    Data("DATA"),
    SmsMms("SMS/MMS")
}
