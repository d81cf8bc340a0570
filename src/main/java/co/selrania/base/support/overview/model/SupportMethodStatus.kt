package co.selrania.base.support.overview.model

/**
 * Represents the status of a contact method at the current moment in time. Contains information
 * about it's [Availability], which will tell us whether or not the contact method is currently
 * [Availability.AVAILABLE], [Availability.UNAVAILABLE] or [Availability.DISABLED].
 *
 * Also contains whether the current moment falls within the method's day time, so we can
 * tweak the language of certain fields accordingly.
 */
data class SupportMethodStatus(
    val availability: Availability,
    val isDayTime: Boolean
) {
    /**
     * Exactly one of these three checks is true for any status.
     */
    val isAvailable get() = availability == Availability.AVAILABLE

    val isUnavailable get() = availability == Availability.UNAVAILABLE

    val isDisabled get() = availability == Availability.DISABLED

    /**
     * DISABLED means switched off entirely or for the language. UNAVAILABLE means off only for the
     * current day or night period.
     */
    enum class Availability {
        AVAILABLE,
        UNAVAILABLE,
        DISABLED
    }
}
