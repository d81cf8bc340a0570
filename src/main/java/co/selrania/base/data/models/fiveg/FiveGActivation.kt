/*
 * Serializable record pairing a 5G activation status with the time it was recorded.
 */
package co.selrania.base.data.models.fiveg

import co.selrania.base.util.DateTime
import kotlinx.serialization.Serializable

@Serializable
data class FiveGActivation(
    val status: FiveGActivationStatus,
    val timestamp: Long,
) {
    companion object {
        /**
         * Reads DateTime.currentTimeMillis when called, so the timestamp marks creation, not later
         * serialization.
         */
        fun now(status: FiveGActivationStatus): FiveGActivation =
            FiveGActivation(status = status, timestamp = DateTime.currentTimeMillis)
    }
}
