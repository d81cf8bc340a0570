package co.selrania.base.repositories.remoteconfig.model


import co.selrania.base.data.models.remoteconfig.LocalizedMessage
import co.selrania.base.util.DateTime
import kotlinx.serialization.Serializable

@Serializable
data class InvoiceNote(
    val showInLegacy: Boolean = true,
    val showInDarwin: Boolean = true,
    val startTime: String,
    val endTime: String,
    val message: LocalizedMessage
) {
    fun shouldBeShown(): Boolean {
        val startTimeMillis = DateTime.parseISO8601UTCtoMillisOrNull(startTime)
        val endTimeMillis = DateTime.parseISO8601UTCtoMillisOrNull(endTime)
        if(startTimeMillis == null || endTimeMillis == null) {
            // An unparseable start time hides the note even when the end time is valid. An
            // unparseable end time leaves the note shown from its start onward.
            return if (startTimeMillis == null) {
                return false
            } else {
                // only start date is set, return true if start date < current date
                DateTime.getCurrentTimeMillis() > startTimeMillis
            }
        }
        // both start and end date are set, return true if start date <= current date < end date
        val currentTime = DateTime.getCurrentTimeMillis()
        // Unlike the start-only check, this shows the note at exactly its start instant.
        return !(startTimeMillis > currentTime || endTimeMillis <= currentTime)
    }
}
