/*
 * Models one remotely configured image: an enabled flag, a URL and an optional ISO-8601 UTC time
 * window. The window bounds are parsed once, at construction, into epoch milliseconds that are not
 * serialized, and isActive compares the current time against them.
 */
package co.selrania.base.dataproviders.images

import co.selrania.base.date.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DynamicImage(
    @SerialName(value = "enabled")
    val isEnabled: Boolean,
    val url: String,
    val startTime: String? = null,
    val endTime: String? = null
){

    enum class Category {
        Splash,
        InvoiceHeader,
        FreeDataDayOngoingOverlay,
        FreeDataDayExpiredOverlay
    }

    /**
     * A null startTime leaves this bound null, which isActive treats as an open start.
     */
    @Transient
    val startMillisUTC: Long? = startTime?.let { DateTime.parseISO8601UTCtoMillisOrNull(it) }
    @Transient
    val endMillisUTC: Long? = endTime?.let { DateTime.parseISO8601UTCtoMillisOrNull(it) }

    fun isActive(): Boolean {
        if(!isEnabled) return false
        return DateTime.currentTimeMillis.let {
            // Both bounds are inclusive. With start 1000 and end 2000, a time of 2000 is active
            // but 2001 is not.
            if(startMillisUTC != null && endMillisUTC != null)
                it in startMillisUTC..endMillisUTC
            else if(startMillisUTC != null)
                it >= startMillisUTC
            else endMillisUTC?.let { end -> it <= end } ?: true
        }
    }
}
