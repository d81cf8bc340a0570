/*
 * Holds a remotely configured image with an on/off flag and an optional time window, converted to
 * millis at construction so isActive only compares numbers.
 */
package co.selrania.base.data.models.remoteconfig

import co.selrania.base.util.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DynamicImage(
    @SerialName("enabled")
    val isEnabled: Boolean,
    val url: String,
    val startTime: String? = null,
    val endTime: String? = null
) {
    /**
     * Transient, so these derived values are neither read nor written by serialization.
     */
    @Transient
    val startMillisUTC: Long? = startTime?.let { DateTime.parseISO8601UTCtoMillisOrNull(it) }

    @Transient
    val endMillisUTC: Long? = endTime?.let { DateTime.parseISO8601UTCtoMillisOrNull(it) }

    fun isActive(): Boolean {
        if (!isEnabled) return false
        val timeNow = DateTime.currentTimeMillis

        return when {
            // Both bounds are inclusive: with start 1000 and end 2000, times 1000 and 2000 count
            // as active; a bound that is null leaves that side open.
            startMillisUTC != null && endMillisUTC != null -> timeNow in startMillisUTC..endMillisUTC
            startMillisUTC != null && endMillisUTC == null -> timeNow >= startMillisUTC
            startMillisUTC == null && endMillisUTC != null -> timeNow <= endMillisUTC
            else -> true
        }
    }

    enum class Category {
        Splash,
        InvoiceHeader,
        FreeDataDayOngoingOverlay,
        FreeDataDayExpiredOverlay
    }
}
