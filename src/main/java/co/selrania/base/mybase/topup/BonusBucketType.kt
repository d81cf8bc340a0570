package co.selrania.base.mybase.topup

/**
 * The type of a bucket in a topup bonus
 */
enum class BonusBucketType(val rawValue: String) {
    Voice("VOICE"),
    Data("DATA"),
    /**
     * The raw value keeps the slash, so it differs from the constant name.
     */
    SmsMms("SMS/MMS")
}
