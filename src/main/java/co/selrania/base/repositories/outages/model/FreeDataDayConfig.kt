/*
 * Serializable free data day settings; only the overlay image URL is nullable.
 */
package co.selrania.base.repositories.outages.model

import kotlinx.serialization.Serializable

@Serializable
data class FreeDataDayConfig(
    val startDate: Long,
    val showCountdown: Boolean,
    val showOverlay: Boolean,
    val overlayBackgroundImageUrl: String?
)
