/*
 * Serializable holder of a nullable Long start, an overlay mode and an optional background image
 * URL.
 */
package co.selrania.base.data.models.freedataday

import kotlinx.serialization.Serializable

@Serializable
data class FreeDataDayData(
    val freeDataDayStart: Long?,
    val overlayType: FddOvelayType,
    val overlayBackgroundImageUrl: String?,
)
