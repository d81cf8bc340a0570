/*
 * Chooses at most one overlay by querying four per-type managers in sequence and returning the
 * first type that is accepted, or null when none is. Each query suspends, so callers need a
 * coroutine.
 */
package co.selrania.base.overlay

import androidx.lifecycle.ViewModel
import co.selrania.base.domain.dataproviders.NotificationCategory

class OverlayViewModel(
    private val notificationConsentOverlayManager: OverlayManager<OverlayType.NotificationConsent>,
    private val emailCollectionOverlayManager: OverlayManager<OverlayType.EmailCollection>,
    private val fddOverlayManager: OverlayManager<OverlayType.FreeDataDay>,
    private val dataJumpOverlayManager: OverlayManager<OverlayType.DataJump>
) : ViewModel() {

    // Overlay managers are asked in priority order; the first one that wants to show wins
    suspend fun getOverlayType() = when {
        // Only the free data day reminder category is asked about; the returned instance is a new
        // but equal data class value.
        notificationConsentOverlayManager.shouldShowOverlay(
            OverlayType.NotificationConsent(NotificationCategory.FreeDataDayReminder)
        ) -> OverlayType.NotificationConsent(NotificationCategory.FreeDataDayReminder)

        emailCollectionOverlayManager.shouldShowOverlay(OverlayType.EmailCollection) -> OverlayType.EmailCollection

        // The same manager is asked twice, so ongoing takes precedence over countdown.
        fddOverlayManager.shouldShowOverlay(OverlayType.FreeDataDay.Ongoing) -> OverlayType.FreeDataDay.Ongoing

        fddOverlayManager.shouldShowOverlay(OverlayType.FreeDataDay.Countdown) -> OverlayType.FreeDataDay.Countdown

        dataJumpOverlayManager.shouldShowOverlay(OverlayType.DataJump) -> OverlayType.DataJump

        else -> null
    }
}
